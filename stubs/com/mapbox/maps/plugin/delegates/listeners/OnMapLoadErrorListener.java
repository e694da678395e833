// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): told when a style can't be loaded.
package com.mapbox.maps.plugin.delegates.listeners;

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;

public interface OnMapLoadErrorListener {
    void onMapLoadError(MapLoadingErrorEventData eventData);
}
