/*
 * Runs one foreground location attempt under WorkManager and records a sample from it. After the
 * privacy and permission checks, doWork reads the mode options from the input data and resolves a
 * provider. It then promotes the work to a foreground location task, holds a partial wake lock and
 * starts updates from the Huawei fused client, the Mapbox engine or the AMap client. Each provider
 * callback feeds LocationManager2 and records one sample, optionally runs POI enter/exit detection
 * and sends a local broadcast. Any success or failure path calls finishAttempt, which releases the
 * CountDownLatch that doWork blocks on; otherwise the 20 second timeout ends the wait.
 * cleanupAttemptResources then stops updates, releases the wake lock and destroys the AMap client.
 */
package com.draririo.app.workmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.LocateEntity;
import com.draririo.app.entity.app.POIPointEntity;
import com.draririo.app.keeplive.MqttLifecycleWorker;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.LocationErrorReporter;
import com.mapbox.common.location.compat.LocationEngine;
import com.mapbox.common.location.compat.LocationEngineCallback;
import com.mapbox.common.location.compat.LocationEngineProvider;
import com.mapbox.common.location.compat.LocationEngineRequest;
import com.mapbox.common.location.compat.LocationEngineResult;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PreferenceUtils;
import unnamed.ProviderResolver;
import unnamed.Logger2;
import unnamed.ServiceNotificationHelper;
import unnamed.LocationPermissionGuard;
import unnamed.ChinaRegionChecker;

/**
 * 后台定位Worker：以前台任务方式运行，按定位provider（华为、Mapbox、高德）发起定位，
 * 收到足够的位置回调或超时后结束，结束时通过 cleanupAttemptResources() 回收资源。
 */
public class LocationWorker extends Worker {

    private static final String TAG = "LocationWorker";
    /**
     * Upper bound for doWork's latch wait; if no provider path calls finishAttempt in this time,
     * the attempt is closed with reason "timeout".
     */
    public static final long LOCATION_TIMEOUT_MS = 20_000L;
    /**
     * Timed acquire, so the lock frees itself after 30 s even if releaseWakeLock is never reached;
     * this is longer than the 20 s wait plus the foreground setup.
     */
    public static final long WAKE_LOCK_TIMEOUT_MS = 30_000L;
    /**
     * Notification id handed to ForegroundInfo when the work is promoted to a foreground location
     * task.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 10004;

    /**
     * Created lazily in acquireWakeLock and set back to null on release, so the next acquire
     * builds a fresh lock.
     */
    public PowerManager.WakeLock wakeLock = null;

    //高德地图
    public AMapLocationClient amapClient;
    public AMapLocationClientOption amapOption;

    //华为地图
    public FusedLocationProviderClient fusedClient;
    public SettingsClient settingsClient;
    public LocationCallback hwCallback;
    public LocationRequest hwRequest;

    //Mapbox地图
    public LocationEngine mapboxEngine;
    public LocationEngineCallback<LocationEngineResult> mapboxCallback;

    /**
     * Compared against "HUAWEI" and "MAPBOX_ENGINE" in startLocation; any other non-null value
     * selects the AMap path.
     */
    public String provider;    //定位provider
    public String modeName;
    /**
     * Kept at 100 when the input data has no "hwMode" key, and passed unchanged to
     * LocationRequest.setPriority.
     */
    public int hwPriority = 100;
    public boolean checkPoi = false;   //是否上报POI相关属性
    public boolean onceUpload = false;  //单次上报标记

    /**
     * Set to 1000 ms in doWork before startLocation and used as the update interval by all three
     * providers.
     */
    public long interval;    //定位间隔
    public AMapLocationClientOption.AMapLocationMode locationMode;

    /**
     * Counts callbacks in the current attempt. Huawei and Mapbox record on the third callback
     * (count 2) and finish at 3, while AMap records on the first (count 0) and finishes right
     * after it.
     */
    public int locationCount = 0;  //定位回调次数

