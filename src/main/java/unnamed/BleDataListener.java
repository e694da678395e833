package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * BLE data recieve listener
 *
 */
public interface BleDataListener {
    /**
     * Receives the device, its signal strength and the raw scan record bytes.
     */
    void onDataReceived(BluetoothDevice device, int rssi, byte[] scanRecord);
}
