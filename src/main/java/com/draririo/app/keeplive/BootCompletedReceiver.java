/*
 * After the device boots, sets the keep-alive alarm again and runs KeepLiveWork once, so MQTT and
 * location restart without the app being opened.
 */
package com.draririo.app.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.draririo.app.util.AlarmHelper;

/**
 * 开机后恢复保活：设置保活闹钟并执行保活任务
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any intent other than the boot broadcast does nothing.
        if (intent == null || !Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        // Alarms do not survive a reboot, so the alarm has to be set again here.
        AlarmHelper.start(context);
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(KeepLiveWork.class).build());
    }
}
