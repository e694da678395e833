// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the layer set-up of an annotation manager (none here).
package com.mapbox.maps.plugin.annotation;

public class AnnotationConfig {
}
