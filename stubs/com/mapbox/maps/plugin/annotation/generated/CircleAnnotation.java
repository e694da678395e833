// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): a circle on the map.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;

public class CircleAnnotation {
    private final CircleAnnotationOptions options;

    CircleAnnotation(CircleAnnotationOptions options) {
        this.options = options;
    }

    public Point getPoint() { return options.point; }
    public double getCircleRadius() { return options.radius; }
    public int getCircleColorInt() { return options.color; }
    public int getCircleStrokeColorInt() { return options.strokeColor; }
    public double getCircleStrokeWidth() { return options.strokeWidth; }
}
