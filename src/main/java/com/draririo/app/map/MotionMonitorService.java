/*
 * Runs as a foreground service that switches between two sensor modes to detect when the device
 * stops moving. It first arms the one-shot significant motion trigger. When that fires, or the
 * sensor is missing or cannot be armed, it listens to the accelerometer and keeps the last 20
 * acceleration magnitudes. Once their spread stays below 0.05 for 5 seconds, it unregisters the
 * accelerometer and arms the trigger again, so the cycle repeats.
 */
package com.draririo.app.map;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.draririo.app.util.NetworkStateUtil;

import java.util.ArrayDeque;
import java.util.Deque;

public class MotionMonitorService extends Service implements SensorEventListener {

    private static final String TAG = "MotionMonitor";
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor significantMotionSensor;

    /**
     * Size of the sliding window of magnitudes; at SENSOR_DELAY_NORMAL's nominal 200 ms rate, 20
     * samples span about 4 seconds.
     */
    private final int windowSize = 20;
    /**
     * Largest max-minus-min spread, in m/s², for a window to count as still. Gravity alone keeps
     * magnitudes near 9.8, so only the spread is compared.
     */
    private final float threshold = 0.05f;
    private final Deque<Float> recentMagnitudes = new ArrayDeque<>();

    /**
     * This is reset by switchToAccelerometer. After a wake-up it stays false until stillness
     * holds long enough.
     */
    private boolean stationary = false;

    private final long stationaryDelayMs = 5000;
    private final long movingDelayMs = 3000;

    private long stillSince = 0;
    private long movingSince = 0;

    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        significantMotionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION);

        startForegroundNotification();
        requestSignificantMotion();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private void startForegroundNotification() {
        startForeground(10001, NetworkStateUtil.createNotification(this, "locate", "location"));
    }

    /**
     * 使用 Significant Motion，只有触发时才切换到加速度计模式
     */
    private void requestSignificantMotion() {
        // Without the sensor the accelerometer is used directly. On such devices enterLowPowerMode
        // re-registers it at once with a cleared window, so monitoring never pauses.
        if (significantMotionSensor == null) {
            Log.w(TAG, "设备不支持 Significant Motion，直接进入加速度计模式");
            switchToAccelerometer();
            return;
        }

        try {
            sensorManager.requestTriggerSensor(triggerListener, significantMotionSensor);
            Log.d(TAG, "等待显著移动...");
        } catch (Exception e) {
            Log.e(TAG, "注册 Significant Motion 失败: " + e.getMessage());
            switchToAccelerometer();
        }
    }

    private final TriggerEventListener triggerListener = new TriggerEventListener() {
        @Override
        public void onTrigger(TriggerEvent event) {
            Log.d(TAG, "Significant Motion 触发，开始加速度监测...");
            switchToAccelerometer();
        }
    };

    /**
     * Clears the window and the run timers so that samples taken before the switch cannot decide
     * the next stillness check. Canceling the trigger keeps it from firing again while the
     * accelerometer is active.
     */
    private void switchToAccelerometer() {
        recentMagnitudes.clear();
        stillSince = 0;
        movingSince = 0;
        stationary = false;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (significantMotionSensor != null) {
            try { sensorManager.cancelTriggerSensor(triggerListener, significantMotionSensor); } catch (Exception ignored) {}
        }
    }

    private void enterLowPowerMode() {
        sensorManager.unregisterListener(this, accelerometer);
        requestSignificantMotion();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this, accelerometer);
        if (significantMotionSensor != null) {
            try { sensorManager.cancelTriggerSensor(triggerListener, significantMotionSensor); } catch (Exception ignored) {}
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude of the acceleration vector with gravity included: (0, 0, 9.81) gives 9.81.
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);

        recentMagnitudes.add(magnitude);
        // Drops the oldest sample once the window holds more than 20, and no decision is made
        // until 20 samples are present.
        if (recentMagnitudes.size() > windowSize) recentMagnitudes.pollFirst();

        if (recentMagnitudes.size() == windowSize) {
            float max = Float.MIN_VALUE, min = Float.MAX_VALUE;
            for (float mag : recentMagnitudes) {
                if (mag > max) max = mag;
                if (mag < min) min = mag;
            }

            // A window with max 9.83 and min 9.80 has spread 0.03 and counts as still; max 9.90
            // and min 9.80 give 0.10 and count as moving.
            boolean isStill = (max - min) < threshold;
            long now = System.currentTimeMillis();

            if (isStill) {
                if (stillSince == 0) stillSince = now;
                // Stillness must hold across consecutive windows for 5000 ms, counted from the
                // first still window. Any moving window resets stillSince to 0 and restarts the
                // count.
                if (!stationary && (now - stillSince >= stationaryDelayMs)) {
                    stationary = true;
                    Log.d(TAG, "设备静止，回到低功耗模式");
                    enterLowPowerMode();
                }
                movingSince = 0;
            } else {
                if (movingSince == 0) movingSince = now;
                // Clearing stationary needs 3000 ms of consecutive moving windows; a still window
                // resets movingSince.
                if (stationary && (now - movingSince >= movingDelayMs)) {
                    stationary = false;
                    Log.d(TAG, "设备移动中...");
                }
                stillSince = 0;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    public static void startMonitoring(Context context) {
        startService(context, null);
    }

    /**
     * Copies the caller's extras onto an explicit intent. startForegroundService requires the
     * service to call startForeground shortly afterwards, and onCreate does so. A failure to start
     * is printed and otherwise ignored.
     */
    public static void startService(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, MotionMonitorService.class);
        if (intent != null) serviceIntent.putExtras(intent);
        try {
            context.startForegroundService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
