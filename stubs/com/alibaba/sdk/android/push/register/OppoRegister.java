// Stand-in for Aliyun EMAS push (com.alibaba.sdk.android.push), a push service that cannot be
// reached here: registering gives a device id made from the app's own input (package and
// ANDROID_ID); aliases are kept in memory. No message ever arrives.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class OppoRegister {
    private static String appKey;

    private OppoRegister() {
    }

    public static boolean register(Context context, String key, String secret) {
        appKey = key;
        return key != null && !key.isEmpty();
    }
}
