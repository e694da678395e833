// Stand-in for AMap's location SDK (com.amap.api.location): instead of AMap's positioning
// servers, fixes come from the device through Android's LocationManager (providers chosen by the
// option's mode). Coordinates stay WGS-84 and are tagged so. Without a location permission it
// answers AMap's error 12, as the SDK does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toAmap(location));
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

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!hasPermission()) {
            final AMapLocation error = new AMapLocation("lbs");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            error.setErrorInfo("missing location permission");
            handler.post(() -> deliver(error));
            return;
        }
        if (started) manager.removeUpdates(deviceListener);
        started = true;
        for (String provider : providers(manager)) {
            manager.requestLocationUpdates(provider, option.getInterval(), option.getDeviceModeDistanceFilter(),
                    deviceListener, Looper.getMainLooper());
        }
        if (option.isLocationCacheEnable()) {
            Location cached = lastDeviceLocation(manager);
            if (cached != null) {
                final AMapLocation fix = toAmap(cached);
                handler.post(() -> deliver(fix));
            }
        }
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null || !hasPermission()) return lastLocation;
        Location device = lastDeviceLocation((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return device == null ? null : toAmap(device);
    }

    private void deliver(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastLocation = location;
            // isOnceLocationLatest is never read, so a once-only request stops at the first fix,
            // while AMap's client can wait a short time for its most accurate fix.
            if (option.isOnceLocation()) stopLocation();
        }
        if (listener != null) listener.onLocationChanged(location);
    }

    private AMapLocation toAmap(Location location) {
        AMapLocation fix = new AMapLocation(location);
        fix.setCoordType(AMapLocation.COORD_TYPE_WGS84);
        // City and address come from Android's Geocoder, not AMap's servers, and stay empty when
        // the device has no geocoder or the lookup fails. The lookup also runs on the calling
        // thread, which for device updates is the main thread.
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    fix.setCity(address.getLocality() == null ? "" : address.getLocality());
                    fix.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
                }
            } catch (Exception ignored) {
            }
        }
        return fix;
    }

    private List<String> providers(LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) wanted.add(LocationManager.GPS_PROVIDER);
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) wanted.add(LocationManager.NETWORK_PROVIDER);
        List<String> enabled = manager.getProviders(true);
        wanted.retainAll(enabled);
        return wanted;
    }

    private Location lastDeviceLocation(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
