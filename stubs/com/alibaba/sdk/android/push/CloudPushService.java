// Stand-in for Aliyun EMAS push (com.alibaba.sdk.android.push), a push service that cannot be
// reached here: registering gives a device id made from the app's own input (package and
// ANDROID_ID); aliases are kept in memory. No message ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setLogLevel(int level);

    void register(Context context, CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    void clearNotifications();

    String getDeviceId();
}
