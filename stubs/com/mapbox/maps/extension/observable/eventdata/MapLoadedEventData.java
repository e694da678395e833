// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the data of the "map loaded" event.
package com.mapbox.maps.extension.observable.eventdata;

public class MapLoadedEventData {
    private final long begin;

    public MapLoadedEventData(long begin) {
        this.begin = begin;
    }

    public long getBegin() { return begin; }
}
