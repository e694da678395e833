// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
// How a module takes data: in one write (Once), split into acknowledged fragments (Dis), or not at all.
package com.melrelix.modulekit.enums;

public enum ServiceEnum {
    Once,
    Dis,
    UnSopport
}
