// Stand-in for the AMap 3D map SDK (com.amap.api.maps): turns map points into view pixels and back
// (Web Mercator, 256 px tiles, the camera target at the view centre or at the point set by
// AMap.setPointToCenter).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double lng, double zoom) {
        return (lng + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double worldY(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256.0 * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        com.amap.api.maps.model.CameraPosition c = map.getCameraPosition();
        double x = worldX(latLng.longitude, c.zoom) - worldX(c.target.longitude, c.zoom) + map.centerX();
        double y = worldY(latLng.latitude, c.zoom) - worldY(c.target.latitude, c.zoom) + map.centerY();
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        com.amap.api.maps.model.CameraPosition c = map.getCameraPosition();
        double size = 256.0 * Math.pow(2, c.zoom);
        double wx = worldX(c.target.longitude, c.zoom) + point.x - map.centerX();
        double wy = worldY(c.target.latitude, c.zoom) + point.y - map.centerY();
        double lng = wx / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * wy / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Metres that one pixel covers at the camera target. */
    public float toMapLenWithWin(int pixels) {
        com.amap.api.maps.model.CameraPosition c = map.getCameraPosition();
        double metersPerPixel = Math.cos(Math.toRadians(c.target.latitude)) * 2 * Math.PI * 6378137 / (256.0 * Math.pow(2, c.zoom));
        return (float) (metersPerPixel * pixels);
    }
}