    /**
     * Replaced with a fresh count-1 latch at the start of each attempt; finishAttempt is the only
     * code that counts it down.
     */
    public CountDownLatch latch;
    /**
     * Guards finishAttempt so only the first finish reason of an attempt is logged and the latch
     * is released once.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public LocationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // 未同意隐私协议前不定位
        if (!PreferenceUtils.getBoolean("has_agree")) {
            Logger2.log(TAG, "skip location work before privacy agreement");
            return Result.success();
        }
        if (!LocationPermissionGuard.checkLocationAllowed(getApplicationContext(), TAG)) {
            return Result.success();
        }

        //先读入配置信息
        Data data = getInputData();
        // Mode names are matched against the AMap enum names; a missing or unknown "mode" such as
        // "foo" falls back to Hight_Accuracy, while "Battery_Saving" maps to Battery_Saving.
        if (data != null) {
            modeName = data.getString("mode");
            if (AMapLocationClientOption.AMapLocationMode.Hight_Accuracy.name().equals(modeName)) {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
            } else if (AMapLocationClientOption.AMapLocationMode.Battery_Saving.name().equals(modeName)) {
                locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving;
            } else if (AMapLocationClientOption.AMapLocationMode.Device_Sensors.name().equals(modeName)) {
                locationMode = AMapLocationClientOption.AMapLocationMode.Device_Sensors;
            } else {
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
            }
            hwPriority = data.getInt("hwMode", hwPriority);
            checkPoi = data.getBoolean("isCheckPOI", false);
            onceUpload = data.getBoolean("isOnceUploadLocation", false);
        }

        provider = ProviderResolver.resolve(getApplicationContext());
        // If promotion fails, the method returns before the wake lock or any location client
        // exists.
        if (!promoteToForeground()) {
            return Result.success();
        }
        MqttLifecycleWorker.schedule(getApplicationContext(), "location_worker");
        interval = 1000;

        acquireWakeLock();
        // Per-attempt state is reset before starting, so callbacks count from zero and
        // finishAttempt counts down this attempt's latch rather than a stale one.
        locationCount = 0;
        finished.set(false);
        latch = new CountDownLatch(1);
        Logger2.log(TAG, "startLocation: 定位,间隔:" + interval + "ms, provider:" + provider);
        try {
            startLocation();
            // await returns false on timeout; finishAttempt then sets the finished flag, so later
            // provider callbacks cannot log a second finish.
            boolean awaited = latch.await(LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (!awaited) {
                Logger2.log(TAG, "location attempt timeout, provider:" + provider);
                finishAttempt("timeout");
            }
            return Result.success();
        } catch (InterruptedException e) {
            // Restores the interrupt flag cleared by await and asks WorkManager to retry the work.
            Thread.currentThread().interrupt();
            Logger2.log(TAG, "location attempt interrupted");
            return Result.retry();
        } finally {
            // Runs after completion, timeout and interruption alike, so updates are removed and
            // the wake lock released on every path out of the wait.
            cleanupAttemptResources();
            Logger2.log(TAG, "location attempt cleanup complete, provider:" + provider);
        }
    }


    @Override
    public void onStopped(){
        // 取消时被调用, 首先取消定位, 再释放资源,然后清空地图
        cleanupAttemptResources();
        releaseWakeLock();
        finishAttempt("work_stopped");
        Logger2.log(TAG,"onStopped");
        destroyAmapClient();
        super.onStopped();
    }

    //释放定位资源
    public void cleanupAttemptResources() {
        if (amapClient != null) {
            amapClient.stopLocation();
            amapClient.unRegisterLocationListener(amapListener);
        }
        if (mapboxEngine != null && mapboxCallback != null) {
            try {
                mapboxEngine.removeLocationUpdates(mapboxCallback);
            } catch (Exception e) {

            }
        }
        removeHuaweiUpdates();
        if ("HUAWEI".equals(provider)) {

        } else if ("MAPBOX_ENGINE".equals(provider)) {

        }
        locationCount = 0;
        releaseWakeLock();
        destroyAmapClient();
    }

    /**
     * Because reference counting is off, one release frees the lock however many times acquire
     * ran, and each acquire restarts the 30 s timeout.
     */
    public final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            wakeLock.setReferenceCounted(false);
        }
        if (wakeLock != null) {
            wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
        }
    }

    /**
     * Exceptions from onDestroy are ignored; nulling both client and option makes
     * startAmapLocation build a new pair next time.
     */
    public final void destroyAmapClient() {
        if (amapClient != null) {
            try {
                amapClient.onDestroy();
            } catch (Exception e) {
            }
            amapClient = null;
            amapOption = null;
        }
    }

    /**
     * compareAndSet lets only the first caller through. The null check covers onStopped running
     * before doWork has created a latch.
     */
    public final void finishAttempt(String reason) {
        if (finished.compareAndSet(false, true)) {
            Logger2.log(TAG, "finish location attempt: " + reason);
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * Every Mapbox fix is stored and posted through LocationManager2, but only one per attempt is
     * recorded. For example, the first two fixes (count 0 and 1) are only posted; the third (count
     * 2) is recorded as "WGS", runs the POI check if enabled and is broadcast; the counter then
     * reaches 3 and the attempt finishes.
     */
    public final void onMapboxLocation(Location location) {
        Logger2.log(TAG, "mapbox location: " + location.getProvider() + "," +
                location.getLatitude() + "," + location.getLongitude());
        LocationManager2.getInstance(getApplicationContext()).setMapboxLocation(location);
        LocationManager2.getInstance(getApplicationContext()).postEvent(location);
        if (locationCount == 2) {
            // Timestamp in whole seconds; the same value is passed to recordLocation and put in
            // the broadcast extras.
            long locationTime = System.currentTimeMillis() / 1000;
            ChinaRegionChecker.getInstance().updateRegion(location.getLatitude(), location.getLongitude());
            LocationManager2.getInstance(getApplicationContext()).recordLocation(locationTime,
                    location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                    location.getSpeed(), "WGS", checkPoi);
            if (checkPoi) checkPoiEnter();
            Intent intent = new Intent();
            intent.setAction("LocationReceiver_GenericLocation");
            intent.putExtra("locationTime", locationTime);
            intent.putExtra("locationSource", "worker");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        locationCount++;
        // finishAttempt only releases the latch; updates keep arriving until cleanup removes them,
        // and those later calls raise the counter past 3 and find the finish already done.
        if (locationCount >= 3) {
            Logger2.log(TAG, "mapbox 停止定位");
            finishAttempt("mapbox_complete");
        }
    }

    //释放休眠锁
    public final void releaseWakeLock() {
        // isHeld is checked because the timed acquire may already have expired; the field is
        // cleared either way.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    /**
     * Removal is asynchronous, and its success or failure is only logged. A synchronous exception
     * from the client is caught and logged as well, so cleanup always continues.
     */
    public final void removeHuaweiUpdates() {
        //去除监听
        if (fusedClient != null && hwCallback != null) {
            try {
                fusedClient.removeLocationUpdates(hwCallback).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        Logger2.log(TAG, "removeLocationUpdatesWithCallback onSuccess");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger2.log(TAG, "removeLocationUpdatesWithCallback onFailure:" + e.getMessage());
                    }
                });
            } catch (Exception e) {
                Logger2.log(TAG, "removeLocationUpdatesWithCallback:" + e.getMessage());
            }
        }
    }

    /**
     * Two chained async steps: verify the location settings for hwRequest, then request updates. A
     * failure in either step, or a synchronous exception, finishes the attempt at once instead of
     * letting doWork wait out the timeout. Success only logs; completion waits for hwCallback.
     */
    public final void checkSettingsAndRequestUpdates() {
        try {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(hwRequest);
            LocationSettingsRequest locationSettingsRequest = builder.build();
            settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    // Updates go to the main looper because the worker thread is blocked in
                    // latch.await and cannot run callbacks.
                    fusedClient.requestLocationUpdates(hwRequest, hwCallback, Looper.getMainLooper()).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger2.log(TAG, "requestLocationUpdatesWithCallback onSuccess");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Logger2.log(TAG, "requestLocationUpdatesWithCallback onFailure:" + e.getMessage());
                            finishAttempt("huawei_request_failure");
                        }
                    });
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.log(TAG, "checkLocationSetting onFailure:" + e.getMessage());
                    finishAttempt("huawei_settings_failure");
                }
            });

        } catch (Exception e) {
            Logger2.log(TAG, "requestLocationUpdatesWithCallback exception:" + e.getMessage());
            finishAttempt("huawei_exception");
        }
    }

    /**
     * Reuses an existing client and option or creates both. It sets single-shot mode with cache
     * and mock locations disabled, so the listener normally fires once per attempt. Any exception
     * finishes the attempt.
     */
    public final void startAmapLocation() {
        try {
            // 初始化定位对象
            if (null == amapClient) {
                amapClient = new AMapLocationClient(getApplicationContext());
                amapOption = new AMapLocationClientOption();
            }
            amapOption.setLocationMode(locationMode);
            amapOption.setInterval(interval);
            amapOption.setLocationCacheEnable(false);
            amapOption.setNeedAddress(true);
            amapOption.setMockEnable(false);
            amapOption.setOnceLocation(true);
            amapOption.setOnceLocationLatest(true);
            amapClient.setLocationOption(amapOption);
            amapClient.setLocationListener(amapListener);
            amapClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            finishAttempt("amap_exception");
        }
    }

    /**
     * Location permission is checked again right before promotion with the location foreground
     * service type. The wait for setForegroundAsync is capped at 5 s; a timeout or any other
     * exception is logged and returns false.
     */
    public final boolean promoteToForeground() {
        if (!LocationPermissionGuard.checkLocationAllowed(getApplicationContext(), TAG + " foreground")) {
            return false;
        }
        try {
            ForegroundInfo foregroundInfo = new ForegroundInfo(
                    FOREGROUND_NOTIFICATION_ID,
                    ServiceNotificationHelper.buildLocationNotification(
                            getApplicationContext(),
                            "location",
                            "Orbit Location"
                    ),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            );
            setForegroundAsync(foregroundInfo).get(5, TimeUnit.SECONDS);
            return true;
        } catch (Exception e) {
            Logger2.log(TAG, "start foreground location work failed:" + e.getMessage());
            return false;
        }
    }

    /**
     * Builds new clients and a new request on each call, but the callback is created only once per
     * worker instance and then reused across attempts.
     */
    public final void startHuaweiLocation() {
        fusedClient = LocationServices.getFusedLocationProviderClient(this.getApplicationContext());
        settingsClient = LocationServices.getSettingsClient(this.getApplicationContext());
        hwRequest = new LocationRequest();
        //设置位置更新的间隔，单位是毫秒
        hwRequest.setInterval(interval);
        //设置请求精度
        hwRequest.setPriority(hwPriority);
        if (hwCallback == null) {
            hwCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    if (locationAvailability != null) {
                        boolean flag = locationAvailability.isLocationAvailable();
                        Logger2.log(TAG, "onLocationAvailability isLocationAvailable:" + flag);
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult != null) {
                        List<HWLocation> locations = locationResult.getHWLocationList();
                        if (!locations.isEmpty()) {
                            // Only the first location in the result list is used; results with an
                            // empty list change nothing, not even the counter.
                            HWLocation location = locations.get(0);
                            Logger2.log(TAG, "onLocatsasaeSuccess-000: 当前定位模式" + locationMode + "  " + interval + "  " + location.getProvider() + ",location:" +
                                    location.getLatitude() + "  " + location.getLongitude());
                            LocationManager2.getInstance(getApplicationContext()).setHuaweiLocation(location);
                            LocationManager2.getInstance(getApplicationContext()).postEvent(location);
                            // Same schedule as Mapbox: the third callback (count 2) is recorded
                            // with "WGS" and broadcast as LocationReceiver_HWLocation, and the
                            // counter reaching 3 finishes the attempt.
                            if (locationCount == 2) {
                                long locationTime = System.currentTimeMillis() / 1000;
                                ChinaRegionChecker.getInstance().updateRegion(location.getLatitude(), location.getLongitude());
                                LocationManager2.getInstance(getApplicationContext()).recordLocation(locationTime,
                                        location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                                        location.getSpeed(), "WGS", checkPoi);
                                if (checkPoi) checkPoiEnter();
                                Intent intent = new Intent();
                                intent.setAction("LocationReceiver_HWLocation");
                                intent.putExtra("locationTime", locationTime);
                                intent.putExtra("locationSource", "worker");
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            }
                            locationCount++;
                            if (locationCount >= 3) {
                                Logger2.log(TAG, "onLocatsasaeSuccess-000: 停止定位" + locationMode + "  " + interval + "  " + location.getProvider());
                                finishAttempt("huawei_complete");
                            }
                        }
                    }
                }
            };
        }
        checkSettingsAndRequestUpdates();
    }

    public void startLocation() {
        // provider must be non-null, since a switch on a null String throws NullPointerException;
        // "AMAP" and any unmatched value both use the AMap client.
        switch (provider) {
            case "HUAWEI":
                startHuaweiLocation();
                break;
            case "MAPBOX_ENGINE":
                startMapboxLocation();    //mapbox location
                break;
            case "AMAP":
            default:
                startAmapLocation();
                break;
        }
    }

    /**
     * Requests updates at interval with the fastest interval set to the same value.
     * SecurityException is caught apart from other exceptions only to log it differently; both
     * finish the attempt.
     */
    public final void startMapboxLocation() {
        try {
            mapboxEngine = LocationEngineProvider.getBestLocationEngine(this.getApplicationContext());
            LocationEngineRequest locationEngineRequest = new LocationEngineRequest.Builder(interval)
                    .setPriority(0)
                    .setFastestInterval(interval)
                    .build();
            if (mapboxCallback == null) {
                mapboxCallback = new LocationEngineCallback<LocationEngineResult>() {
                    @Override
                    public void onSuccess(LocationEngineResult result) {
                        // Results without a last location are ignored and do not advance the
                        // counter; an engine failure finishes the attempt.
                        if (result != null && result.getLastLocation() != null) {
                            final Location targetLocation = result.getLastLocation();
                            onMapboxLocation(targetLocation);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger2.log(TAG, "mapbox onFailure: " + e.getMessage());
                        finishAttempt("mapbox_failure");
                    }
                };
            }
            mapboxEngine.requestLocationUpdates(locationEngineRequest, mapboxCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger2.log(TAG, "mapbox SecurityException: " + e.getMessage());
            finishAttempt("mapbox_security_exception");
        } catch (Exception e) {
            e.printStackTrace();
            finishAttempt("mapbox_exception");
        }
    }

    //高德地图回调
    public AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation2) {
            AMapLocation amapLocation = amapLocation2;
            if (amapLocation == null && amapClient != null) {
                amapLocation = amapClient.getLastKnownLocation();
            }
            if (amapLocation != null) {

                Logger2.log(TAG, "onLocatsasaeSuccess-000: 当前定位模式" + locationMode + "  " + interval + "  " + amapLocation.getProvider());
                Logger2.log(TAG, "onLocatsasaeSuccess-000:得到位置次数 " + locationCount);


                LocationManager2.getInstance(getApplicationContext()).setAmapLocation(amapLocation);
                LocationManager2.getInstance(getApplicationContext()).postEvent(amapLocation);

                // Only the first callback is validated and recorded. A zero latitude or longitude
                // (for example 31.2, 0.0), or error code 12, is reported and ends the attempt; the
                // early return skips the counter increment.
                if (locationCount == 0) {
                    if (amapLocation.getLatitude() == 0.0 || amapLocation.getLongitude() == 0.0
                            || amapLocation.getErrorCode() == 12) {
                        LocationErrorReporter.reportLocationError(ZaiApp.getInstance(), amapLocation);
                        finishAttempt("amap_invalid");
                        return;
                    } else {
                        long locationTime = System.currentTimeMillis() / 1000;
                        // The coordinate type is "GCJ" when updateRegion returns true for this
                        // point, otherwise "WGS", and recordLocation stores that tag with the
                        // sample.
                        String coordType = ChinaRegionChecker.getInstance().updateRegion(
                                amapLocation.getLatitude(), amapLocation.getLongitude())
                                ? "GCJ" : "WGS";
                        LocationManager2.getInstance(getApplicationContext()).recordLocation(locationTime,
                                amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAccuracy(),
                                amapLocation.getSpeed(), coordType, checkPoi);
                        if (checkPoi) checkPoiEnter();
                        Intent intent = new Intent();
                        intent.setAction("LocationReceiver_AMapLocation");
                        intent.putExtra("locationTime", locationTime);
                        intent.putExtra("locationSource", "worker");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                }

                locationCount++;
                // The counter is always at least 1 after the increment, so the attempt finishes on
                // the first non-null callback, recorded or not.
                if (locationCount >= 1) {
                    Logger2.log(TAG, "onLocatsasaeSuccess-000: 停止定位" + locationMode + "  " + interval + "  " + amapLocation.getProvider());
                    finishAttempt("amap_complete");
                }
            }
        }
    };

    /**
     * Detects entering, leaving or switching POI areas. The POI list is read from preferences, the
     * points tagged WGS are converted to GCJ, and the current position is converted to GCJ by its
     * source and coordinate type. The first POI within 125 m is compared with the saved
     * "last_poi_point" to choose an event.
     */
    public final void checkPoiEnter() {
        //进出POI围栏检测
        String poiPosList = PreferenceUtils.getString("poi_pos_list");
        if (!TextUtils.isEmpty(poiPosList)) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<POIPointEntity>>() {
            }.getType();
            List<POIPointEntity> posList = gson.fromJson(poiPosList, type);
            if (posList != null && posList.size() != 0) {
                for (POIPointEntity entity : posList) {
                    // Converts only the deserialized copies; the JSON string in preferences keeps
                    // the original coordinates.
                    if ("WGS".equalsIgnoreCase(entity.getCoordinate())) {
                        CoordTransform.LatLng2 tp = CoordTransform.wgs84ToGcj02Point(
                                new CoordTransform.LatLng2(entity.getLat(), entity.getLng()));
                        entity.setLat(tp.getLat());
                        entity.setLng(tp.getLng());
                    }
                }
                CoordTransform.LatLng2 currentPos =
                        LocationManager2.toGcjBySource(
                                LocationManager2.getInstance(getApplicationContext()).getLatitude(),
                                LocationManager2.getInstance(getApplicationContext()).getLongitude(),
                                LocationManager2.getInstance(getApplicationContext()).getSource(),
                                LocationManager2.getInstance(getApplicationContext()).getCoordType());
                double currentLat = currentPos.getLat();
                double currentLng = currentPos.getLng();
                POIPointEntity curentEntity = null;
                // A current position with a zero latitude or longitude never matches a POI, which
                // counts as being outside every area.
                if (currentLat != 0.0 && currentLng != 0.0) {
                    for (POIPointEntity entity : posList) {
                        double distance = AMapUtils.calculateLineDistance(
                                new LatLng(currentLat, currentLng),
                                new LatLng(entity.getLat(), entity.getLng()));
                        // calculateLineDistance returns meters; the loop stops at the first POI in
                        // list order within 125 m, not the nearest one.
                        if (distance <= 125) {
                            curentEntity = entity;
                            break;
                        }
                    }
                }
                POIPointEntity lastPoi = PreferenceUtils.getObject("last_poi_point", POIPointEntity.class);
                // State transitions: no saved POI and a match gives enter; saved and no match
                // gives exit and clears the saved value; saved A and match B (different id) gives
                // change and saves B; a match with the same id triggers nothing.
                if (null == lastPoi) {
                    if (null != curentEntity) {
                        LocationManager2.getInstance(getApplicationContext()).triggerEvent("poi_worker_enter",false);
                        PreferenceUtils.putObject("last_poi_point", curentEntity);
                    }
                } else {
                    if (null == curentEntity) {
                        LocationManager2.getInstance(getApplicationContext()).triggerEvent("poi_worker_exit",false);
                        PreferenceUtils.putObject("last_poi_point", null);
                    } else if (!lastPoi.getPidID().equals(curentEntity.getPidID())) {
                        LocationManager2.getInstance(getApplicationContext()).triggerEvent("poi_worker_change",false);
                        PreferenceUtils.putObject("last_poi_point", curentEntity);
                    }
                }
            }
        }
    }

    /**
     * Compares the two most recent stored locations and triggers a movement event when they are
     * more than 275 m apart. It returns early when the app instance or store is unavailable.
     */
    private void checkSampledMovement() {
        // 最近两个定位点距离大于275m时触发移动事件
        if (ZaiApp.getInstance()==null || !ZaiApp.isStoreOpen()) {
            return;
        }
        List<LocateEntity> entityList =ZaiApp.queryRecentLocations(2);
        if (entityList != null && entityList.size() == 2) {
            boolean hasMoved = false;
            LocateEntity last = entityList.get(0);
            LocateEntity current = entityList.get(1);
            double distance = AMapUtils.calculateLineDistance(new LatLng(last.getLat(), last.getLng()),
                    new LatLng(current.getLat(), current.getLng()));
            // Written as !(distance <= 275), so a NaN distance also counts as movement; exactly
            // 275 m does not.
            if (!(distance <= 275)) {
                hasMoved = true;
            }
            if (hasMoved) {
                LocationManager2.getInstance(getApplicationContext()).triggerEvent("worker_sampled_movement",false);
            }
        }
    }
}
