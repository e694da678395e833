/*
 * Keeps the MQTT connection alive by restarting the MQTT service when it is not connected.
 * schedule enqueues a unique periodic job that runs this check, and also runs it once immediately.
 * maintainMqtt is the shared check, also called directly by the screen-on and Doze receivers. The
 * trigger string only labels the log line.
 */
package com.draririo.app.keeplive;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.draririo.app.mqtt.MQTTService;
import com.draririo.app.mqtt.MqttServiceManager;
import com.draririo.app.util.Logger;

import java.util.concurrent.TimeUnit;

/**
 * MQTT 连接维护：每 15 分钟（WorkManager 最小周期）检查一次，断开时重新启动 MQTT 服务
 */
public class MqttLifecycleWorker extends Worker {

    /**
     * Unique name, so only one periodic maintenance job exists at a time.
     */
    public static final String WORK_NAME = "mqtt_lifecycle_maintenance";
    /**
     * WorkManager's minimum periodic interval; shorter intervals would be raised to this value
     * anyway.
     */
    public static final long INTERVAL_MINUTES = 15L;

    public MqttLifecycleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * KEEP leaves an already enqueued period running, so repeated calls do not reset it.
     */
    public static void schedule(Context context, String trigger) {
        Context appContext = context.getApplicationContext();
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(MqttLifecycleWorker.class, INTERVAL_MINUTES, TimeUnit.MINUTES).build());
        // Checks right away, because the first periodic run may come much later.
        maintainMqtt(appContext, trigger);
    }

    public static void maintainMqtt(Context context, String trigger) {
        // Does nothing while connected, so frequent triggers are cheap.
        if (MQTTService.isConnected()) {
            return;
        }
        Logger.info("MqttLifecycle", "mqtt not connected, restart by " + trigger);
        MqttServiceManager.getInstance(context).start();
    }

    @NonNull
    @Override
    public Result doWork() {
        // Always succeeds, so a failed restart simply waits for the next period.
        maintainMqtt(getApplicationContext(), "periodic");
        return Result.success();
    }
}
