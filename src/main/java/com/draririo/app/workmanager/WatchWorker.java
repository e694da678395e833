/*
 * Runs a WorkManager job that reads mode, interval, hwMode and action from its input data and,
 * only while LocationManager2.currentMode equals MODE_WATCH, takes a wake lock and starts
 * continuous location updates. On the HUAWEI channel it first checks location settings, then
 * registers locationCallback with the fused client on the main looper. On any other channel it
 * configures one AMapLocationClient and attaches amapListener. Both callbacks store each fix in
 * LocationManager2 before broadcasting, and call onStopped once the mode leaves MODE_WATCH. doWork
 * returns at once, so the lock and listeners stay active until onStopped releases the lock,
 * removes updates and destroys the AMap client.
 */
package com.draririo.app.workmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.Logger;

import java.util.List;

/**
 * Worker that, while LocationManager2.currentMode is MODE_WATCH, holds a partial wake lock and
 * streams location fixes. It uses HMS Location Kit when the ROM channel is "HUAWEI", otherwise AMap.
 * Each fix is stored in LocationManager2 and announced by a local broadcast.
 */
public class WatchWorker extends Worker {


    /**
     * Raw "mode" input string; doWork matches it against AMapLocationMode names and it is also
     * written to the AMap log line.
     */
    private String workMode;

    private String action;
    // 默认高精度定位优先级
    private int hwMode = 100;
    /**
     * Read once at construction; startLocating and stopLocating compare it with the same "HUAWEI"
     * literal, so the provider that is stopped is the one that was started.
     */
    private String manufacturer = RomUtil.getRomChannel();
    private SettingsClient settingsClient;
    private FusedLocationProviderClient fusedClient;
    /**
     * Milliseconds between fixes, defaulting to 15000 in doWork; passed unchanged to whichever
     * provider is started.
     */
    private long interval;
    /**
     * Null whenever no lock is owned; acquireWakeLock creates one only while null, so repeated
     * calls never stack acquisitions, and releaseWakeLock sets it back to null.
     */
    private PowerManager.WakeLock wl = null;
    private AMapLocationMode amapMode;
    private AMapLocationClientOption amapOption;
    private AMapLocationClient amapClient;


    public WatchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Acquired with no timeout, so the lock stays held until releaseWakeLock runs; the tag is this
     * class's canonical name.
     */
    private void acquireWakeLock() {
        if (wl == null) {
            PowerManager pm = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
            if (wl != null) {
                wl.acquire();
            }
        }

    }


    /**
     * Only a lock that is still held is released and cleared; a null field makes this a no-op, so
     * calling it twice is harmless.
     */
    private void releaseWakeLock() {
        if (wl != null && wl.isHeld()) {
            wl.release();
            wl = null;
        }
    }

    /**
     * HMS Location Kit 定位结果回调对象
     */
    LocationCallback locationCallback;

    /**
     * HMS Location Kit 定位请求
     */
    LocationRequest mLocationRequest;


