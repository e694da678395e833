package unnamed;

import com.draririo.app.util.Logger;

/**
 * The name the helper classes use for the app's {@link Logger}.
 */
public class Logger2 extends Logger {
}
