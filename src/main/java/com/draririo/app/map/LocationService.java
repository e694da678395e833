/*
 * Runs a started, unbound Android service that gets device positions from one of three location
 * providers and hands them to LocationManager2 for recording, POI-fence checks and local
 * broadcasts. Callers use startWithIntent, which applies the privacy and permission checks and
 * passes the mode, interval, route and foreground extras. onStartCommand turns those extras into a
 * timer period and a provider interval. startLocationTimer then either starts continuous route
 * capture or schedules a repeating RxJava tick that restarts the provider. Outside route capture
 * the provider stops after three counted fixes, and only the third is recorded and broadcast. A
 * static instance lets the static stop path shut down the running service.
 */
package com.draririo.app.map;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.LocationErrorReporter;
import com.mapbox.common.location.compat.LocationEngine;
import com.mapbox.common.location.compat.LocationEngineCallback;
import com.mapbox.common.location.compat.LocationEngineRequest;
import com.mapbox.common.location.compat.LocationEngineResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AndroidVersion;
import unnamed.Logger2;
import unnamed.AnrLogger;
import unnamed.PreferenceUtils;
import unnamed.ProviderResolver;
import unnamed.LocationEngineFactory;
import unnamed.ServiceNotificationHelper;
import unnamed.LocationPermissionGuard;
import unnamed.ChinaRegionChecker;

/**
 * 后台定位服务，支持高德、华为和Mapbox定位
 */
public class LocationService extends Service {

    /**
     * ID under which ServiceNotificationHelper posts the foreground notification in
     * enterForeground.
     */
    public static final int NOTIFICATION_ID = 10001;
    /**
     * Provider update interval in milliseconds during route capture; onStartCommand also raises
     * the timer period to at least this value then.
     */
    public static final long ROUTE_INTERVAL = 20_000L;
    /**
     * Device-mode distance filter given to the AMap option only during route capture; every other
     * start sets the filter back to 0.
     */
    public static final float DISTANCE_FILTER = 75.0f;
    /**
     * Timeout in milliseconds for each wake-lock acquire; the lock is not reference counted, so
     * every start command re-arms it for another 120 000 ms from that moment.
     */
    public static final long WAKE_LOCK_TIMEOUT = 120_000L;

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this object, so
     * destroying an older instance cannot clear a newer one. It is volatile so the static stop
     * path reads the current value.
     */
    public static volatile LocationService instance;

    /**
     * The only extra added is "foreground", so onStartCommand finds no action and ends this start
     * id, after entering foreground if that was requested.
     */
    public static void start(Context context) {
        startWithIntent(context, null);
    }

