package com.draririo.app.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id as the app reports it: Android's per-app ANDROID_ID.
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
