/*
 * Schedules, reschedules and cancels one exact wake-up alarm that broadcasts to MyAlarmReceiver
 * two hours later. All three methods rebuild the same PendingIntent: the same explicit Intent with
 * request code 0. Each call therefore acts on one shared system alarm: setting it again replaces
 * the pending alarm, and cancelling removes it.
 */
package com.draririo.app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.draririo.app.keeplive.MyAlarmReceiver;

public class AlarmHelper {
    public static void start(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);

        // FLAG_IMMUTABLE states the mutability that Android 12 and later require, and
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of adding a second
        // one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // ELAPSED_REALTIME counts from boot, so wall-clock changes don't move the alarm.
        // 2*60*60*1000 = 7,200,000 ms, which fits in an int. The alarm fires once, because no
        // repeat interval is set here.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2 * 60 * 60 * 1000, pendingIntent);

        Log.d("AlarmManager", "Repeating alarm set for every 2 hours");
    }

    /**
     * Identical to start, so calling it moves the pending alarm to 2 hours from now.
     */
    public static void extendAlarmTwoHours(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        long triggerTime = SystemClock.elapsedRealtime() + (2 * 60 * 60 * 1000); // 当前时间 + 2小时
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent);

        Log.d("AlarmManager", "Alarm extended to 2 hours later");
    }

    public static void cancelRepeatingAlarm(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        Log.d("AlarmManager", "Repeating alarm canceled");
    }
}
