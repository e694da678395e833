// Stand-in for Mapbox Common's location engine (com.mapbox.common.location.compat): the fixes of one update.
package com.mapbox.common.location.compat;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationEngineResult {
    private final List<Location> locations;

    private LocationEngineResult(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * Only a single-fix create exists here; the library also has create(List<Location>).
     */
    public static LocationEngineResult create(Location location) {
        return new LocationEngineResult(location == null ? Collections.emptyList() : Collections.singletonList(location));
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() { return locations; }
}
