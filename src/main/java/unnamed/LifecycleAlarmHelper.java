/*
 * Builds the broadcast PendingIntent for the push lifecycle backup alarm, and cancels that alarm
 * through the system AlarmManager. Cancelling works because createPendingIntent rebuilds an equal
 * intent each time (same receiver, action and request code), and AlarmManager matches it against
 * the one that was scheduled. disableAlarm only cancels and then adds its own log line.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draririo.app.keeplive.AliyunPushLifecycleAlarmReceiver;

/**
 * 阿里云推送进程保活备份闹钟。
 */
public class LifecycleAlarmHelper {

    public static final int REQUEST_CODE = 42016;
    public static final String ALARM_ACTION = "com.draririo.app.action.ALIYUN_PUSH_LIFECYCLE_ALARM";
    public static final String TAG = "AliyunPushLifecycleAlarm";

    public static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, AliyunPushLifecycleAlarmReceiver.class);
        intent.setAction(ALARM_ACTION);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates its extras.
        // FLAG_IMMUTABLE stops other code from filling in the intent, and recent Android versions
        // require a mutability flag here.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
    }

    /**
     * 取消备份闹钟。
     */
    public static void cancelAlarm(Context context) {
        Context appContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null, and then the method returns without cancelling or
        // logging anything.
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(createPendingIntent(appContext));
        Log.d(TAG, "Aliyun push lifecycle backup alarm canceled");
    }

    /**
     * 停用备份闹钟。
     */
    public static void disableAlarm(Context context) {
        cancelAlarm(context);
        Log.d(TAG, "Aliyun push lifecycle backup alarm disabled");
    }
}
