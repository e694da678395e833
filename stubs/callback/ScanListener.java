// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package callback;

import com.melrelix.modulekit.BleDevice;

import java.util.LinkedList;

public interface ScanListener {
    void onScan(LinkedList<BleDevice> devices);
}
