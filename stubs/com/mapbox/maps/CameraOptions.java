// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): a camera change; unset parts stay as they are.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * Only centre, zoom and pitch can be set here; Mapbox's CameraOptions also carries bearing,
 * padding and anchor.
 */
public class CameraOptions {
    final Point center;
    final Double zoom;
    final Double pitch;

    private CameraOptions(Point center, Double zoom, Double pitch) {
        this.center = center;
        this.zoom = zoom;
        this.pitch = pitch;
    }

    public Point getCenter() { return center; }
    public Double getZoom() { return zoom; }
    public Double getPitch() { return pitch; }

    public static class Builder {
        private Point center;
        private Double zoom;
        private Double pitch;

        public Builder center(Point center) { this.center = center; return this; }
        public Builder zoom(Double zoom) { this.zoom = zoom; return this; }
        public Builder pitch(Double pitch) { this.pitch = pitch; return this; }
        public CameraOptions build() { return new CameraOptions(center, zoom, pitch); }
    }
}
