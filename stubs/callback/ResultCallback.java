// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package callback;

import com.melrelix.modulekit.ModuleError;

public interface ResultCallback {
    void onResult(boolean success, ModuleError error);
}
