// Stand-in for Huawei push's instance id (com.huawei.hms.aaid), a push service that cannot be
// reached here: the token is made from its input (app id, scope, package, ANDROID_ID).
package com.huawei.hms.aaid;

import android.content.Context;
import android.provider.Settings;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String getToken(String appId, String scope) {
        if (appId == null || appId.isEmpty() || scope == null || scope.isEmpty()) return "";
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "hms-" + Integer.toHexString((appId + ":" + scope + ":" + context.getPackageName() + ":" + androidId).hashCode());
    }
}
