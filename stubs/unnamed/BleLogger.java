// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package unnamed;

import android.util.Log;

public final class BleLogger {

    private BleLogger() {
    }

    public static void log(String message) {
        Log.d("BaseBleManager", message);
    }
}
