/*
 * Logs through android.util.Log under the fixed tag "greenDAO", so callers pass only the message
 * and an optional throwable. Each method returns whatever the matching Log call returns. The LEVEL
 * constants equal Log's priority values, for use with isLoggable and println.
 */
package unnamed;

import android.util.Log;

public class GreenDaoLogger {
    public static final String TAG = "greenDAO";

    public static final int LEVEL_VERBOSE = Log.VERBOSE;
    public static final int LEVEL_DEBUG = Log.DEBUG;
    public static final int LEVEL_INFO = Log.INFO;
    public static final int LEVEL_WARN = Log.WARN;
    public static final int LEVEL_ERROR = Log.ERROR;
    public static final int LEVEL_ASSERT = Log.ASSERT;

    public static int d(String msg) {
        return Log.d(TAG, msg);
    }

    public static int d(String msg, Throwable tr) {
        return Log.d(TAG, msg, tr);
    }

    // logs at error level
    public static int e(String msg) {
        return Log.e(TAG, msg);
    }

    public static int e(String msg, Throwable tr) {
        return Log.e(TAG, msg, tr);
    }

    /**
     * Formats the throwable's stack trace as a string without logging it.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static int i(String msg) {
        return Log.i(TAG, msg);
    }

    public static int i(String msg, Throwable tr) {
        return Log.i(TAG, msg, tr);
    }

    /**
     * True when the tag is enabled at the given level; pass a LEVEL constant such as LEVEL_DEBUG.
     */
    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static int println(int priority, String msg) {
        return Log.println(priority, TAG, msg);
    }

    public static int v(String msg) {
        return Log.v(TAG, msg);
    }

    public static int v(String msg, Throwable tr) {
        return Log.v(TAG, msg, tr);
    }

    public static int w(String msg) {
        return Log.w(TAG, msg);
    }

    public static int w(String msg, Throwable tr) {
        return Log.w(TAG, msg, tr);
    }

    public static int w(Throwable tr) {
        return Log.w(TAG, tr);
    }
}