    /**
     * Returns early when the HMS path never ran. Removal is asynchronous and its outcome is only
     * logged. Synchronous exceptions are caught so onStopped can go on to destroy the AMap client.
     */
    private void removeLocationCallback() {

        if (fusedClient == null || locationCallback == null) {
            return;
        }
        try {
            fusedClient.removeLocationUpdates(locationCallback).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    Logger.info("WatchWorker", "removeLocationUpdatesWithCallback onSuccess");
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.info("WatchWorker", "removeLocationUpdatesWithCallback onFailure:" + e.getMessage());
                }
            });
        } catch (Exception e) {
            Logger.info("WatchWorker", "removeLocationUpdatesWithCallback:" + e.getMessage());
        }
    }

    /**
     * Updates are requested only after the settings check for mLocationRequest succeeds. If the
     * check fails, nothing is registered and the wake lock is released. Callbacks run on the main
     * looper, so they keep arriving after doWork has returned.
     */
    private void requestLocationUpdates() {
        try {
            // The settings check is built from the same mLocationRequest, so it covers the
            // priority and interval that will be requested.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            LocationSettingsRequest locationSettingsRequest = builder.build();
            settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    // Relies on startLocating having already set mLocationRequest and
                    // locationCallback before calling requestLocationUpdates.
                    fusedClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper()).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger.info("WatchWorker", "requestLocationUpdatesWithCallback onSuccess");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Logger.info("WatchWorker", "requestLocationUpdatesWithCallback onFailure:" + e.getMessage());
                        }
                    });
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.info("WatchWorker", "checkLocationSetting onFailure:" + e.getMessage());
                    // No updates will be registered on this path, so the lock acquired in doWork
                    // is dropped here.
                    releaseWakeLock();
                }
            });
        } catch (Exception e) {
            Logger.info("WatchWorker", "requestLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    /**
     * 定义接收位置
     */
    AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // 3 为 WATCH 模式
            if (LocationManager2.currentMode != LocationManager2.MODE_WATCH
                    ) {
                // onStopped releases the lock, stops the client and destroys it, so no further
                // fixes arrive on this path.
                onStopped();
                return;
            }

            Logger.info("WatchWorker", "onLocatsasaeSuccess-000: " + "当前定位模式" + workMode + "  " + interval + "  "+aMapLocation.getProvider());
            // The fix is stored before the broadcast because the intent carries no extras;
            // receivers read the location back from LocationManager2.
            LocationManager2.getInstance(getApplicationContext()).setAmapLocation(aMapLocation);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("LocationReceiver_AMapLocation"));
        }
    };

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        workMode = inputData.getString("mode");
        // Example: mode "Battery_Saving" selects Battery_Saving, while a null or unrecognised
        // string falls through to Hight_Accuracy.
        if (AMapLocationMode.Hight_Accuracy.name().equals(workMode)) {
            amapMode = AMapLocationMode.Hight_Accuracy;
        } else if (AMapLocationMode.Battery_Saving.name().equals(workMode)) {
            amapMode = AMapLocationMode.Battery_Saving;
        } else if (AMapLocationMode.Device_Sensors.name().equals(workMode)) {
            amapMode = AMapLocationMode.Device_Sensors;
        } else {
            amapMode = AMapLocationMode.Hight_Accuracy;
        }

        interval = inputData.getLong("interval", 15000L);
        // A missing "hwMode" key yields 0, which replaces the field's initial 100 and becomes the
        // HMS request priority.
        hwMode = inputData.getInt("hwMode", 0);
        action = inputData.getString("action");

        // Outside MODE_WATCH, no wake lock is taken and no provider is started.
        if (LocationManager2.currentMode == LocationManager2.MODE_WATCH) {
            acquireWakeLock();
            startLocating();
        }

        // Success is reported immediately, while location delivery continues through the
        // registered callbacks.
        return Result.success();

    }


    void startLocating() {


        if ("HUAWEI".equals(manufacturer)) {
            // The fused and settings clients and the request are rebuilt on every call, but the
            // callback is created only once.
            fusedClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
            settingsClient = LocationServices.getSettingsClient(getApplicationContext());
            mLocationRequest = new LocationRequest();
            // 通过setInterval方法设置请求定位结果的间隔时间，单位为毫秒。
            mLocationRequest.setInterval(interval);

            // 定位优先级设置
            mLocationRequest.setPriority(hwMode);

            // 实例化定位结果回调对象
            if (null == locationCallback) {
                // Created only when null, so removeLocationCallback receives the same instance
                // that was registered.
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {
                        if (locationAvailability != null) {
                            boolean flag = locationAvailability.isLocationAvailable();
                            Logger.info("WatchWorker", "onLocationAvailability isLocationAvailable:" + flag);
                        }

                    }

                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (LocationManager2.currentMode != LocationManager2.MODE_WATCH
                                ) {
                            onStopped();
                            return;
                        }
                        if (locationResult != null) {
                            List<HWLocation> locations = locationResult.getHWLocationList();
                            // Only the first HWLocation in a batch is stored; an empty list sends
                            // no broadcast.
                            if (!locations.isEmpty()) {
                                HWLocation hwLocation = locations.get(0);
                                Logger.info("WatchWorker", "onLocatsasaeSuccess-000: " + "当前定位模式" + amapMode + hwLocation.getProvider() + ",location:" + hwLocation.getLatitude() + "  " + hwLocation.getLongitude());
                                // Stored before broadcasting "LocationReceiver_HWLocation", which
                                // carries no extras, for the same reason as the AMap path.
                                LocationManager2.getInstance(getApplicationContext()).setHwLocation(hwLocation);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("LocationReceiver_HWLocation"));
                            }

                        }
                    }
                };
            }

            // 注册定位结果回调
            requestLocationUpdates();

        } else {

            try {
                // The client and its options are built only once, so later calls keep the mode and
                // interval from the first call.
                if (null == amapClient) {
                    amapClient = new AMapLocationClient(getApplicationContext());
                    amapOption = new AMapLocationClientOption();
                    amapOption.setLocationMode(amapMode);
                    amapOption.setInterval(interval);
                    // Cached fixes and mock locations are turned off, and an address and active
                    // Wi-Fi scanning are requested for each fix.
                    amapOption.setLocationCacheEnable(false);
                    amapOption.setNeedAddress(true);
                    amapOption.setMockEnable(false);
                    amapOption.setWifiActiveScan(true);
                    amapClient.setLocationOption(amapOption);
                }
                // When RomUtil.isEmui9Unsupported reports true, AMap is never started and the wake
                // lock taken in doWork is released.
                if (!RomUtil.isEmui9Unsupported()) {
                    amapClient.setLocationListener(amapListener);
                    amapClient.startLocation();
                } else {
                    releaseWakeLock();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Stops the client and unregisters the listener but leaves the client object in place;
     * onStopped destroys it afterwards.
     */
    void stopLocating() {
        if ("HUAWEI".equals(manufacturer)) {
            removeLocationCallback();
        } else {
            if (amapClient != null) {
                amapClient.stopLocation();
                amapClient.unRegisterLocationListener(amapListener);
            }
        }
    }

    @Override
    public void onStopped() {
        // WorkManager calls this when the work is stopped, and both callbacks call it directly. It
        // nulls amapClient after onDestroy so a later startLocating builds a fresh client.
        releaseWakeLock();
        stopLocating();
        if (amapClient != null) {
            amapClient.onDestroy();
            amapClient = null;
        }
        super.onStopped();
    }
}
