// Stand-in for Huawei's location kit (com.huawei.hms.location): fused fixes of the device, taken
// from Android's LocationManager (providers chosen by the request's priority).
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private static final Map<LocationCallback, LocationListener> registered = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            removeListener(manager, callback);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onLocationResult(new LocationResult(new ArrayList<>(Collections.singletonList(new HWLocation(location)))));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                    callback.onLocationAvailability(new LocationAvailability(true));
                }

                @Override
                public void onProviderDisabled(String provider) {
                    callback.onLocationAvailability(new LocationAvailability(!manager.getProviders(true).isEmpty()));
                }
            };
            // Priority picks Android providers here: high accuracy asks GPS and network, no power
            // asks only the passive provider, and any other value asks only network. Providers
            // that are off are dropped, so with none on, the task still succeeds but no fix ever
            // comes. Huawei's client takes its fixes from the HMS Core location service instead.
            List<String> providers = providers(request.getPriority());
            providers.retainAll(manager.getProviders(true));
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0, listener,
                        looper != null ? looper : Looper.getMainLooper());
            }
            synchronized (registered) {
                registered.put(callback, listener);
            }
            source.setResult(null);
        } catch (SecurityException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (removeListener(manager, callback)) {
            source.setResult(null);
        } else {
            source.setException(new IllegalArgumentException("callback not registered"));
        }
        return source.getTask();
    }

    private static boolean removeListener(LocationManager manager, LocationCallback callback) {
        LocationListener listener;
        synchronized (registered) {
            listener = registered.remove(callback);
        }
        if (listener != null) manager.removeUpdates(listener);
        return listener != null;
    }

    private static List<String> providers(int priority) {
        List<String> list = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) list.add(LocationManager.GPS_PROVIDER);
        if (priority != LocationRequest.PRIORITY_NO_POWER) list.add(LocationManager.NETWORK_PROVIDER);
        else list.add(LocationManager.PASSIVE_PROVIDER);
        return list;
    }
}
