/*
 * A one-shot WorkManager job that starts the MQTT service manager and location sampling again,
 * whichever of them has stopped.
 */
package com.draririo.app.keeplive;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.draririo.app.map.LocationManager2;
import com.draririo.app.mqtt.MqttServiceManager;

/**
 * 保活任务：主界面启动后与保活闹钟触发时执行，确保 MQTT 连接与后台定位仍在运行
 */
public class KeepLiveWork extends Worker {

    public KeepLiveWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Both starts run on every execution, without checking first whether they are already
        // running.
        MqttServiceManager.getInstance(context).start();
        LocationManager2.getInstance(context).startLocation();
        // Always reports success, so WorkManager never retries this work.
        return Result.success();
    }
}
