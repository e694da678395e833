// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): told when the map has loaded.
package com.mapbox.maps.plugin.delegates.listeners;

import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData;

public interface OnMapLoadedListener {
    void onMapLoaded(MapLoadedEventData eventData);
}