    public static void startWithIntent(Context context, Intent intent) {
        // Every start and stop is gated on the privacy flag; nothing happens before "has_agree" is
        // set.
        if (!PreferenceUtils.getBoolean("has_agree")) {
            Logger2.log("LocationService", "start skipped before privacy agreement");
            return;
        }
        Intent startIntent = new Intent(context, LocationService.class);
        if (intent != null) {
            startIntent.putExtras(intent);
        }
        try {
            if (intent != null && intent.getExtras() != null
                    && "stop".equalsIgnoreCase(intent.getExtras().getString("action"))) {
                // Copied into a local because the volatile field may be cleared between the null
                // check and the call.
                LocationService service = instance;
                if (service != null) {
                    // Tears down the live object directly: timer, providers, AMap client and wake
                    // lock. The stopService call below then triggers onDestroy, which repeats the
                    // same steps on already-cleared state.
                    service.shutdown();
                }
                AnrLogger.logStage(context, "LocationService.static_stop");
                context.stopService(startIntent);
                return;
            }
            // A foreground start needs the foreground-location check and a background start only
            // the general location check; a failed check returns without starting anything.
            boolean foreground = wantsForeground(intent);
            if (foreground) {
                if (!LocationPermissionGuard.checkForegroundLocationAllowed(context, "LocationService start")) {
                    return;
                }
            } else if (!LocationPermissionGuard.checkLocationAllowed(context, "LocationService start")) {
                return;
            }
            // The decision is written back as an explicit extra so onStartCommand knows whether it
            // must call startForeground.
            startIntent.putExtra("foreground", foreground);
            AnrLogger.logStage(context, "LocationService.static_start foreground=" + foreground);
            if (foreground) {
                // A service started this way must reach startForeground promptly, which is why
                // onStartCommand does that before any other check.
                context.startForegroundService(startIntent);
            } else {
                context.startService(startIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An explicit "foreground" extra decides, and getBoolean's default of true also counts a
     * non-boolean value under that key as true. Without the key the app state decides: a visible
     * app gives false, while a backgrounded or missing app object gives true.
     */
    public static boolean wantsForeground(@Nullable Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("foreground")) {
            return intent.getExtras().getBoolean("foreground", true);
        }
        return ZaiApp.getInstance() == null || ZaiApp.getInstance().inBackground;
    }

    /**
     * Handles each AMap callback. It stores and posts every fix, records and broadcasts only when
     * shouldBroadcast allows, then counts the fix and stops once reachedFixLimit holds.
     */
    public AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            AMapLocation effectiveLocation = location;
            // A null callback argument falls back to the client's last known location before the
            // callback is treated as empty.
            if (effectiveLocation == null && amapClient != null) {
                effectiveLocation = amapClient.getLastKnownLocation();
            }

            if (null != effectiveLocation) {
                Logger2.log("LocationManager", "onLocatsasaeSuccess-000: 当前定位模式" + locationMode + "  " + locationInterval + "  " + effectiveLocation.getProvider());
                Logger2.log("LocationManager", "onLocatsasaeSuccess-000:得到位置次数 " + locationCount);
                LocationManager2.getInstance(LocationService.this).setAmapLocation(effectiveLocation);
                LocationManager2.getInstance(LocationService.this).postEvent(effectiveLocation);
                if (shouldBroadcast()) {
                    // A zero latitude or longitude, or error code 12, is reported and returns
                    // before locationCount increments. In timer mode the count therefore stays at
                    // 2, and the next fix is tried again as the broadcast fix.
                    if (effectiveLocation.getLatitude() == 0 || effectiveLocation.getLongitude() == 0 ||
                            effectiveLocation.getErrorCode() == 12) {
                        LocationErrorReporter.reportLocationError(LocationService.this, effectiveLocation);
                        return;
                    }

                    // Record and broadcast time is in whole seconds; for example 12 345 ms becomes
                    // 12.
                    long time = System.currentTimeMillis() / 1000;
                    ChinaRegionChecker.getInstance().updateRegion(effectiveLocation.getLatitude(), effectiveLocation.getLongitude());
                    // The coordinate type comes from the AMap fix itself, whereas the HMS and
                    // Mapbox handlers always record "WGS".
                    String coordType = LocationManager2.amapCoordType(effectiveLocation);
                    LocationManager2.getInstance(LocationService.this).recordLocationWithPolicy(time, effectiveLocation.getLatitude(), effectiveLocation.getLongitude(),
                            effectiveLocation.getAccuracy(), effectiveLocation.getSpeed(), coordType, checkPoi, routeCapture);
                    // The fence check reads the position back from LocationManager2, so it runs
                    // after this fix has been handed over above.
                    if (checkPoi) checkPoiFence();

                    //发送广播让应用更新位置
                    Intent intent = new Intent();
                    intent.setAction("LocationReceiver_AMapLocation");
                    intent.putExtra("locationTime", time);
                    intent.putExtra("locationSource", "service");
                    LocalBroadcastManager.getInstance(LocationService.this).sendBroadcast(intent);
                }
                // Counting after the broadcast check makes the third fix the broadcast one. Counts
                // 0 and 1 are skipped and count 2 is broadcast; the count then reaches 3 and the
                // provider stops.
                locationCount = locationCount + 1;
                if (reachedFixLimit()) {
                    Logger2.log("LocationManager", "onLocatsasaeSuccess-000: 停止定位" + locationMode + "  " + locationInterval + "  " + effectiveLocation.getProvider());
                    stopLocating();
                }
            } else {
                long time = System.currentTimeMillis()/1000;
                // With no fix at all, a zero point tagged GCJ is passed on, but
                // uploadRouteLocation drops it unless route capture is on.
                uploadRouteLocation(time, 0,0,0,0, "GCJ");
            }
        }
    };
    /**
     * HMS request priority; onStartCommand overwrites it from "hwMode", and getInt yields 0 when
     * that extra is absent.
     */
    public int locationPriority = 100;
    /**
     * Created once and kept, so removeHuaweiUpdates passes the same object that was registered.
     */
    public LocationCallback locationCallback;//华为
    public FusedLocationProviderClient fusedClient;
    public LocationRequest locationRequest;
    public SettingsClient settingsClient;
    public AMapLocationClient amapClient;
    public AMapLocationClientOption amapOption;
    public LocationEngine mapboxEngine;
    /**
     * Created once and reused across new engines, so stopLocationInternal can remove exactly the
     * registered callback.
     */
    public LocationEngineCallback<LocationEngineResult> mapboxCallback;
    /**
     * Provider name from ProviderResolver at the last provider start; stopLocationInternal only
     * logs it.
     */
    public String mapProvider;
    public AMapLocationClientOption.AMapLocationMode locationMode;
    /**
     * Provider update interval in ms: 3 000 normally, ROUTE_INTERVAL during route capture.
     */
    public long locationInterval;
    /**
     * Timer period in ms between provider restarts; outside route capture it is above four times
     * locationInterval.
     */
    public long interval;
    /**
     * Last "action" extra: "start" runs the timer, "stop" stops the service, and anything else
     * ends only this start id.
     */
    public String action;
    /**
     * Fixes counted since the provider last started; reset on each timer start and each stop, and
     * read by shouldBroadcast and reachedFixLimit.
     */
    public int locationCount;
    public boolean checkPoi;
    /**
     * Route capture keeps one provider running with no timer, records every fix and never reaches
     * the fix limit.
     */
    public boolean routeCapture;
    public boolean foregroundRequested = true;
    /**
     * amapStarted marks a running client and amapStarting a start call in progress. Both block
     * re-entry in startAmapLocation, and stopping clears both.
     */
    public boolean amapStarted;
    public boolean amapStarting;
    /**
     * True from startLocationTimer until stopTimer, including route mode, where no subscription
     * exists.
     */
    public boolean timerStarted;
    /**
     * Snapshot of the settings the running timer started with; isSameTimerConfig compares it so a
     * repeated start command that changes nothing skips the restart.
     */
    public long savedInterval;
    public long savedLocationInterval;
    public AMapLocationClientOption.AMapLocationMode savedMode;
    public boolean savedRoute;
    public boolean savedForeground;
    public boolean savedCheckPoi;

    public Disposable timerDisposable;
    public PowerManager.WakeLock wakeLock = null;//电源锁

    /**
     * Whether this service's own calls have put it in the foreground; it makes enterForeground and
     * exitForeground idempotent.
     */
    public boolean inForegroundFlag = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


    /**
     * 定位进入前台保活
     *
     * @return 是否处于前台
     */
    public final boolean enterForeground() {
        // Repeat calls return at once, so each provider start can call this without reposting the
        // notification.
        if (inForegroundFlag) {
            return true;
        } else if (!LocationPermissionGuard.checkForegroundLocationAllowed(this, "LocationService foreground")) {
            // Without foreground-location permission the service stops itself.
            stopSelf();
            return false;
        }
        try {
            ServiceNotificationHelper.startForegroundNotification(this, NOTIFICATION_ID, 8);
            inForegroundFlag = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            inForegroundFlag = false;
            stopSelf();
            Logger2.log("LocationService", "failed to enter foreground:" + e.getMessage());
            return false;
        }
    }

    public final void startHuaweiLocation() {
        // Client, settings client and request are rebuilt on every start from the current
        // locationInterval and locationPriority; the callback below is created only once.
        fusedClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        locationRequest = new LocationRequest();
        locationRequest.setInterval(locationInterval);
        locationRequest.setPriority(locationPriority);
        if (null == locationCallback) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    if (locationAvailability != null) {
                        boolean flag = locationAvailability.isLocationAvailable();
                        Logger2.log("LocationManager", "onLocationAvailability isLocationAvailable:" + flag);
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult != null) {
                        // Only the first HWLocation of each result is used, and an empty list is
                        // ignored without being counted.
                        List<HWLocation> locations = locationResult.getHWLocationList();
                        if (!locations.isEmpty()) {
                            HWLocation location = locations.get(0);
                            Logger2.log("LocationManager", "onLocatsasaeSuccess-000: 当前定位模式" + locationMode + "  " + locationInterval + "  " + location.getProvider());
                            LocationManager2.getInstance(LocationService.this).setHuaweiLocation(location);
                            LocationManager2.getInstance(LocationService.this).postEvent(location);
                            if (shouldBroadcast()) {
                                long time = System.currentTimeMillis() / 1000;
                                ChinaRegionChecker.getInstance().updateRegion(location.getLatitude(), location.getLongitude());
                                LocationManager2.getInstance(LocationService.this).recordLocationWithPolicy(time, location.getLatitude(), location.getLongitude(),
                                        location.getAccuracy(), location.getSpeed(), "WGS", checkPoi, routeCapture);
                                if (checkPoi) checkPoiFence();
                                Intent intent = new Intent();
                                intent.setAction("LocationReceiver_HWLocation");
                                intent.putExtra("locationTime", time);
                                intent.putExtra("locationSource", "service");
                                LocalBroadcastManager.getInstance(LocationService.this).sendBroadcast(intent);
                            }
                            locationCount = locationCount + 1;
                            if (reachedFixLimit()) {
                                stopLocating();
                            }
                        }
                    }
                }
            };
        }
        // Updates are registered only after the settings check passes; see requestHuaweiUpdates.
        requestHuaweiUpdates();
    }


    public void startLocationByProvider() {
        // Entering foreground on every provider start restores the notification that
        // onStartCommand removes before starting the timer.
        if (foregroundRequested) {
            enterForeground();
        }
        // The provider is resolved again on each tick, so a different answer from ProviderResolver
        // takes effect at the next restart.
        mapProvider = ProviderResolver.resolve(getApplicationContext());
        switch (mapProvider) {
            case "AMAP":
                startAmapLocation();
                break;
            case "HUAWEI":
                startHuaweiLocation();
                break;
            case "MAPBOX_ENGINE":
                startMapboxLocation();
                break;
            // Any other provider name falls back to AMap.
            default:
                startAmapLocation();
                break;
        }
    }

    public final void startMapboxLocation() {
        try {
            // A new engine is created on every start while the callback is reused;
            // stopLocationInternal removes that callback from whichever engine is current.
            mapboxEngine = LocationEngineFactory.create(getApplicationContext());
            // The interval and the fastest interval both equal locationInterval, so one rate
            // governs the update stream.
            LocationEngineRequest request = new LocationEngineRequest.Builder(locationInterval)
                    .setPriority(0)
                    .setFastestInterval(locationInterval)
                    .build();
            if (null == mapboxCallback) {
                mapboxCallback = new LocationEngineCallback<LocationEngineResult>() {
                    @Override
                    public void onSuccess(LocationEngineResult result) {
                        if (result != null && result.getLastLocation() != null) {
                            processMapboxLocation(result.getLastLocation());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Logger2.log("LocationService", "mapbox onFailure: " + exception.getMessage());
                    }
                };
            }
            // Callbacks are delivered on the main looper.
            mapboxEngine.requestLocationUpdates(request, mapboxCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger2.log("LocationService", "mapbox SecurityException: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启用定位、启动定时器
     */
    public final void startLocationTimer() {
        // A repeated start command with identical settings leaves the running timer and provider
        // untouched, so their fix count is not reset.
        if (isSameTimerConfig()) {
            AnrLogger.logStage(this, "LocationService.timer_skip_same_config interval=" + interval + " locationInterval=" + locationInterval + " mode=" + locationMode);
            return;
        }
        locationCount = 0;
        // The old subscription is disposed first so it cannot restart a provider while the new
        // settings are applied. false keeps the foreground state while all providers stop.
        stopTimer();
        //需要先停止定位后，再设置新的配置
        stopLocationWith(false);

        timerStarted = true;
        // The snapshot is taken before starting, so a later identical command is recognised by
        // isSameTimerConfig.
        savedInterval = interval;
        savedLocationInterval = locationInterval;
        savedMode = locationMode;
        savedRoute = routeCapture;
        savedForeground = foregroundRequested;
        savedCheckPoi = checkPoi;

        AnrLogger.logStage(this, "LocationService.timer_start interval=" + interval + " locationInterval=" + locationInterval + " route=" + routeCapture);

        // Route capture starts the provider once and leaves it running; no timer is created and
        // reachedFixLimit never stops it.
        if (routeCapture) {
            startLocationByProvider();
            return;
        }

        // startWith(0) makes the first tick fire immediately, then interval fires every interval
        // ms; with 15 000 ms, ticks come at 0, 15 and 30 s. Each tick is observed on the main
        // thread and restarts locating.
        timerDisposable = Observable.interval(interval, TimeUnit.MILLISECONDS)
                .startWith(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger2.log("LocationManager", "startLocationTimer: 定时器定位,间隔:" + locationInterval + "ms");
                        startLocationByProvider();
                    }
                });
    }

    /**
     * 设置参数，启动定位
     */
    public final void startAmapLocation() {
        // Both flags guard against re-entry; stopLocationInternal clears them, so the tick after a
        // stop can start the client again.
        if (amapStarting || amapStarted) {
            AnrLogger.logStage(this, "LocationService.amap_start_skip starting=" + amapStarting + " started=" + amapStarted);
            return;
        }
        amapStarting = true;
        try {
            // The client and option are created once and reused across restarts until
            // destroyAmapClient runs during teardown.
            if (amapClient == null) {
                AnrLogger.logStage(this, "LocationService.amap_client_create");
                amapClient = new AMapLocationClient(getApplicationContext());
                amapOption = new AMapLocationClientOption();
            }
            amapOption.setLocationMode(locationMode);
            amapOption.setInterval(locationInterval);
            // Route capture sets the transport purpose and the distance filter. The else branch
            // resets the filter to 0 because the reused option may still hold the route value.
            if (routeCapture) {
                amapOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
                amapOption.setDeviceModeDistanceFilter(DISTANCE_FILTER);
            } else {
                amapOption.setDeviceModeDistanceFilter(0);
            }
            amapOption.setLocationCacheEnable(false);
            amapOption.setNeedAddress(true);
            amapOption.setMockEnable(false);
            amapClient.setLocationOption(amapOption);
            amapClient.setLocationListener(amapListener);
            AnrLogger.logStage(this, "LocationService.amap_start_begin interval=" + locationInterval + " mode=" + locationMode + " route=" + routeCapture);
            amapClient.startLocation();
            // amapStarted is set only after startLocation returns; an exception leaves it false so
            // the next tick tries again.
            amapStarted = true;
            AnrLogger.logStage(this, "LocationService.amap_start_end");
        } catch (Exception e) {
            amapStarted = false;
            e.printStackTrace();
            AnrLogger.logError(this, "LocationService.amap_start_failed", e);
        } finally {
            // finally clears amapStarting on both paths, so a failed start never blocks later
            // ones.
            amapStarting = false;
        }
    }

    /**
     * 获取位置请求更新，间隔等
     */
    public final void requestHuaweiUpdates() {
        try {
            // The settings check must pass before updates are requested. A failure at either stage
            // is only logged, and the HMS path then delivers no fixes until the next restart.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            LocationSettingsRequest request = builder.build();
            settingsClient.checkLocationSettings(request).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper()).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void Void) {
                            Logger2.log("LocationManager", "requestLocationUpdatesWithCallback onSuccess");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Logger2.log("LocationManager", "requestLocationUpdatesWithCallback onFailure:" + e.getMessage());
                        }
                    });
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.log("LocationManager", "checkLocationSetting onFailure:" + e.getMessage());
                }
            });
        } catch (Exception e) {
            Logger2.log("LocationManager", "requestLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    /**
     * 停止定位，清除“定位器“
     */
    public void stopLocating() {
        // Called by all three fix handlers once reachedFixLimit holds.
        stopLocationWith(true);
    }

    /**
     * Stops all providers but keeps the AMap client. The flag only decides whether foreground
     * state may be dropped; the interval subscription is disposed only by stopTimer.
     */
    public void stopLocationWith(boolean stopTimer) {
        stopLocationInternal(stopTimer, false);
    }

    /**
     * destroyClient is true only from shutdown and onDestroy.
     */
    public final void stopLocationInternal(boolean stopTimer, boolean destroyClient) {
        AnrLogger.logStage(this, "LocationService.stopLocation destroy=" + destroyClient + " amapStarted=" + amapStarted + " mode=" + mapProvider);
        if (amapClient != null) {
            // Stop and unregister are wrapped so a failing client still lets the flags below be
            // reset.
            try {
                amapClient.stopLocation();
                amapClient.unRegisterLocationListener(amapListener);
            } catch (Exception e) {
                AnrLogger.logError(this, "LocationService.amap_stop_failed", e);
            }
        }
        // Cleared in every case so startAmapLocation can run again on the next tick.
        amapStarted = false;
        amapStarting = false;
        // Updates from every provider are removed whatever mapProvider names, so switching
        // providers between ticks leaves none of the earlier ones registered.
        if (mapboxEngine != null && mapboxCallback != null) {
            try {
                mapboxEngine.removeLocationUpdates(mapboxCallback);
            } catch (Exception ignored) {
            }
        }
        removeHuaweiUpdates();//华为
        if ("HUAWEI".equals(mapProvider)) {
        } else if ("MAPBOX_ENGINE".equals(mapProvider)) {
        }
        // Reset so the next provider start counts fixes from zero.
        locationCount = 0;
        if (destroyClient) {
            destroyAmapClient();
        }
        if (stopTimer) {
            // Foreground is kept while isBackgroundGoodFix holds. Otherwise the flag is cleared,
            // and stopForeground is skipped when AndroidVersion.isRestricted() is true.
            if (inForegroundFlag && !isBackgroundGoodFix()) {
                if (!AndroidVersion.isRestricted()) {
                    try {
                        stopForeground(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                inForegroundFlag = false;
            }
        }
    }

    /**
     * Same teardown as onDestroy, followed by stopSelf; the static stop path uses it to release
     * everything at once.
     */
    public final void shutdown() {
        stopTimer();
        stopLocationInternal(true, true);
        releaseWakeLock();
        stopSelf();
    }

    /**
     * Clearing timerStarted makes isSameTimerConfig false afterwards, so the next start command
     * always restarts.
     */
    public final void stopTimer() {
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        timerStarted = false;
        savedMode = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A service started with startForegroundService must call startForeground promptly.
        // Foreground is therefore entered before the privacy check, which undoes it if consent is
        // missing.
        boolean foreground = intent != null && intent.getBooleanExtra("foreground", false);
        AnrLogger.logStage(this, "LocationService.onStartCommand startId=" + startId + " foreground=" + foreground);
        if (foreground && !enterForeground()) {
            return START_NOT_STICKY;
        }
        if (!PreferenceUtils.getBoolean("has_agree")) {
            Logger2.log("LocationService", "onStartCommand skipped before privacy agreement");
            exitForeground();
            stopSelfResult(startId);
            return START_NOT_STICKY;
        }
        if (intent != null && intent.getExtras() != null) {
            //获取Intent中的定位模式；
            Bundle bundle = intent.getExtras();
            // mode is null when absent, and interval defaults to 15 000 ms.
            locationMode = (AMapLocationClientOption.AMapLocationMode) bundle.getSerializable("mode");
            interval = bundle.getLong("interval", 15000);
            locationPriority = bundle.getInt("hwMode");
            action = bundle.getString("action");
            checkPoi = bundle.getBoolean("isCheckPOI");
            routeCapture = bundle.getBoolean("routeCapture", false);
            foregroundRequested = bundle.getBoolean("foreground", true);
            AnrLogger.logStage(this, "LocationService.command action=" + action + " interval=" + interval + " mode=" + locationMode + " route=" + routeCapture + " foreground=" + foregroundRequested);
            // A background "start" re-checks the general location permission here; a foreground
            // one was already checked by enterForeground.
            if ("start".equalsIgnoreCase(action) && !foregroundRequested && !LocationPermissionGuard.checkLocationAllowed(this, "LocationService command")) {
                stopSelfResult(startId);
                return START_NOT_STICKY;
            }
            // For a normal start, an interval of 15 000 is kept because it exceeds 4 × 3 000 = 12
            // 000, while 10 000 is raised to 12 000. A route start sets locationInterval to 20 000
            // and interval to max(15 000, 20 000) = 20 000, bypassing the four-times rule.
            locationInterval = 3_000;
            if (routeCapture) {
                locationInterval = ROUTE_INTERVAL;
                interval = Math.max(interval, locationInterval);
            }
            if (!routeCapture && interval <= locationInterval * 4) {
                interval = locationInterval * 4;
            }

            if ("start".equalsIgnoreCase(action)) {
                if (foregroundRequested && !enterForeground()) {
                    stopSelfResult(startId);
                    return START_NOT_STICKY;
                }
                // Foreground state is dropped before the timer starts; startLocationByProvider
                // re-enters it on each provider start while foregroundRequested is true.
                if (inForegroundFlag) {
                    exitForeground();
                }
                // The wake lock is armed right after the timer starts and lasts WAKE_LOCK_TIMEOUT
                // unless another start command renews it.
                startLocationTimer();
                //获取电源锁
                acquireWakeLock();

            } else if ("stop".equalsIgnoreCase(action)) {
                if (inForegroundFlag) {
                    exitForeground();
                }
                // stopSelf ends the service whatever start ids are pending, and onDestroy then
                // runs the full teardown.
                stopSelf();
            } else {
                // With an unknown or missing action, stopSelfResult(startId) stops only if no
                // newer start command has arrived, so a timer from a later command survives.
                stopSelfResult(startId);
            }
        } else {
            exitForeground();
            stopSelfResult(startId);
        }
        // The service is never sticky: if its process is killed the system does not recreate it,
        // and locating resumes only when a caller starts it again.
        return START_NOT_STICKY;
    }

    public final void destroyAmapClient() {
        if (amapClient != null) {
            try {
                AnrLogger.logStage(this, "LocationService.amap_client_destroy");
                // Errors from onDestroy are ignored because the reference and flags are cleared
                // either way.
                amapClient.onDestroy();
            } catch (Exception ignored) {
            }
            amapClient = null;
            amapOption = null;
            amapStarted = false;
            amapStarting = false;
        }
    }

    /**
     * 退出前台保活
     */
    public final void exitForeground() {
        if (!inForegroundFlag) return;
        if (!AndroidVersion.isRestricted()) {
            try {
                stopForeground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        inForegroundFlag = false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start commands.
        return null;
    }

    /**
     * 停止定时器和定位，释放电源锁
     */
    @Override
    public void onDestroy() {
        // Teardown order: the timer first so no tick restarts a provider, then the providers with
        // the AMap client destroyed, then the wake lock.
        stopTimer();
        stopLocationInternal(true, true);
        releaseWakeLock();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
     */
    public final void acquireWakeLock() {
        // The lock is created once; with reference counting off, repeated acquires do not stack
        // and a single release frees it.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
            // 关闭引用计数
            wakeLock.setReferenceCounted(false);
        }
        // Each timed acquire restarts the timeout, so if never released the lock expires 120 000
        // ms after the last start command.
        if (null != wakeLock) wakeLock.acquire(WAKE_LOCK_TIMEOUT);
    }

    /**
     * Mapbox counterpart of the AMap and HMS handlers with the same count-and-broadcast rules; it
     * records coordinates as WGS and broadcasts under the generic action.
     */
    public final void processMapboxLocation(Location location) {
        Logger2.log("LocationService", "mapbox location: " + location.getProvider() + "," + location.getLatitude() + "," + location.getLongitude());
        LocationManager2.getInstance(this).setMapboxLocation(location);
        LocationManager2.getInstance(this).postEvent(location);
        if (shouldBroadcast()) {
            long time = System.currentTimeMillis() / 1000;
            ChinaRegionChecker.getInstance().updateRegion(location.getLatitude(), location.getLongitude());
            LocationManager2.getInstance(this).recordLocationWithPolicy(time, location.getLatitude(), location.getLongitude(),
                    location.getAccuracy(), location.getSpeed(), "WGS", checkPoi, routeCapture);
            if (checkPoi) checkPoiFence();
            Intent intent = new Intent();
            intent.setAction("LocationReceiver_GenericLocation");
            intent.putExtra("locationTime", time);
            intent.putExtra("locationSource", "service");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        locationCount = locationCount + 1;
        if (reachedFixLimit()) {
            stopLocating();
        }
    }

    /**
     * Decides POI enter, exit or change events by comparing the POI around the current position
     * with the one saved by the previous check.
     */
    public final void checkPoiFence() {
        String poiString = PreferenceUtils.getString("poi_pos_list");
        if (!TextUtils.isEmpty(poiString)) {
            // The list is parsed from preferences on every call. Entries tagged WGS are converted
            // to GCJ-02 in memory only, so every distance below compares GCJ-02 coordinates.
            List<POIPointEntity> entities = new Gson().fromJson(poiString, new TypeToken<List<POIPointEntity>>() {
            }.getType());
            if (entities == null || entities.size() == 0) return;
            for (POIPointEntity entity : entities) {
                if ("WGS".equalsIgnoreCase(entity.getCoordinate())) {
                    CoordTransform.LatLng2 pair = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(entity.getLat(), entity.getLng()));
                    entity.setLat(pair.getLat());
                    entity.setLng(pair.getLng());
                }
            }
            // The current position is converted to GCJ-02 according to its source and coordinate
            // type, matching the converted POI list.
            CoordTransform.LatLng2 pair = LocationManager2.toGcjBySource(LocationManager2.getInstance(this).getLatitude(),
                    LocationManager2.getInstance(this).getLongitude(),
                    LocationManager2.getInstance(this).getSource(),
                    LocationManager2.getInstance(this).getCoordType());
            double lat = pair.getLat();
            double lng = pair.getLng();
            /**
             * 获取上一次的位置信息
             */
            POIPointEntity lastPoiEntity = PreferenceUtils.getObject("last_poi_point", POIPointEntity.class);
            /**
             * 获取当前所在的位置信息
             */
            POIPointEntity currentPoiEntity = null;
            // A zero latitude or longitude counts as no position and leaves currentPoiEntity null,
            // which reports an exit if a POI was saved.
            if (lat != 0 && lng != 0) {
                for (POIPointEntity entity : entities) {
                    // The first POI in list order within 125 by calculateLineDistance wins, not
                    // the nearest. With entries at 120 and then 30, the one at 120 is chosen.
                    if (AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(entity.getLat(), entity.getLng())) <= 125) {
                        currentPoiEntity = entity;
                        break;
                    }
                }
            }
            // None to some reports enter, and some to none reports exit and clears the saved POI.
            // A different pid ID reports change; the same POI twice reports nothing.
            if (null == lastPoiEntity) {
                if (null != currentPoiEntity) {
                    LocationManager2.getInstance(this).reportEvent("poi_service_enter", false);
                    PreferenceUtils.putObject("last_poi_point", currentPoiEntity);//存入本地
                }
            } else {
                if (null == currentPoiEntity) {
                    LocationManager2.getInstance(this).reportEvent("poi_service_exit", false);
                    PreferenceUtils.putObject("last_poi_point", null);
                } else {
                    if (!lastPoiEntity.getPidID().equals(currentPoiEntity.getPidID())) {
                        LocationManager2.getInstance(this).reportEvent("poi_service_change", false);
                        PreferenceUtils.putObject("last_poi_point", currentPoiEntity);
                    }
                }
            }
        }
    }

    /**
     * Records only during route capture. A zero timestamp is replaced by the current second, and
     * the route flag is always passed as true.
     */
    public final void uploadRouteLocation(long timestamp, double lat, double lng, float accuracy, float speed, String coordType) {
        if (!routeCapture) return;
        long locationTime = timestamp == 0 ? System.currentTimeMillis() / 1000 : timestamp;
        LocationManager2.getInstance(this).recordLocationWithPolicy(locationTime, lat, lng, accuracy, speed, coordType, checkPoi, true);
    }

    public final boolean isSameTimerConfig() {
        // Route mode has no subscription, so routeCapture stands in for the live-timer check.
        // Every saved field must match, so a new interval of 20 000 against a saved 15 000 forces
        // a restart.
        return timerStarted && (routeCapture || (timerDisposable != null && !timerDisposable.isDisposed()))
                && savedInterval == interval
                && savedLocationInterval == locationInterval
                && savedMode == locationMode
                && savedRoute == routeCapture
                && savedForeground == foregroundRequested
                && savedCheckPoi == checkPoi;
    }

    public final void releaseWakeLock() {
        if (wakeLock != null) {
            // Releases only while held, since a timed lock may already have expired; the field is
            // then cleared so acquireWakeLock builds a fresh lock.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    public final void removeHuaweiUpdates() {
        // Removal results arrive asynchronously and are only logged; the client and callback
        // fields are kept for the next start.
        if (fusedClient != null && locationCallback != null) {
            try {
                fusedClient.removeLocationUpdates(locationCallback)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void Void) {
                                Logger2.log("LocationManager", "removeLocationUpdatesWithCallback onSuccess");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger2.log("LocationManager", "removeLocationUpdatesWithCallback onFailure:" + e.getMessage());
                    }
                });
            } catch (Exception e) {
                Logger2.log("LocationManager", "removeLocationUpdatesWithCallback:" + e.getMessage());
            }
        }
    }

    /**
     * Compares the two most recent stored locations and reports movement when they lie more than
     * 275 apart by calculateLineDistance.
     */
    public final void checkSampledMovement() {
        if (ZaiApp.getInstance() == null || !ZaiApp.isStoreOpen()) return;
        List<LocateEntity> entities = ZaiApp.queryRecentLocations(2);
        // Anything but exactly two entries, including an empty store, is ignored.
        if (entities == null || entities.size() != 2) return;
        LocateEntity current = entities.get(0);
        LocateEntity previous = entities.get(1);
        double distance = AMapUtils.calculateLineDistance(
                new LatLng(current.getLat(), current.getLng()),
                new LatLng(previous.getLat(), previous.getLng()));
        // Written as !(distance <= 275) so a NaN distance also reports movement; 300 reports, 275
        // does not.
        if (!(distance <= 275)) {
            LocationManager2.getInstance(this).reportEvent("service_sampled_movement", false);
        }
    }

    public final boolean isBackgroundGoodFix() {
        // True only when the app is in the background, LocationManager2 uses its background locate
        // type and BackgroundLocationPolicy is in MOVING_GOOD_FIX. stopLocationInternal then keeps
        // the foreground notification.
        return ZaiApp.getInstance() != null
                && ZaiApp.getInstance().inBackground
                && LocationManager2.locateType == LocationManager2.LOCATE_BACKGROUND
                && BackgroundLocationPolicy.getState() == BackgroundLocationPolicy.State.MOVING_GOOD_FIX;
    }

    public final boolean shouldBroadcast() {
        // Route capture broadcasts every fix; otherwise only the fix handled while locationCount
        // is 2, the third since the provider started.
        return routeCapture || locationCount == 2;
    }

    public final boolean reachedFixLimit() {
        // Checked after the count increments, so 3 means the third fix was handled; never true
        // during route capture.
        return !routeCapture && locationCount >= 3;
    }

}
