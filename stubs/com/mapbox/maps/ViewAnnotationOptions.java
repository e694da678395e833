// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): where a view annotation goes.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public class ViewAnnotationOptions {
    final Point geometry;
    final boolean allowOverlap;
    final int offsetY;
    final ViewAnnotationAnchor anchor;

    private ViewAnnotationOptions(Point geometry, boolean allowOverlap, int offsetY, ViewAnnotationAnchor anchor) {
        this.geometry = geometry;
        this.allowOverlap = allowOverlap;
        this.offsetY = offsetY;
        this.anchor = anchor;
    }

    public Point getGeometry() { return geometry; }
    public ViewAnnotationAnchor anchorValue() { return anchor; }
    public int offsetYValue() { return offsetY; }

    public static class Builder {
        private Point geometry;
        private boolean allowOverlap;
        private int offsetY;
        private ViewAnnotationAnchor anchor = ViewAnnotationAnchor.CENTER;

        public Builder geometry(Point geometry) { this.geometry = geometry; return this; }
        /**
         * Unboxes straight away, so passing null throws here, whereas Mapbox keeps a null Boolean
         * as unset.
         */
        public Builder allowOverlap(Boolean allowOverlap) { this.allowOverlap = allowOverlap; return this; }
        public Builder offsetY(Integer offsetY) { this.offsetY = offsetY; return this; }
        public Builder anchor(ViewAnnotationAnchor anchor) { this.anchor = anchor; return this; }
        public ViewAnnotationOptions build() { return new ViewAnnotationOptions(geometry, allowOverlap, offsetY, anchor); }
    }
}
