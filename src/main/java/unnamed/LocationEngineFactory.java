package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.common.location.compat.LocationEngineProvider;

public final class LocationEngineFactory {
    /**
     * The useGoogleServices flag is ignored; both methods use the provider's best engine.
     */
    @Deprecated
    @NonNull
    public static DeviceLocationEngine createDeprecated(Context context, boolean useGoogleServices) {
        return create(context);
    }

    @NonNull
    public static DeviceLocationEngine create(@NonNull Context context) {
        // Wraps the Mapbox engine in the local DeviceLocationEngine interface.
        return new MapboxLocationEngineAdapter(LocationEngineProvider.getBestLocationEngine(context));
    }
}
