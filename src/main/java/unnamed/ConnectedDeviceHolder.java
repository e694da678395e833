package unnamed;

import com.melrelix.modulekit.BleDevice;

/**
 * Holds the locator device that is connected right now, or null.
 */
public class ConnectedDeviceHolder {

    private static final ConnectedDeviceHolder INSTANCE = new ConnectedDeviceHolder();

    private BleDevice device;

    public static ConnectedDeviceHolder getInstance() {
        return INSTANCE;
    }

    public BleDevice getDevice() {
        return device;
    }

    public void setDevice(BleDevice device) {
        this.device = device;
    }
}
