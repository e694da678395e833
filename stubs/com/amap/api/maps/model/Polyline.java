// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a line that the map holds and draws.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final Runnable onRemove;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() { return options.points; }
    public PolylineOptions getOptions() { return options; }
    public void remove() { onRemove.run(); }
}
