// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d("ModuleKit", message);
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
