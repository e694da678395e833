// Stand-in for the AMap 3D map SDK (com.amap.api.maps): what a line on the map looks like.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xFF000000;
    boolean useGradient;
    List<Integer> colorValues = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }
    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }
    public PolylineOptions useGradient(boolean useGradient) { this.useGradient = useGradient; return this; }
    public PolylineOptions colorValues(List<Integer> colors) { this.colorValues = new ArrayList<>(colors); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    /** The line's colour; a gradient line is drawn in its first colour. */
    public int getColor() { return useGradient && !colorValues.isEmpty() ? colorValues.get(0) : color; }
}
