/*
 * On the lifecycle alarm, checks the Alibaba Cloud push channel and reconnects it if it is down.
 */
package com.draririo.app.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.PushControlService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import unnamed.LifecycleAlarmHelper;

/**
 * 阿里云推送进程保活备份闹钟：通道断开时重新连接
 */
public class AliyunPushLifecycleAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other intent is ignored; only LifecycleAlarmHelper's alarm action triggers the
        // check.
        if (intent == null || !LifecycleAlarmHelper.ALARM_ACTION.equals(intent.getAction())) {
            return;
        }
        PushControlService pushControlService = PushServiceFactory.getPushControlService();
        // Reconnects only when the channel is disconnected, so repeated alarms leave a live
        // channel untouched.
        if (!pushControlService.isConnected()) {
            pushControlService.reconnect();
        }
    }
}
