// Stand-in for Huawei's location kit (com.huawei.hms.location): checks the device's location
// switch (Android's LocationManager) for the requested fixes.
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (manager.isLocationEnabled() && (gps || network)) {
            source.setResult(new LocationSettingsResponse(gps, network));
        } else {
            // A plain IllegalStateException here; Huawei's kit fails with a resolvable
            // ApiException that can prompt the user.
            source.setException(new IllegalStateException("location settings unsatisfied"));
        }
        return source.getTask();
    }
}
