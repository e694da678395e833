/*
 * On the keep-alive alarm, runs KeepLiveWork and sets the next alarm, so the cycle repeats.
 */
package com.draririo.app.keeplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.draririo.app.util.AlarmHelper;

/**
 * 保活闹钟：每两小时触发一次，执行保活任务并设置下一次闹钟
 */
public class MyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs for any intent delivered to this receiver, without checking its action.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(KeepLiveWork.class).build());
        // Re-arms the alarm on every delivery, so the cycle continues.
        AlarmHelper.extendAlarmTwoHours(context);
    }
}
