package unnamed;

import android.location.Location;

import com.mapbox.geojson.Point;

import org.jetbrains.annotations.NotNull;

public final class LocationPointKt {
    @NotNull
    public static final Point toPoint(@NotNull Location $this$toPoint) {
        // GeoJSON takes longitude first, then latitude.
        Point point = Point.fromLngLat($this$toPoint.getLongitude(), $this$toPoint.getLatitude());
        return point;
    }
}
