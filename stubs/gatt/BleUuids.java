// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
// The data services a module offers (each row: service, and its two characteristics, one notify and
// one write), and the device information service the kit reads after connecting.
package gatt;

import java.util.UUID;

public final class BleUuids {

    private static UUID sig(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    public static final UUID[][] SERVICE_UUIDS = {
            {sig("ffe0"), sig("ffe1"), sig("ffe2")},
            {sig("fff0"), sig("fff1"), sig("fff2")},
    };

    public static final UUID CCCD_DESCRIPTOR = sig("2902");

    public static final UUID SYSTEM_INFO_SERVICE = sig("180a");
    public static final UUID MODEL_NUMBER = sig("2a24");
    public static final UUID FIRMWARE_VERSION = sig("2a26");
    public static final UUID HARDWARE_VERSION = sig("2a27");
    public static final UUID SOFTWARE_VERSION = sig("2a28");
    public static final UUID MANUFACTURER_NAME = sig("2a29");
    public static final UUID MAC_ADDRESS = sig("2a23");
    public static final UUID SUPPORT_DATA_TRANSFER = sig("ffa1");

    private BleUuids() {
    }
}
