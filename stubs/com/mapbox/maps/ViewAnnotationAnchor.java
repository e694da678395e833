// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): which point of a view annotation sits on its coordinate.
package com.mapbox.maps;

public enum ViewAnnotationAnchor {
    CENTER, BOTTOM, TOP
}
