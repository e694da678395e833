package unnamed;

import com.draririo.app.util.KeyboardUtil;

/**
 * The name the base screens use for {@link KeyboardUtil}.
 */
public class KeyboardUtils extends KeyboardUtil {
}
