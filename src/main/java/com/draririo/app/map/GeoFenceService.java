/*
 * Keeps AMap geofences around a managed list of POIs and reacts to their broadcasts. refreshFences
 * reads the POI JSON from preferences, skips work when the same JSON was applied less than 15
 * minutes ago, and otherwise parses it through FenceParseTask on a single background thread before
 * FenceApplyTask calls applyFenceList. applyFenceList rebuilds every fence under "poi:" plus a POI
 * key, and the receiver maps those ids back through findPoi to update last_poi_point and restart
 * location. fencesActive, activeKey and activeTime are static, so all instances share them;
 * release and onStartCommand tear fences and receiver down.
 */
package com.draririo.app.map;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.DPoint;
import com.draririo.app.entity.app.POIPointEntity;
import com.draririo.app.util.CoordTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PreferenceUtils;

/**
 * 托管 POI 围栏服务。
 */
public class GeoFenceService extends Service implements GeoFenceListener {
    public static final String LOCATION_TAG = "AMapLocation";
    public static final String TIME_EXTRA = "time";
    public static final String ACTION_EXTRA = "action";
    public static final String MANAGED_EXTRA = "managed";
    public static final String ACTION_STOP = "stop";

    public static final String FENCE_ACTION = "com.draririo.app.map";
    public static final String POI_FENCE_PREFIX = "poi:";
    public static final String CURRENT_FENCE_ID = "current";
    /**
     * Window in which refreshFences treats an unchanged JSON as already applied.
     */
    public static final long DEFAULT_INTERVAL_MS = 15 * 60 * 1000L;

