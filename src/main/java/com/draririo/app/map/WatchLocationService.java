/*
 * Foreground service that requests repeated location fixes. It uses Huawei's fused location
 * provider when RomUtil reports the HUAWEI channel, and the AMap location client otherwise.
 * onStartCommand reads the mode, the interval and an action from the intent extras: "start" begins
 * updates and takes a partial wake lock, while "stop" or a null intent stops the service. Each fix
 * is stored in the LocationManager2 singleton and announced by a local broadcast that carries no
 * extras, so receivers read the fix from LocationManager2. stopLocation and onDestroy remove the
 * updates and release the wake lock.
 */
package com.draririo.app.map;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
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
import com.draririo.app.util.Logger;
import com.draririo.app.util.NetworkStateUtil;
import com.draririo.app.util.RomUtil;

import java.util.List;

public class WatchLocationService extends Service {

    /**
     * Priority for the Huawei LocationRequest. Every start command that carries extras replaces it
     * with the hwMode extra, and a missing hwMode reads as 0.
     */
    private int huaweiPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
    /**
     * Read once when the instance is created; it selects the Huawei or the AMap path in both
     * startLocation and stopLocation.
     */
    private String manufacturer = RomUtil.getRomChannel();
    private FusedLocationProviderClient fusedClient;
    private SettingsClient settingsClient;
    private PowerManager.WakeLock wakeLock = null;
    private long intervalMs;
    private boolean running = false;
    /**
     * Kept across start commands, so an intent whose extras are null reuses the action of an
     * earlier one.
     */
    private String action;
    //高德
    private AMapLocationClient amapClient;
    private AMapLocationClientOption amapOption;
    private AMapLocationClientOption.AMapLocationMode amapMode;


