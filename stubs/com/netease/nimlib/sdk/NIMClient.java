// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimServer;

public class NIMClient {
    /** Keeps the options and logs in automatically when a LoginInfo is given. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimServer.client().init(context, info, options);
    }

    /** Every service is answered by the one in-process client. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimServer.client());
    }
}
