// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package callback;

import com.melrelix.modulekit.BleDevice;
import com.melrelix.modulekit.enums.ConnectionState;

public interface ConnectionListener {
    void onConnectionStateChanged(BleDevice device, ConnectionState state);
}
