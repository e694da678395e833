// Stand-in for XXPermissions (com.hjq.permissions, not served): the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted ones; all says whether every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied ones; never says whether the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
