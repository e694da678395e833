// Stand-in for Mapbox Common's location engine (com.mapbox.common.location.compat): the best
// engine here is the device's own, Android's LocationManager.
package com.mapbox.common.location.compat;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationEngineProvider {
    private LocationEngineProvider() {
    }

    /**
     * Always builds an engine on Android's LocationManager, with no check for Google Play
     * services. Mapbox picks a Google Play services fused engine where that is present on the
     * device.
     */
    public static LocationEngine getBestLocationEngine(Context context) {
        return new AndroidEngine(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class AndroidEngine implements LocationEngine {
        private final LocationManager manager;
        private final Map<LocationEngineCallback<LocationEngineResult>, LocationListener> listeners = new HashMap<>();

        AndroidEngine(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            if (best != null) callback.onSuccess(LocationEngineResult.create(best));
            else callback.onFailure(new Exception("last location unavailable"));
        }

        @Override
        public void requestLocationUpdates(LocationEngineRequest request, final LocationEngineCallback<LocationEngineResult> callback,
                                           Looper looper) {
            removeLocationUpdates(callback);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onSuccess(LocationEngineResult.create(location));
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
            List<String> providers = new ArrayList<>();
            if (request.getPriority() == LocationEngineRequest.PRIORITY_HIGH_ACCURACY) providers.add(LocationManager.GPS_PROVIDER);
            if (request.getPriority() != LocationEngineRequest.PRIORITY_NO_POWER) providers.add(LocationManager.NETWORK_PROVIDER);
            else providers.add(LocationManager.PASSIVE_PROVIDER);
            providers.retainAll(manager.getProviders(true));
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, request.getInterval(), request.getDisplacement(), listener,
                        looper != null ? looper : Looper.getMainLooper());
            }
            listeners.put(callback, listener);
        }

        @Override
        public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
            LocationListener listener = listeners.remove(callback);
            if (listener != null) manager.removeUpdates(listener);
        }
    }
}
