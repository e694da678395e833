/*
 * Registers for accelerometer and gyroscope samples when created, runs in the foreground with a
 * notification, and updates the static flag on each accelerometer sample; both listeners are
 * removed when destroyed.
 */
package com.draririo.app.map;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import unnamed.ServiceNotificationHelper;

/**
 * Foreground service that sets the shared isMoving flag from the magnitude of each accelerometer
 * sample.
 */
public class MotionDetectionService extends Service implements SensorEventListener {

  public static final String TAG = "MotionDetectionService";
  /**
   * Accelerometer readings include gravity, about 9.8 m/s² at rest, so only strong shaking or
   * impacts exceed 20.
   */
  public static final float MOTION_THRESHOLD = 20.0f; // 加速度阈值
  public SensorManager sensorManager;
  public Sensor accelerometer;
  public Sensor stepSensor;
  /**
   * Static so other components can read it; the latest accelerometer event overwrites it.
   */
  public static boolean isMoving = false; // 是否在移动

  @Override
  public void onCreate() {
    super.onCreate();
    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // Gyroscope events arrive too, but onSensorChanged ignores every type except the
    // accelerometer.
    stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    // 注册加速度传感器
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    // 注册陀螺仪传感器
    sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);

    // 启动前台服务
    startForeground(10001, ServiceNotificationHelper.buildLocationNotification(this,"location","Sample Location"));
  }

  @Override
  public void onDestroy() {
    // With no sensor given, this single call removes both registrations.
    sensorManager.unregisterListener(this);
    // 停止前台服务并移除通知
    stopForeground(true);

    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null makes the service start-only; binding is refused.
    return null;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];
      // Example: values (3, 4, 12) give sqrt(9 + 16 + 144) = 13, below the threshold, so isMoving
      // becomes false.
      float acceleration = (float) Math.sqrt(x * x + y * y + z * z);

      // The comparison is strict, so a magnitude of exactly 20 counts as not moving.
      if (acceleration > MOTION_THRESHOLD) {
        isMoving = true;
      } else {
        isMoving = false;
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }
}
