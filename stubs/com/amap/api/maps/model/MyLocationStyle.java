// Stand-in for the AMap 3D map SDK (com.amap.api.maps): how the SDK's own location dot looks.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int strokeWidth;
    private int radiusFillColor;
    private boolean showMyLocation = true;

    public MyLocationStyle strokeWidth(int width) { this.strokeWidth = width; return this; }
    public MyLocationStyle radiusFillColor(int color) { this.radiusFillColor = color; return this; }
    public MyLocationStyle showMyLocation(boolean show) { this.showMyLocation = show; return this; }
    public boolean isMyLocationShowing() { return showMyLocation; }
}
