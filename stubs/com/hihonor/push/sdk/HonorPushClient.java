// Stand-in for Honor push (com.hihonor.push.sdk), a push service that cannot be reached here: it
// is supported on Honor devices only (Build.MANUFACTURER); the token is made from its input
// (package and ANDROID_ID) once init ran.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private Context context;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null || !checkSupportHonorPush(context)) {
            callback.onFailure(8001002, "honor push not initialised");
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess("honor-" + Integer.toHexString((context.getPackageName() + ":" + androidId).hashCode()));
    }
}
