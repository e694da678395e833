package unnamed;

import com.draririo.app.util.AppContext;

/**
 * The name the helper classes use for {@link AppContext}: one set of helpers, initialised by ZaiApp.
 */
public class UiUtils extends AppContext {
}
