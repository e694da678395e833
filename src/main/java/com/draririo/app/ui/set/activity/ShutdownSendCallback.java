/*
 * Handles the result of the shutdown send made right after a connection. It toasts success, or the
 * failure text plus the status message, and hides the loading dialog. It then forgets the device
 * in both the activity and ConnectedDeviceHolder, so the next request scans again.
 */
package com.draririo.app.ui.set.activity;

import com.draririo.app.R;

import unnamed.ConnectedDeviceHolder;
import unnamed.SendResultCallback;
import unnamed.StatusMessage;
import unnamed.UiUtils;

public class ShutdownSendCallback implements SendResultCallback {
    public final DeviceConnectionListener listener;

    public ShutdownSendCallback(DeviceConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean isSuccess, StatusMessage message) {
        if (isSuccess) {
            UiUtils.showToastIfAllowed(listener.activity.getString(R.string.send_shutdown_success));
        } else {
            UiUtils.showToastIfAllowed(listener.activity.getString(R.string.send_shutdown_failed) + message.getMessage());
        }
        // This cleanup runs whether the send succeeded or failed.
        listener.activity.getHostActivity().dismissLoading();
        listener.activity.device = null;
        ConnectedDeviceHolder.getInstance().setDevice(null);
    }
}
