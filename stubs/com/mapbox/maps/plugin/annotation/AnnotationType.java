// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the kinds of annotation managers.
package com.mapbox.maps.plugin.annotation;

public enum AnnotationType {
    CircleAnnotation
}
