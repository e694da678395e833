// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package com.melrelix.modulekit.enums;

public enum Version {
    UNDEFIND,
    VERSIONBASE,
    VERSION1_6_0,
    VERSION2_3_0,
    VERSION3_1_0
}
