// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package gatt;

import java.util.UUID;

public class GattCharacteristicIds {
    private UUID serviceUuid;
    private UUID notifyUuid;
    private UUID writeUuid;

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    public void setNotifyUuid(UUID notifyUuid) {
        this.notifyUuid = notifyUuid;
    }

    public UUID getWriteUuid() {
        return writeUuid;
    }

    public void setWriteUuid(UUID writeUuid) {
        this.writeUuid = writeUuid;
    }
}
