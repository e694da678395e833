// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): what a circle annotation looks like
// (radius in screen pixels, as in Mapbox).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;

public class CircleAnnotationOptions {
    Point point;
    double radius = 5;
    int color, strokeColor;
    double strokeWidth;

    public CircleAnnotationOptions withPoint(Point point) { this.point = point; return this; }
    public CircleAnnotationOptions withCircleRadius(double radius) { this.radius = radius; return this; }
    public CircleAnnotationOptions withCircleColor(int color) { this.color = color; return this; }
    public CircleAnnotationOptions withCircleStrokeColor(int color) { this.strokeColor = color; return this; }
    public CircleAnnotationOptions withCircleStrokeWidth(double width) { this.strokeWidth = width; return this; }
}
