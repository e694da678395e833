// Stand-in for a missing part of the melrelix BLE module kit (com.melrelix.modulekit, a vendor kit with no public artifact).
package callback;

public interface NotifyCallback {
    void onNotify(byte[] data);
}
