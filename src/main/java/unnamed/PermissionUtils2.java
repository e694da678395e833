package unnamed;

import android.os.Build;

/**
 * The local-network permission, asked for separately from the others from Android API 37 on.
 */
public class PermissionUtils2 {
    public static final String ACCESS_LOCAL_NETWORK = "android.permission.ACCESS_LOCAL_NETWORK";

    public static boolean isLocalNetworkPermission(String permission) {
        return ACCESS_LOCAL_NETWORK.equals(permission);
    }

    public static boolean requiresLocalNetworkPermission() {
        return Build.VERSION.SDK_INT >= 37;
    }
}
