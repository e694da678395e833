// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the data of a style loading error.
package com.mapbox.maps.extension.observable.eventdata;

public class MapLoadingErrorEventData {
    private final String message;

    public MapLoadingErrorEventData(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
