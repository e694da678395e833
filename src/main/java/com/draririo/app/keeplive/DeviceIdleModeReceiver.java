/*
 * On a Doze state change, checks the MQTT connection once the device has left idle mode.
 */
package com.draririo.app.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * 设备退出低电耗（Doze）模式时检查 MQTT 连接
 */
public class DeviceIdleModeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The broadcast fires both on entering and on leaving Doze. Only when the device is no
        // longer idle is MQTT checked, since network access is restricted while in Doze.
        if (powerManager != null && !powerManager.isDeviceIdleMode()) {
            MqttLifecycleWorker.maintainMqtt(context, "idle_exit");
        }
    }
}
