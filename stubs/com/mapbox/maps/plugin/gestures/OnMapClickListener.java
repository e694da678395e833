// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): told of map taps; true stops the others.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

public interface OnMapClickListener {
    boolean onMapClick(Point point);
}
