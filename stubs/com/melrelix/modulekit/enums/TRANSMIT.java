// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
// The values of the module's data-transfer characteristic: one write, or fragments.
package com.melrelix.modulekit.enums;

public enum TRANSMIT {
    TRANSMIT_LEAGCY("leagcy"),
    TRANSMIT_SUBPACKAGE("subpackage");

    private final String transmit;

    TRANSMIT(String transmit) {
        this.transmit = transmit;
    }

    public String getTransmit() {
        return transmit;
    }
}
