// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the scale bar switch.
package com.mapbox.maps.plugin.scalebar;

public class ScaleBarPlugin {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean getEnabled() { return enabled; }
}
