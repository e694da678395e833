/*
 * Supplies location engines by delegating to Mapbox's LocationEngineProvider, which picks the best
 * engine available; the deprecated overload ignores its useGoogleServices flag and forwards to
 * create.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.common.location.compat.LocationEngine;
import com.mapbox.common.location.compat.LocationEngineProvider;

public final class LocationEngineFactory {
    @Deprecated
    @NonNull
    public static LocationEngine createDeprecated(Context context, boolean useGoogleServices) {
        return create(context);
    }

    @NonNull
    public static LocationEngine create(@NonNull Context context) {
        return LocationEngineProvider.getBestLocationEngine(context);
    }
}
