/*
 * When the screen turns on, checks the MQTT connection and restarts it if needed.
 */
package com.draririo.app.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 亮屏时检查 MQTT 连接
 */
public class ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the screen-on action triggers the check.
        if (intent != null && Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            MqttLifecycleWorker.maintainMqtt(context, "screen_on");
        }
    }
}
