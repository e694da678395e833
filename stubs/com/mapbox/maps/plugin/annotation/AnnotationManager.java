// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): what createAnnotationManager returns.
package com.mapbox.maps.plugin.annotation;

public interface AnnotationManager {
    void deleteAll();
}
