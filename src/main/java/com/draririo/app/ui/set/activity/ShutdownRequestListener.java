/*
 * Starts a shutdown request once BLE support and the Bluetooth state pass. A device the activity
 * already holds gets the "2^0" payload directly, with a ShutdownSendResultCallback. Without one, a
 * fresh scan is started with the activity's scanCallback.
 */
package com.draririo.app.ui.set.activity;

import unnamed.ShutdownLocatorModel;

public class ShutdownRequestListener implements ShutdownLocatorModel.Listener {
    public final FriendDeleteActivity activity;

    public ShutdownRequestListener(FriendDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shutdown() {
        if (!activity.checkBleSupported()) {
            return;
        }
        // When Bluetooth is off it only asks to enable it and returns, so the request is not
        // resumed by this method.
        if (!activity.isBluetoothEnabled()) {
            activity.requestBluetoothEnable();
            return;
        }

        {
            if (activity.device != null) {
                activity.getHostActivity().showLoadingDialog();
                activity.device.sendData("2^0".getBytes(), new ShutdownSendResultCallback(this));
            } else {
                // If bleManager is null too, no dialog or scan starts and the request ends
                // silently.
                if (activity.bleManager != null) {
                    try {
                        activity.getHostActivity().showLoadingDialog();
                        // Stopping first means a scan already running is reset before the new one
                        // begins.
                        activity.bleManager.stopScan();
                        activity.bleManager.beginScan(activity.scanCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
