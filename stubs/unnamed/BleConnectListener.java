// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
// What BaseBleManager hands every GATT event to.
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface BleConnectListener {
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);

    void onReliableWriteCompleted(BluetoothGatt gatt, int status);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
}
