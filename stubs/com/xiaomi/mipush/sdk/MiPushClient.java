// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk), a push service that cannot be reached here:
// registering gives a registration id made from its input (app id, app key, ANDROID_ID); aliases
// are kept in memory. No message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MiPushClient {
    private static String regId;
    private static final Set<String> aliases = new LinkedHashSet<>();

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = Integer.toHexString((appId + ":" + appKey + ":" + androidId).hashCode());
    }

    public static String getRegId(Context context) {
        return regId;
    }

    public static void setAlias(Context context, String alias, String category) {
        if (alias != null) aliases.add(alias);
    }

    public static java.util.List<String> getAllAlias(Context context) {
        return new java.util.ArrayList<>(aliases);
    }

    public static void clearNotification(Context context) {
    }
}
