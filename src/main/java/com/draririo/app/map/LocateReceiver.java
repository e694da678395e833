/*
 * Listens on the app's local broadcast bus for four location-update actions and forwards each to a
 * LocationListener. A broadcast carries only its action, an optional locationTime and a
 * locationSource tag; the location itself is read from LocationManager2's cached value for that
 * provider when the broadcast arrives. startListening stores the listener and registers the
 * receiver, and stopListening unregisters it.
 */
package com.draririo.app.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.huawei.hms.location.HWLocation;

/**
 * 统一广播的定位上报接收器-也可以作为本地定位数据广播
 */
public class LocateReceiver {

    public static final String WORKER_SOURCE = "worker";
    public static final String WATCH_SOURCE = "watch";
    public static final String SERVICE_SOURCE = "service";
    public static final String LOCATION_SOURCE_EXTRA = "locationSource";//定位来源
    public Context context;
    public LocateSuccessReceiver successReceiver;
    public LocationListener listener;

    public LocateReceiver(Context context) {
        this.context = context;
        this.successReceiver = new LocateSuccessReceiver();
    }

    public void startListening(LocationListener listener) {
        this.listener = listener;
        registerReceivers();
    }

    public void stopListening() {
        unregisterReceivers();
    }

    /**
     * Does nothing when context is null, as does unregisterReceivers.
     */
    public final void registerReceivers() {
        if (context != null) {
            IntentFilter broadcastFilter = new IntentFilter();
            broadcastFilter.addAction("LocationReceiver_AMapLocation");
            broadcastFilter.addAction("LocationReceiver_HWLocation");
            broadcastFilter.addAction("LocationReceiver_YSLocation");
            broadcastFilter.addAction("LocationReceiver_GenericLocation");
            LocalBroadcastManager.getInstance(context).registerReceiver(successReceiver, broadcastFilter);
        }
    }

    public final void unregisterReceivers() {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(successReceiver);
        }
    }

    public class LocateSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch forwards only when a listener is set and the cached location for that
            // provider is non-null; a missing locationTime becomes 0, and the YS branch passes no
            // time at all.
            if (intent != null) {
                String locationSource = intent.getStringExtra(LOCATION_SOURCE_EXTRA);
                if ("LocationReceiver_AMapLocation".equals(intent.getAction())) {
                    AMapLocation aMapLocation = LocationManager2.getInstance(context).getAmapLocation();
                    long locationTime = intent.getLongExtra("locationTime", 0);
                    if (listener != null && aMapLocation != null) {
                        listener.onAmapLocation(aMapLocation, locationTime, locationSource);
                    }
                } else if ("LocationReceiver_HWLocation".equals(intent.getAction())) {
                    HWLocation hwLocation = LocationManager2.getInstance(context).getHuaweiLocation();
                    long locationTime = intent.getLongExtra("locationTime", 0);
                    if (listener != null && hwLocation != null) {
                        listener.onHwLocation(hwLocation, locationTime, locationSource);
                    }
                } else if ("LocationReceiver_YSLocation".equals(intent.getAction())) {
                    Location ysLocation = LocationManager2.getInstance(context).getYsLocation();
                    if (listener != null && ysLocation != null) {
                        listener.onYsLocation(ysLocation, locationSource);
                    }
                } else if ("LocationReceiver_GenericLocation".equals(intent.getAction())) {
                    Location mapboxLocation = LocationManager2.getInstance(context).getMapboxLocation();
                    long locationTime = intent.getLongExtra("locationTime", 0);
                    if (listener != null && mapboxLocation != null) {
                        listener.onLocation(mapboxLocation, locationTime, locationSource);
                    }
                }
            }
        }
    }

    /**
     * onLocation has an empty default, so implementers may ignore generic updates; the other three
     * methods must be implemented.
     */
    public interface LocationListener {
        void onAmapLocation(AMapLocation aMapLocation, long locationTime, String source);

        void onHwLocation(HWLocation hwLocation, long locationTime, String source);

        void onYsLocation(Location ysLocation, String source);

        default void onLocation(Location location, long locationTime, String source) {

        }
    }

}
