package com.draririo.app.ui.set.activity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.melrelix.modulekit.base.BaseBleManager;

import java.util.UUID;

import gatt.BleUuids;

/**
 * Plays a locator for the BLE tests, on Robolectric's Bluetooth: it advertises under its MAC,
 * takes the GATT link the app opens, offers the module's data service (notify + write) and keeps
 * what the app writes to it.
 */
final class LocatorDevice {

    private final String mac;

    LocatorDevice(String mac) {
        this.mac = mac;
    }

    /** One advertisement heard by every scan the app is running. */
    void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), null, -50, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Accepts the connection the app asked for; false while it has asked for none. */
    boolean acceptConnection() {
        return accept(dataService(BleUuids.SERVICE_UUIDS[0][0], true));
    }

    /**
     * As acceptConnection, for a firmware that lists the known service with its notify
     * characteristic only and serves notify + write under a service of its own.
     */
    boolean acceptConnectionOnAnotherService() {
        return accept(dataService(BleUuids.SERVICE_UUIDS[0][0], false), dataService(UUID.randomUUID(), true));
    }

    private boolean accept(BluetoothGattService... services) {
        BluetoothGatt gatt = BaseBleManager.gatts.get(mac);
        if (gatt == null) {
            return false;
        }
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
        }
        shadowOf(gatt).notifyConnection(mac);
        return true;
    }

    /** The module's data service under the UUID: notify, and write when writable. */
    private static BluetoothGattService dataService(UUID uuid, boolean writable) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BleUuids.SERVICE_UUIDS[0][1],
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleUuids.CCCD_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        if (writable) {
            service.addCharacteristic(new BluetoothGattCharacteristic(BleUuids.SERVICE_UUIDS[0][2],
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return service;
    }

    /** The last bytes the app wrote to the device, or null. */
    byte[] lastWritten() {
        BluetoothGatt gatt = BaseBleManager.gatts.get(mac);
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }
}
