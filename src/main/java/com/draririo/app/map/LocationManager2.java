/*
 * Process-wide singleton that coordinates location sampling and reporting. startLocation and init
 * start LocationService with an interval and enqueue a periodic LocationWorker; startLocating
 * switches watch mode on and off through WatchLocationService or WatchWorker. The set methods
 * store each source's fix and the newest fix of any source (lastLocation, source, coordType),
 * which reportEvent and uploadLocation use as fallbacks. recordLocationWithPolicy lets
 * BackgroundLocationPolicy decide which fixes are saved and uploaded. uploadLocation keeps offline
 * or failed fixes in the un-uploaded table, and uploadKept sends them as one batch after the next
 * successful single upload.
 */
package com.draririo.app.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationRequest;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.DaoSession;
import com.draririo.app.entity.app.LocateEntity;
import com.draririo.app.entity.app.LocateUnUploadEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.Logger;
import com.draririo.app.util.NetworkUtil;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.workmanager.LocationWorker;
import com.draririo.app.workmanager.WatchWorker;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import event.MessageEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 定位管理：启动后台定位服务与任务，保存各定位源的最新位置并广播，
 * 按后台定位策略记录、上传位置；离线或上传失败的位置暂存，下次上传成功后批量补传。
 */
public class LocationManager2 {

    private static final String TAG = "LocationManager";
    /**
     * currentMode: 1 normal sampling, 3 watch (a friend is watching, fast fixes).
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_WATCH = 3;
    /**
     * locateType: how the service samples, 1 in foreground, 5 adaptive background sampling.
     */
    public static final int LOCATE_FOREGROUND = 1;
    public static final int LOCATE_BACKGROUND = 5;
    public static final String LOCATION_WORK = "location_periodic";
    public static final String LOCATION_ONCE_WORK = "location_once";
    public static final String WATCH_WORK = "watch_location";

    /**
     * Static and volatile, so the mode is shared across threads and by every caller.
     */
    public static volatile int currentMode = MODE_NORMAL;
    /**
     * Rewritten each time startService runs, from whether the app is in the background at that
     * moment.
     */
    public static volatile int locateType = LOCATE_FOREGROUND;

    private static LocationManager2 instance;

    public final Context context;
    /**
     * Set once sampling has been started after the user's consent.
     */
    public boolean started;
    public boolean initialized;
    /**
     * Set by setOnceUpload. The next policy evaluation then keeps its fix regardless of the
     * policy, and the flag is cleared once a fix is stored.
     */
    private boolean onceUpload;
    private AMapLocation amapLocation;
    private HWLocation hwLocation;
    private Location mapboxLocation;
    private Location ysLocation;
    /**
     * Newest fix from any source: an AMapLocation, an HWLocation or a Location.
     */
    private Object lastLocation;
    private String source = "";
    /**
     * GCJ until a fix from some source sets it.
     */
    private String coordType = "GCJ";
    private LocateReceiver locateReceiver;
    /**
     * Lets only one batch upload run at a time. It is read and written on the main thread, where
     * the request callbacks are delivered.
     */
    private boolean uploadingKept;

    private LocationManager2(Context context) {
        this.context = context;
    }

