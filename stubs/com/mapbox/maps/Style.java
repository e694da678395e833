// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): a loaded style (only its JSON and its
// background colour are used by the stand-in renderer).
package com.mapbox.maps;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String styleJson;
    final int backgroundColor;

    Style(String styleJson, int backgroundColor) {
        this.styleJson = styleJson;
        this.backgroundColor = backgroundColor;
    }

    public String getStyleJSON() { return styleJson; }
}
