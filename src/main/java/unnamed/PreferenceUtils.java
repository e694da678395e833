package unnamed;

import com.draririo.app.util.PrefUtil;

/**
 * The name the helper classes use for {@link PrefUtil}: one preference store.
 */
public class PreferenceUtils extends PrefUtil {
}
