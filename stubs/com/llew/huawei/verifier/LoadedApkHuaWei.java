// Stand-in for llew's Huawei verifier fix (com.llew.huawei.verifier, not served): it lifts the
// limit on registered broadcast receivers that some Huawei ROMs impose; other devices have no
// such limit and need nothing.
package com.llew.huawei.verifier;

import android.app.Application;
import android.os.Build;

public class LoadedApkHuaWei {
    public static boolean hooked;

    public static void hookHuaWeiVerifier(Application application) {
        hooked = "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
