/*
 * Handles the result of a shutdown send to a device the activity already held. It toasts a success
 * tip, or a failure tip with the status message appended, then hides the loading dialog. It leaves
 * activity.device set, so a later request can send again without scanning.
 */
package com.draririo.app.ui.set.activity;

import com.draririo.app.R;

import unnamed.SendResultCallback;
import unnamed.StatusMessage;
import unnamed.UiUtils;

public class ShutdownSendResultCallback implements SendResultCallback {
    public final ShutdownRequestListener listener;

    public ShutdownSendResultCallback(ShutdownRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean isSuccess, StatusMessage message) {
        String tip;
        if (isSuccess) {
            tip = listener.activity.getString(R.string.send_shutdown_success);
        } else {
            // The status message is read only on failure.
            tip = listener.activity.getString(R.string.send_shutdown_failed) + message.getMessage();
        }
        UiUtils.showToastIfAllowed(tip);
        listener.activity.getHostActivity().dismissLoading();
    }
}
