/*
 * Converts an Android Location to a Mapbox Point; fromLngLat takes longitude first, then latitude.
 */
package unnamed;

import android.location.Location;

import com.mapbox.geojson.Point;

import org.jetbrains.annotations.NotNull;

public final class LocationPointKt {
    @NotNull
    public static final Point toPoint(@NotNull Location location) {
        return Point.fromLngLat(location.getLongitude(), location.getLatitude());
    }
}
