// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): where the camera is.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public class CameraState {
    private final Point center;
    private final double zoom;
    private final double pitch;

    CameraState(Point center, double zoom, double pitch) {
        this.center = center;
        this.zoom = zoom;
        this.pitch = pitch;
    }

    public Point getCenter() { return center; }
    public double getZoom() { return zoom; }
    public double getPitch() { return pitch; }
}
