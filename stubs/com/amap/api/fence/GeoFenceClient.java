// Stand-in for AMap's geofence SDK (com.amap.api.fence): watches the device's own position
// (Android's LocationManager) against round fences and, on entering or leaving one, sends the
// broadcast named by createPendingIntent with AMap's extras (event, customId, fenceid).
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    /**
     * Nothing here ever sends GEOFENCE_STAYED, because check only emits the in and out events,
     * while AMap's client also reports a device that stays inside a fence.
     */
    public static final int GEOFENCE_STAYED = 4;
    public static final String BUNDLE_KEY_FENCESTATUS = "event";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final int ADDGEOFENCE_SUCCESS = 0;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private String action;
    private int activateAction = GEOFENCE_IN;
    private GeoFenceListener listener;
    private boolean listening;
    private int nextId;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            check(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void setActivateAction(int action) {
        this.activateAction = action;
    }

    public void addGeoFence(DPoint point, float radius, String customId) {
        GeoFence fence = new GeoFence(String.valueOf(++nextId), customId, point, radius);
        fences.add(fence);
        startListening();
        if (listener != null) {
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence), ADDGEOFENCE_SUCCESS, customId);
        }
    }

    public List<GeoFence> getAllGeoFence() {
        return new ArrayList<>(fences);
    }

    public void removeGeoFence() {
        fences.clear();
        if (listening) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(deviceListener);
            listening = false;
        }
    }

    private void startListening() {
        if (listening) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 1000, 0, deviceListener, Looper.getMainLooper());
            }
            listening = true;
        } catch (SecurityException ignored) {
            // Without a location permission no fence can fire.
        }
    }

    private void check(Location location) {
        for (GeoFence fence : new ArrayList<>(fences)) {
            float[] distance = new float[1];
            // Fence centres are compared with the device's raw coordinates with no conversion,
            // while AMap's fences take GCJ-02 coordinates, so in mainland China a fence made from
            // AMap map points sits off by that offset here.
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    fence.getCenter().getLatitude(), fence.getCenter().getLongitude(), distance);
            int status = distance[0] <= fence.getRadius() ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            if (status == fence.getStatus()) continue;
            boolean first = fence.getStatus() == GeoFence.STATUS_UNKNOWN;
            fence.setStatus(status);
            // Leaving is only an event after the device was seen inside.
            if (first && status == GeoFence.STATUS_OUT) continue;
            int event = status == GeoFence.STATUS_IN ? GEOFENCE_IN : GEOFENCE_OUT;
            if ((activateAction & event) == 0 || action == null) continue;
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra(BUNDLE_KEY_FENCESTATUS, event);
            intent.putExtra(BUNDLE_KEY_CUSTOMID, fence.getCustomId());
            intent.putExtra(BUNDLE_KEY_FENCEID, fence.getFenceId());
            context.sendBroadcast(intent);
        }
    }
}