    public GeoFenceClient client = null;
    public float defaultRadius = 100f;
    public List<POIPointEntity> pois = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Only event codes 1 and 2 are acted on. The "current" fence restarts location on code 2. POI
     * fences restart location on both codes, code 1 saving the matched POI as last_poi_point and
     * code 2 clearing it unless both the saved and the matched POI are known and differ. Any other
     * id uploads lastLocation and stops the service.
     */
    public BroadcastReceiver mGeoFencesInterceptor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(FENCE_ACTION)) {
                Bundle bundle = intent.getExtras();
                String customId = bundle.getString("customId");
                String fenceId = bundle.getString("fenceid");
                int status = bundle.getInt("event");
                if (status == 2 || status == 1) {
                    if (CURRENT_FENCE_ID.equals(customId)) {
                        if (status == 2) {
                            LocationManager2.getInstance(getApplicationContext()).startLocation(true);
                            LocationManager2.getInstance(getApplicationContext()).saveFlag("current_fence_exit", false);
                        }
                    } else if (!TextUtils.isEmpty(customId) && customId.startsWith(POI_FENCE_PREFIX)) {
                        // Strips the prefix added in applyFenceList to get back the key findPoi
                        // matches against.
                        String poiId = customId.substring(POI_FENCE_PREFIX.length());
                        POIPointEntity poiPointEntity = findPoi(poiId);
                        if (status == 1 && poiPointEntity != null) {
                            PreferenceUtils.putObject("last_poi_point", poiPointEntity);
                        } else if (status == 2) {
                            POIPointEntity lastPoi = PreferenceUtils.getObject("last_poi_point", POIPointEntity.class);
                            if (lastPoi == null || poiPointEntity == null
                                    || TextUtils.equals(lastPoi.getPidID(), poiPointEntity.getPidID())) {
                                PreferenceUtils.putObject("last_poi_point", null);
                            }
                        }
                        LocationManager2.getInstance(getApplicationContext()).startLocation(true);
                        LocationManager2.getInstance(getApplicationContext()).saveFlag("poi_geofence", false);
                    } else if (lastLocation != null) {
                        LocationManager2.getInstance(getApplicationContext()).uploadLocation("", lastTimestamp, lastLocation.getLatitude(),
                                lastLocation.getLongitude(), lastLocation.getAccuracy(),
                                lastLocation.getSpeed());
                        sendStopCommand(getApplicationContext());
                    }
                }
            }
        }
    };

    /**
     * Static so the skip check in refreshFences sees the last applied list across service
     * instances; release and an empty apply reset them.
     */
    public static volatile boolean fencesActive;
    public static String activeKey;
    public static long activeTime;
    public boolean receiverRegistered;
    public AMapLocation lastLocation;
    public long lastTimestamp;
    /**
     * Raised on each refresh; parse tasks carry the value they started with so stale results are
     * dropped.
     */
    public int requestSeq;
    public boolean destroyed;

    public static boolean isSupported() {
        return false;
    }

    public static void requestStop(Context context) {
        handleStopIntent(context, null);
    }

    public static void handleStopIntent(Context context, Intent intent) {
        sendStopCommand(context);
    }

    public static void stopAll(Context context) {
        sendStopCommand(context);
    }

    /**
     * Starts the service with the stop action, then stops it; each failure is only printed so the
     * second step still runs.
     */
    public static void sendStopCommand(Context context) {
        Intent in = new Intent(context, GeoFenceService.class);
        in.putExtra(ACTION_EXTRA, ACTION_STOP);
        try {
            context.startService(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.stopService(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // destroyed makes any pending FenceApplyTask skip, and shutdownNow interrupts a running
        // parse before release removes fences and the receiver.
        destroyed = true;
        executor.shutdownNow();
        super.onDestroy();
        release();
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start, whatever its extras, releases fences and receiver and stops the service if
        // startId is the latest; START_NOT_STICKY keeps the system from restarting it.
        release();
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    public final void applyFenceList(String managedJson, List<POIPointEntity> managedList, long timestamp, int startId) {
        // A null or empty list clears fences and shared state and stops the service for this
        // start.
        if (managedList == null || managedList.isEmpty()) {
            pois.clear();
            if (client != null) {
                client.removeGeoFence();
            }
            fencesActive = false;
            activeKey = null;
            stopSelfResult(startId);
            return;
        }
        ensureClient();
        client.removeGeoFence();
        // pois keeps every entry, even ones skipped below for zero coordinates, so findPoi can
        // still match them.
        pois.clear();
        pois.addAll(managedList);
        for (POIPointEntity poi : managedList) {
            if (poi == null || poi.getLat() == 0 || poi.getLng() == 0) {
                continue;
            }
            double latitude = poi.getLat();
            double longitude = poi.getLng();
            // Entries tagged WGS are converted to GCJ-02 before reaching AMap; others are used as
            // given.
            if ("WGS".equalsIgnoreCase(poi.getCoordinate())) {
                CoordTransform.LatLng2 converted = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(latitude, longitude));
                latitude = converted.getLat();
                longitude = converted.getLng();
            }
            float radius = poi.getRadius() > 0 ? poi.getRadius() : 125f;
            // The key prefers pidID, then poi_id, then name_lat_lng from the raw coordinates, e.g.
            // "Park_31.2_121.5"; findPoi tries the same three forms.
            String key = TextUtils.isEmpty(poi.getPidID()) ? poi.getPoi_id() : poi.getPidID();
            if (TextUtils.isEmpty(key)) {
                key = poi.getName() + "_" + poi.getLat() + "_" + poi.getLng();
            }
            client.addGeoFence(new DPoint(latitude, longitude), radius, POI_FENCE_PREFIX + key);
        }
        // Records the applied JSON and time so refreshFences can skip an identical refresh within
        // 15 minutes.
        fencesActive = true;
        activeKey = managedJson;
        activeTime = timestamp;
    }

    /**
     * Can run repeatedly: the receiver flag and null client make later calls skip their steps, and
     * unregister errors are swallowed.
     */
    public final void release() {
        try {
            if (receiverRegistered) {
                unregisterReceiver(mGeoFencesInterceptor);
            }
        } catch (Throwable ignored) {
        }
        if (client != null) {
            client.removeGeoFence();
            client = null;
        }
        receiverRegistered = false;
        fencesActive = false;
        activeKey = null;
    }

    /**
     * Creates the client once with a pending intent on FENCE_ACTION and both in and out triggers,
     * then registers the matching receiver, not exported on Android 13 and later.
     */
    public final void ensureClient() {
        if (client == null) {
            client = new GeoFenceClient(getApplicationContext());
            client.createPendingIntent(FENCE_ACTION);
            client.setGeoFenceListener(this);
            client.setActivateAction(
                    GeoFenceClient.GEOFENCE_IN
                            | GeoFenceClient.GEOFENCE_OUT);
        }
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(FENCE_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mGeoFencesInterceptor, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mGeoFencesInterceptor, filter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Linear search; the first POI whose pidID, poi_id or name_lat_lng key equals the id wins, so
     * duplicates resolve to the earliest entry.
     */
    public final POIPointEntity findPoi(String poiId) {
        if (TextUtils.isEmpty(poiId) || pois == null) {
            return null;
        }
        for (POIPointEntity poi : pois) {
            if (poi == null) {
                continue;
            }
            if (TextUtils.equals(poiId, poi.getPidID()) || TextUtils.equals(poiId, poi.getPoi_id())
                    || TextUtils.equals(poiId, poi.getName() + "_" + poi.getLat() + "_" + poi.getLng())) {
                return poi;
            }
        }
        return null;
    }

    /**
     * now is in milliseconds here, matching DEFAULT_INTERVAL_MS. Empty JSON is applied directly on
     * the caller's thread; otherwise parsing moves to the executor.
     */
    public final void refreshFences(int startId) {
        String managedJson = PreferenceUtils.getString("poi_pos_list");
        long now = System.currentTimeMillis();
        if (fencesActive && TextUtils.equals(managedJson, activeKey)
                && now - activeTime < DEFAULT_INTERVAL_MS) {
            return;
        }
        if (TextUtils.isEmpty(managedJson)) {
            // Raised on the direct path too, so a parse still in flight is discarded.
            requestSeq++;
            applyFenceList(managedJson, null, now, startId);
            return;
        }
        requestSeq++;
        executor.execute(new FenceParseTask(this, managedJson, requestSeq, now, startId));
    }
}
