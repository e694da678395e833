package unnamed;

import com.draririo.app.nim.NimAccountStore;

/**
 * The account this device is signed in with (the uid NimAccountStore keeps), "" when none.
 */
public class DeviceInfo {
    public static String getUserId() {
        String uid = NimAccountStore.getUid();
        return uid == null ? "" : uid;
    }
}