    public static synchronized LocationManager2 getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton holds no activity; it falls back to
            // the given context if none is available.
            Context app = context.getApplicationContext();
            instance = new LocationManager2(app != null ? app : context);
        }
        return instance;
    }

    public void init() {
        init(true);
    }

    /**
     * Listens to the location broadcasts (watch fixes are uploaded as they come) and starts
     * sampling; foreground asks the service to show its notification.
     */
    public void init(boolean foreground) {
        initialized = true;
        // The receiver is created once; later init calls only restart sampling.
        if (locateReceiver == null) {
            locateReceiver = new LocateReceiver(context);
            locateReceiver.startListening(new LocateReceiver.LocationListener() {
                @Override
                public void onAmapLocation(AMapLocation location, long locationTime, String source) {
                    // AMap fixes carry their own coordinate type; Huawei and the third source are
                    // always WGS.
                    onWatchFix(source, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getSpeed(), amapCoordType(location));
                }

                @Override
                public void onHwLocation(HWLocation location, long locationTime, String source) {
                    onWatchFix(source, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getSpeed(), "WGS");
                }

                @Override
                public void onYsLocation(Location location, String source) {
                    onWatchFix(source, location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getSpeed(), "WGS");
                }
            });
        }
        startLocation(foreground);
    }

    public void startLocation() {
        startService(null);
    }

    public void startLocation(boolean foreground) {
        startService(foreground);
    }

    /**
     * Starts the timed sampling of LocationService (15 s in foreground, the policy's interval in
     * background) and the periodic LocationWorker that keeps sampling when the service is gone.
     */
    private void startService(Boolean foreground) {
        // Nothing starts before the user's consent, stored as the has_agree preference.
        if (!PrefsUtil.getBoolean("has_agree")) {
            return;
        }
        started = true;
        // With no application instance, the app is treated as being in the background.
        boolean background = ZaiApp.getInstance() == null || ZaiApp.getInstance().inBackground;
        locateType = background ? LOCATE_BACKGROUND : LOCATE_FOREGROUND;
        Intent intent = new Intent();
        intent.putExtra("action", "start");
        intent.putExtra("mode", AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 15000 ms in the foreground, otherwise the policy's interval.
        intent.putExtra("interval", background ? BackgroundLocationPolicy.getIntervalMs() : 15000L);
        intent.putExtra("hwMode", LocationRequest.PRIORITY_HIGH_ACCURACY);
        intent.putExtra("isCheckPOI", true);
        // The foreground extra is sent only when the caller gave a value; startLocation() leaves
        // it out.
        if (foreground != null) {
            intent.putExtra("foreground", foreground.booleanValue());
        }
        LocationService.startWithIntent(context, intent);
        // Uses the same policy interval. WorkManager raises periodic intervals shorter than 15
        // minutes to 15 minutes.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(LocationWorker.class,
                BackgroundLocationPolicy.getIntervalMs(), TimeUnit.MILLISECONDS)
                .setInputData(workerInput(false)).build();
        // KEEP leaves an existing periodic job untouched, so a changed policy interval does not
        // reach the worker until that job is cancelled.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(LOCATION_WORK, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * One fix now, through LocationWorker, stored and uploaded whatever the policy says when
     * pushRequested (the server asked for it).
     */
    public void setOnceUpload(boolean pushRequested) {
        if (!PrefsUtil.getBoolean("has_agree")) {
            return;
        }
        // Remembered here so that the next recordLocationWithPolicy call keeps its fix; the worker
        // also receives the flag as input.
        onceUpload = pushRequested;
        // REPLACE cancels a still pending once-request, so only the latest one runs.
        WorkManager.getInstance(context).enqueueUniqueWork(LOCATION_ONCE_WORK, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(LocationWorker.class).setInputData(workerInput(pushRequested)).build());
    }

    private Data workerInput(boolean onceUpload) {
        return new Data.Builder()
                .putString("mode", AMapLocationClientOption.AMapLocationMode.Hight_Accuracy.name())
                .putInt("hwMode", LocationRequest.PRIORITY_HIGH_ACCURACY)
                .putBoolean("isCheckPOI", true)
                .putBoolean("isOnceUploadLocation", onceUpload)
                .build();
    }

    /**
     * Watch mode: fixes every freqSec seconds, from WatchLocationService while the app is in
     * foreground, from WatchWorker in background (where a foreground service may not start).
     */
    public void startLocating(boolean watch, int freqSec) {
        if (watch) {
            currentMode = MODE_WATCH;
            // A frequency below 1 second becomes 1 second; for example, 5 becomes 5000 ms.
            long interval = Math.max(1, freqSec) * 1000L;
            // Without an application instance, the worker path is taken.
            if (ZaiApp.getInstance() != null && !ZaiApp.getInstance().inBackground) {
                Intent intent = new Intent();
                intent.putExtra("action", "start");
                intent.putExtra("mode", AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                intent.putExtra("interval", interval);
                intent.putExtra("hwMode", LocationRequest.PRIORITY_HIGH_ACCURACY);
                WatchLocationService.startService(context, intent);
            } else {
                Data data = new Data.Builder()
                        .putString("mode", AMapLocationClientOption.AMapLocationMode.Hight_Accuracy.name())
                        .putLong("interval", interval)
                        .putInt("hwMode", LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .putString("action", "start")
                        .build();
                // REPLACE restarts the watch worker with the new interval.
                WorkManager.getInstance(context).enqueueUniqueWork(WATCH_WORK, ExistingWorkPolicy.REPLACE,
                        new OneTimeWorkRequest.Builder(WatchWorker.class).setInputData(data).build());
            }
        } else if (currentMode == MODE_WATCH) {
            currentMode = MODE_NORMAL;
            Intent stop = new Intent(context, WatchLocationService.class);
            stop.putExtra("action", "stop");
            // Starting a service from the background can throw on newer Android versions; catching
            // it still lets the watch work be cancelled below.
            try {
                context.startService(stop);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WorkManager.getInstance(context).cancelUniqueWork(WATCH_WORK);
        }
    }

    public boolean isWatchMode() {
        return currentMode == MODE_WATCH;
    }

    /**
     * Watch fixes carry no source and are not recorded by their sender, so they are uploaded here;
     * service and worker fixes were recorded already.
     */
    private void onWatchFix(String fixSource, double lat, double lng, float accuracy, float speed, String coordinate) {
        // Skips fixes from LocationService and LocationWorker, which are recorded elsewhere, and
        // fixes with a zero latitude or longitude.
        if (LocateReceiver.SERVICE_SOURCE.equals(fixSource) || LocateReceiver.WORKER_SOURCE.equals(fixSource)
                || lat == 0 || lng == 0) {
            return;
        }
        // The timestamp is the receive time in seconds; the fix's own time is not used.
        uploadLocation(coordinate, System.currentTimeMillis() / 1000, lat, lng, accuracy, speed);
    }

    public void setAmapLocation(AMapLocation location) {
        amapLocation = location;
        // A null fix clears this source's field but leaves the newest fix unchanged. amapCoordType
        // is called only for a non-null fix, since it reads from it.
        remember(location, "AMAP", location == null ? coordType : amapCoordType(location));
    }

    public AMapLocation getAmapLocation() {
        return amapLocation;
    }

    public void setHuaweiLocation(HWLocation location) {
        hwLocation = location;
        remember(location, "HUAWEI", "WGS");
    }

    public void setHwLocation(HWLocation location) {
        setHuaweiLocation(location);
    }

    public HWLocation getHuaweiLocation() {
        return hwLocation;
    }

    public HWLocation getHwLocation() {
        return hwLocation;
    }

    public void setMapboxLocation(Location location) {
        mapboxLocation = location;
        remember(location, "MAPBOX", "WGS");
    }

    public Location getMapboxLocation() {
        return mapboxLocation;
    }

    public Location getYsLocation() {
        return ysLocation;
    }

    private void remember(Object location, String locationSource, String coordinate) {
        // A null fix never replaces the newest fix or its source and coordinate type.
        if (location == null) return;
        lastLocation = location;
        source = locationSource;
        coordType = coordinate;
    }

    /**
     * The newest fix of any source: AMapLocation, HWLocation or Location.
     */
    public Object getLastLocation() {
        return lastLocation;
    }

    public double getLatitude() {
        // Returns 0 when no fix is kept yet.
        if (lastLocation instanceof HWLocation) return ((HWLocation) lastLocation).getLatitude();
        if (lastLocation instanceof Location) return ((Location) lastLocation).getLatitude();
        return 0;
    }

    public double getLongitude() {
        if (lastLocation instanceof HWLocation) return ((HWLocation) lastLocation).getLongitude();
        if (lastLocation instanceof Location) return ((Location) lastLocation).getLongitude();
        return 0;
    }

    public String getSource() {
        return source;
    }

    public String getCoordType() {
        return coordType;
    }

    /**
     * "GCJ" when AMap gave GCJ-02 coordinates (inside China), otherwise "WGS".
     */
    public static String amapCoordType(AMapLocation location) {
        // Every AMap coordinate type other than WGS84 is treated as GCJ.
        return AMapLocation.COORD_TYPE_WGS84.equals(location.getCoordType()) ? "WGS" : "GCJ";
    }

    /**
     * A position in GCJ-02, converting WGS-84 fixes (Huawei, Mapbox, WGS-tagged AMap).
     */
    public static CoordTransform.LatLng2 toGcjBySource(double lat, double lng, String source, String coordType) {
        // Huawei and Mapbox fixes are converted even when coordType says otherwise; for example,
        // ("HUAWEI", "GCJ") is still converted from WGS-84.
        if ("WGS".equalsIgnoreCase(coordType) || "HUAWEI".equals(source) || "MAPBOX".equals(source)) {
            return CoordTransform.wgs84ToGcj02(lat, lng);
        }
        return new CoordTransform.LatLng2(lat, lng);
    }

    public void postEvent(Object location) {
        // Posts code 0 with the fix as payload to the EventBus subscribers.
        EventBus.getDefault().post(new MessageEvent(0, location));
    }

    public void recordLocation(long time, double lat, double lng, float accuracy, float speed, String coordinate, boolean checkPoi) {
        recordLocationWithPolicy(time, lat, lng, accuracy, speed, coordinate, checkPoi, false);
    }

    /**
     * The policy decides whether the fix is kept; a route capture or a requested once-upload
     * keeps any valid fix. A kept fix goes into the history table and to the server.
     */
    public void recordLocationWithPolicy(long time, double lat, double lng, float accuracy, float speed,
                                         String coordinate, boolean checkPoi, boolean routeCapture) {
        // A route capture or a pending once-upload forces the policy to keep any valid fix.
        BackgroundLocationPolicy.PolicyResult result = BackgroundLocationPolicy.evaluateAndStore(context, time,
                lat, lng, accuracy, speed, routeCapture || onceUpload);
        if (!result.getStored()) {
            return;
        }
        // The once-upload request is used up by the first stored fix.
        onceUpload = false;
        DaoSession session = daoSession();
        if (session != null) {
            // The null id lets the DAO assign one. Battery values that cannot be parsed are stored
            // as 0.
            session.getLocateEntityDao().insertOrReplace(new LocateEntity(null, time, lat, lng, accuracy, speed,
                    number(BatteryUtils.getBatteryLevel()), number(BatteryUtils.getChargeStatus())));
        }
        uploadLocation(coordinate, time, lat, lng, accuracy, speed);
    }

    /**
     * POSTs api/user/pos. Offline, or when the request fails, the fix is kept in
     * locate_unUpload_table; after the next successful upload the kept ones go to
     * api/user/pos_batch. An empty coordinate means that of the newest fix.
     */
    public void uploadLocation(String coordinate, final long timestamp, final double lat, final double lng,
                               final float accuracy, final float speed) {
        // Empty or null falls back to the newest fix's coordinate type.
        final String coord = TextUtils.isEmpty(coordinate) ? coordType : coordinate;
        // Battery values are read now and kept in the fallback entity, so a later retry reports
        // the battery state at the time of the fix.
        final int power = number(BatteryUtils.getBatteryLevel());
        final int charging = number(BatteryUtils.getChargeStatus());
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // The value 0 marks a fix kept while offline, and 1 (in showError) a fix whose request
            // failed.
            keepUnUploaded(new LocateUnUploadEntity(timestamp, lat, lng, accuracy, speed, 0, coord, power, charging));
            return;
        }
        // The request runs on the io scheduler and its callbacks on the main thread.
        // HttpResultFunction turns a non-zero reply code into an ApiException, so a server-side
        // rejection fails the stream like a network error.
        ApiClient.apiService.uploadPosition(lat, lng, accuracy, power, charging, speed, coord, timestamp)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // Each successful single upload also tries to flush the backlog.
                        uploadKept();
                    }

                    @Override
                    protected void showError(String desc) {
                        Logger.info(TAG, "upload location failed: " + desc);
                        keepUnUploaded(new LocateUnUploadEntity(timestamp, lat, lng, accuracy, speed, 1, coord, power, charging));
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                    }
                });
    }

    /**
     * With no application instance or session, the fix is not kept.
     */
    private void keepUnUploaded(LocateUnUploadEntity entity) {
        DaoSession session = daoSession();
        if (session != null) {
            session.getLocateUnUploadEntityDao().insertOrReplace(entity);
        }
    }

    private void uploadKept() {
        DaoSession session = daoSession();
        // No new batch starts while one is in flight, and an empty table sends no request.
        if (session == null || uploadingKept) return;
        final List<LocateUnUploadEntity> kept = session.getLocateUnUploadEntityDao().loadAll();
        if (kept.isEmpty()) return;
        uploadingKept = true;
        // The whole table goes to the server as one JSON array in a single request.
        ApiClient.apiService.uploadPosBatch(new Gson().toJson(kept))
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        DaoSession current = daoSession();
                        // Deletes exactly the loaded rows, so fixes kept while the batch was in
                        // flight stay for the next flush.
                        if (current != null) current.getLocateUnUploadEntityDao().deleteInTx(kept);
                        uploadingKept = false;
                    }

                    @Override
                    protected void showError(String desc) {
                        // On failure the rows stay, to be retried after the next successful single
                        // upload.
                        uploadingKept = false;
                        Logger.info(TAG, "upload kept locations failed: " + desc);
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                    }
                });
    }

    private static int number(String value) {
        // For example, "85" gives 85, while null, "" or "85%" give 0.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static DaoSession daoSession() {
        // Null before the application object exists.
        return ZaiApp.getInstance() == null ? null : ZaiApp.getInstance().getDaoSession();
    }

    /**
     * A POI or movement event: the newest fix is sent at once, so the server sees the change.
     */
    public void reportEvent(String event, boolean once) {
        // An event reported once is never reported again; the flag is persisted under the event
        // name itself.
        if (once && PrefsUtil.getBoolean(event)) return;
        Logger.info(TAG, "location event: " + event);
        // The flag is saved before any upload, so a failed upload does not lead to a repeat.
        if (once) saveFlag(event, true);
        double lat = getLatitude();
        double lng = getLongitude();
        // A non-zero latitude means lastLocation is an HWLocation or a Location, so the casts
        // below hold.
        if (lat != 0 && lng != 0) {
            float accuracy = lastLocation instanceof HWLocation ? ((HWLocation) lastLocation).getAccuracy() : ((Location) lastLocation).getAccuracy();
            float speed = lastLocation instanceof HWLocation ? ((HWLocation) lastLocation).getSpeed() : ((Location) lastLocation).getSpeed();
            // Sent with the newest fix's coordinate type and the current time in seconds.
            uploadLocation(coordType, System.currentTimeMillis() / 1000, lat, lng, accuracy, speed);
        }
    }

    public void triggerEvent(String event, boolean once) {
        reportEvent(event, once);
    }

    public void saveFlag(String key, boolean value) {
        PrefsUtil.putBoolean(key, value);
    }
}
