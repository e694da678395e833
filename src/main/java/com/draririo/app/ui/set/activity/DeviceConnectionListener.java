/*
 * Reacts to Bluetooth connection changes for FriendDeleteActivity. On connect it stores the device
 * in the shared ConnectedDeviceHolder and sends the "2^0" payload, with a ShutdownSendCallback
 * that clears the device afterwards. On failure or disconnect it hides the host's loading dialog
 * and shows a toast. Other states do nothing.
 */
package com.draririo.app.ui.set.activity;

import com.melrelix.modulekit.enums.ConnectionState;

import unnamed.BleDevice;
import unnamed.ConnectedDeviceHolder;
import unnamed.ConnectionStateListener;
import unnamed.UiUtils;

public class DeviceConnectionListener implements ConnectionStateListener {
    public final FriendDeleteActivity activity;

    public DeviceConnectionListener(FriendDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(BleDevice device, ConnectionState connectionState) {
        switch (connectionState) {
            case DeviceLinkStatus_Connected:
                ConnectedDeviceHolder.getInstance().setDevice(device);
                // The send goes through activity.device, not the device argument; when that field
                // is null nothing is sent and the loading dialog is not dismissed here.
                if (activity.device != null)
                    activity.device.sendData("2^0".getBytes(), new ShutdownSendCallback(this));
                break;
            case DeviceLinkStatus_ConnectFailed:
                activity.getHostActivity().dismissLoading();
                UiUtils.showToastIfReady("蓝牙连接定位器失败!");
                break;
            case DeviceLinkStatus_Disconnect:
                activity.getHostActivity().dismissLoading();
                UiUtils.showToastIfReady("定位器连接断开!");
                break;
        }
    }
}
