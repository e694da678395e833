// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a circle that the map holds and draws.
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;
    private final Runnable onRemove;
    private boolean removed;

    public Circle(CircleOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public LatLng getCenter() { return options.center; }
    public double getRadius() { return options.radius; }
    public CircleOptions getOptions() { return options; }
    public boolean isRemoved() { return removed; }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }
}
