// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package com.melrelix.modulekit.base;

import android.bluetooth.BluetoothGatt;

import unnamed.BleConnectListener;

public abstract class GattEventCallback implements BleConnectListener {

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    }
}
