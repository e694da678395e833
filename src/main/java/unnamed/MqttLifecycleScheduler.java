/*
 * Starts and stops background upkeep for MQTT. schedule cancels the ALIYUN_WORK_NAME job and
 * enqueues a unique 15-minute periodic job. It then runs one maintenance pass at once and keeps an
 * alarm only when AndroidVersion.isSupported is false. cancelAll stops the periodic job and the
 * alarm, and calls AliyunPushHelper.cancel.
 */
package unnamed;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.draririo.app.keeplive.MqttLifecycleWorker;

import java.util.concurrent.TimeUnit;

public class MqttLifecycleScheduler {
    public static final String MQTT_WORK_NAME = "mqtt_lifecycle_maintenance";
    public static final String ALIYUN_WORK_NAME = "aliyun_push_lifecycle_maintenance";
    public static final long INTERVAL_MINUTES = 15L;

    public static void schedule(Context context) {
        // The application context is used throughout, so WorkManager and the alarm hold no
        // shorter-lived context.
        Context appContext = context.getApplicationContext();
        WorkManager workManager = WorkManager.getInstance(appContext);
        workManager.cancelUniqueWork(ALIYUN_WORK_NAME);
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(MqttLifecycleWorker.class, INTERVAL_MINUTES, TimeUnit.MINUTES).build();
        // UPDATE applies the new request to any job already enqueued under this name, so repeated
        // schedule calls do not stack duplicate jobs.
        workManager.enqueueUniquePeriodicWork(MQTT_WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, workRequest);
        MqttLifecycleWorker.maintainMqtt(appContext, "scheduler_start");
        // Exactly one branch runs, so an alarm set by an earlier call is removed once isSupported
        // is true.
        if (AndroidVersion.isSupported()) {
            MqttAlarmScheduler.cancelAlarm(appContext);
        } else {
            MqttAlarmScheduler.scheduleAlarm(appContext);
        }
    }

    public static void cancelAll(Context context) {
        Context appContext = context.getApplicationContext();
        WorkManager.getInstance(appContext).cancelUniqueWork(MQTT_WORK_NAME);
        MqttAlarmScheduler.cancelAlarm(appContext);
        AliyunPushHelper.cancel(appContext);
    }
}