    /** 释放 wakelock */
    private void releaseWakeLock() {
        // The field is cleared only after an actual release, so a later acquireWakeLock creates a
        // new lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void acquireWakeLock() {
        // A lock that already exists is not acquired again, so repeated start commands hold it
        // only once. PARTIAL_WAKE_LOCK keeps the CPU running with the screen off, and acquire
        // without a timeout holds it until releaseWakeLock.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    this.getClass().getCanonicalName());
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    private void removeHuaweiUpdates() {
        // Removal needs the same callback instance that was registered; its result arrives
        // asynchronously and is only logged.
        if (null != fusedClient && null != huaweiCallback) {
            try {
                Task<Void> task = fusedClient.removeLocationUpdates(huaweiCallback);
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Logger.info("WatchLocationService", "removeLocationUpdatesWithCallback onSuccess");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.info("WatchLocationService", "removeLocationUpdatesWithCallback onFailure:" + e.getMessage());
                    }
                });
            } catch (Exception e) {
                Logger.info("WatchLocationService", "removeLocationUpdatesWithCallback:" + e.getMessage());
            }
        }
    }

    private void requestHuaweiUpdates() {
        try {
            // Checks the device location settings against the current huaweiRequest first. Updates
            // are requested only if that check succeeds, and each failure is only logged, with no
            // retry.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(huaweiRequest);
            LocationSettingsRequest locationSettingsRequest = builder.build();
            //check the device location settings
            Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(locationSettingsRequest);
            locationSettingsResponseTask.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    //request the location update with callback
                    Task<Void> voidTask = fusedClient.requestLocationUpdates(huaweiRequest, huaweiCallback, Looper.getMainLooper());
                    // Fixes are delivered on the main looper.
                    voidTask.addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Logger.info("WatchLocationService", "requestLocationUpdatesWithCallback onSuccess");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Logger.info("WatchLocationService", "requestLocationUpdatesWithCallback onFailure:" + e.getMessage());
                        }
                    });
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.info("WatchLocationService", "checkLocationSetting onFailure:" + e.getMessage());
                }
            });
        } catch (Exception e) {
            Logger.info("WatchLocationService", "requestLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    public static void startService(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, WatchLocationService.class);
        if (intent != null) {
            serviceIntent.putExtras(intent);
        }
        try {
            context.startForegroundService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LocationRequest huaweiRequest;
    LocationCallback huaweiCallback;

    void startLocation() {
        // The channel string must match exactly, case included; any other value uses AMap.
        if ("HUAWEI".equals(manufacturer)) {
            fusedClient = LocationServices.getFusedLocationProviderClient(this);
            settingsClient = LocationServices.getSettingsClient(this);
            //指定定位请求对象的属性
            huaweiRequest = new LocationRequest();
            // A new request is built on every start, so a changed interval or priority takes
            // effect.
            huaweiRequest.setInterval(intervalMs);
            huaweiRequest.setPriority(huaweiPriority);
            // The callback is created once and reused, so removeHuaweiUpdates can unregister the
            // same instance that was registered.
            if (huaweiCallback == null) {
                huaweiCallback = new LocationCallback() {
                    //定位结果回调
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult != null) {
                            List<HWLocation> locationList = locationResult.getHWLocationList();
                            // Only the first fix of a batch is kept, and an empty list sends no
                            // broadcast.
                            if (!locationList.isEmpty()) {
                                //List<HWLocation>中的第一个HWLocation对象存储了设备位置信息
                                HWLocation location = locationList.get(0);
                                LocationManager2.getInstance(WatchLocationService.this).setHwLocation(location);
                                Intent intent = new Intent("LocationReceiver_HWLocation");
                                LocalBroadcastManager.getInstance(WatchLocationService.this).sendBroadcast(intent);

                            }
                        }
                    }
                    //当获取到的设备位置信息可用状态变化时触发
                    @Override
                    public void onLocationAvailability(LocationAvailability locationAvailability) {
                        if (locationAvailability != null) {
                            Logger.info("WatchLocationService", "onLocationAvailability isLocationAvailable:" + locationAvailability.isLocationAvailable());
                        }
                    }
                };
            }
            requestHuaweiUpdates();
        } else {
            try {
                // The client and its options are built only once. Mode and interval are applied
                // again on every start.
                if (amapClient == null) {
                    amapClient = new AMapLocationClient(getApplicationContext());
                    amapOption = new AMapLocationClientOption();
                    amapOption.setLocationMode(amapMode);
                    amapOption.setInterval(intervalMs);
                    // Cached fixes and mock locations are turned off, each fix includes an
                    // address, and active Wi-Fi scanning is requested.
                    amapOption.setLocationCacheEnable(false);
                    amapOption.setNeedAddress(true);
                    amapOption.setMockEnable(false);
                    amapOption.setWifiActiveScan(true);
                    amapClient.setLocationOption(amapOption);
                }
                amapOption.setLocationMode(amapMode);
                amapOption.setInterval(intervalMs);
                amapClient.setLocationOption(amapOption);

                // When RomUtil.isEmui9Unsupported is true the options are still set, but no
                // listener is attached and location never starts.
                if (!RomUtil.isEmui9Unsupported()) {
                    amapClient.setLocationListener(amapListener);
                    amapClient.startLocation();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void stopLocation() {
        // Uses the same manufacturer check as startLocation, so it stops the same path that was
        // started.
        if ("HUAWEI".equals(manufacturer)) {
            removeHuaweiUpdates();
        } else {
            if (amapClient != null) {
                // The AMap client is only stopped here and kept for the next start; onDestroy
                // destroys it.
                amapClient.stopLocation();
                amapClient.unRegisterLocationListener(amapListener);
            }
        }
        releaseWakeLock();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopLocation repeats this release, which does nothing the second time because
        // releaseWakeLock checks the lock first.
        releaseWakeLock();
        stopLocation();
        running = false;
        if (amapClient != null) {
            amapClient.onDestroy();
            amapClient = null;
        }
    }

    private int ysMode = 3;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The value returned by super is discarded; the return value is chosen below.
        super.onStartCommand(intent, flags, startId);
        NetworkStateUtil.initNetworkMonitor(this);
        // Marks the foreground service with the location type, which Android 10 and later expect
        // for location access from a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(10001, NetworkStateUtil.createNotification(this, "locate", "location"),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            startForeground(10001, NetworkStateUtil.createNotification(this, "locate", "location"));
        }
        running = true;
        // A null intent comes from a sticky restart after the process was killed. Watch mode ended
        // with that process, so the fresh instance, which has no settings, stops below.
        if (intent != null && intent.getExtras() != null) {
            //获取参数
            Bundle bundle = intent.getExtras();
            // A missing key gives null for mode, 5000 ms for interval and 0 for hwMode and ysMode.
            // These values stay in fields for later start commands.
            amapMode = (AMapLocationClientOption.AMapLocationMode) bundle.getSerializable("mode");
            intervalMs = bundle.getLong("interval", 5000);
            huaweiPriority = bundle.getInt("hwMode");
            ysMode = bundle.getInt("ysMode");
            action = bundle.getString("action");
        }
        // Trace of start(context): its intent has no extras, so on a new instance action stays
        // null and neither branch matches. The service then remains in the foreground without
        // requesting fixes.
        if ("start".equalsIgnoreCase(action)) {
            startLocation();
            acquireWakeLock();
            return START_STICKY;
        } else if ("stop".equalsIgnoreCase(action) || intent == null) {
            if (running) {
                // stopForeground is skipped when RomUtil.isVivoOs15 is true; stopSelf still runs.
                if (!RomUtil.isVivoOs15()) {
                    stopForeground(true);
                }
                running = false;
            }
            stopSelf();
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Registered in startLocation and unregistered in stopLocation; it logs the mode, interval and
     * provider of every fix.
     */
    AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Logger.info("WatchLocationService", "onLocatsasaeSuccess-000: 当前定位模式" + amapMode + "" + "  " + intervalMs + "  " + aMapLocation.getProvider());
            // The fix is stored before the broadcast is sent, so a receiver reacting to it reads
            // the new fix.
            LocationManager2.getInstance(WatchLocationService.this).setAmapLocation(aMapLocation);
            Intent intent = new Intent("LocationReceiver_AMapLocation");
            LocalBroadcastManager.getInstance(WatchLocationService.this).sendBroadcast(intent);
        }
    };


    /**
     * 启动服务
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        startService(context, null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
