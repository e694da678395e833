// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the logo switch.
package com.mapbox.maps.plugin.logo;

public class LogoPlugin {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean getEnabled() { return enabled; }
}
