// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a built-in marker that the map holds.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private final Runnable onRemove;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() { return options.position; }
    public MarkerOptions getOptions() { return options; }
    public void remove() { onRemove.run(); }
}
