// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map's control and gesture switches.
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButtonEnabled;
    boolean zoomControlsEnabled = true;
    boolean tiltGesturesEnabled = true;
    boolean allGesturesEnabled = true;
    int logoBottomMargin;
    int logoPosition;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    /**
     * Here scrolling follows only setAllGesturesEnabled, while AMap also has its own
     * setScrollGesturesEnabled.
     */
    public boolean isScrollGesturesEnabled() { return allGesturesEnabled; }
}
