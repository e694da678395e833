// Stand-in for the Mapbox Search SDK (com.mapbox.search): a reverse-geocoding request.
package com.mapbox.search;

import com.mapbox.geojson.Point;

/**
 * Only center and limit are kept here; the library's options also carry languages, countries and
 * types.
 */
public class ReverseGeoOptions {
    private final Point center;
    private final int limit;

    private ReverseGeoOptions(Point center, int limit) {
        this.center = center;
        this.limit = limit;
    }

    public Point getCenter() { return center; }
    public int getLimit() { return limit; }

    public static class Builder {
        private final Point center;
        private int limit = 1;

        public Builder(Point center) {
            this.center = center;
        }

        public Builder limit(int limit) { this.limit = limit; return this; }
        public ReverseGeoOptions build() { return new ReverseGeoOptions(center, limit); }
    }
}
