/*
 * Decides whether AlarmManager should be disabled, judged from device manufacturer, brand, Android
 * version, system properties and vendor SDKs. Honor devices on Android 11 or later, or reporting
 * Honor push support, always get false. Otherwise the answer is true when manufacturer or brand
 * matches Huawei-related markers, an EMUI or Magic version property is set, or Huawei Mobile
 * Services reports availability. Every vendor probe goes through reflection and turns any
 * Throwable into a negative result, so a missing class or method never propagates.
 */
package org.eclipse.paho.android.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

final class AlarmManagerPolicy {
    private AlarmManagerPolicy() {
    }

    /**
     * Reaches the current application through ActivityThread.currentApplication by reflection.
     * Returns null when the call fails or its result is not a Context.
     */
    private static Context getApplicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication", (Class[]) null).invoke((Object) null, (Object[]) null);
            if (application instanceof Context) {
                return ((Context) application).getApplicationContext();
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    /**
     * Reads a system property through SystemProperties.get by reflection. Any failure yields an
     * empty string, which isHuaweiLikeDevice treats the same as an unset property.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{key});
        } catch (Throwable unused) {
            return "";
        }
    }

    private static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static boolean isHonor() {
        return normalize(Build.MANUFACTURER).equals("HONOR") || normalize(Build.BRAND).equals("HONOR");
    }

    private static boolean isHonorPushDevice(Context context) {
        // A null context falls back to the reflected application context.
        // isHuaweiMobileServicesAvailable, by contrast, simply returns false on null.
        Context applicationContext = context != null ? context.getApplicationContext() : getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        try {
            Class<?> cls = Class.forName("com.hihonor.push.sdk.HonorPushClient");
            Object client = cls.getMethod("getInstance", (Class[]) null).invoke((Object) null, (Object[]) null);
            Object result = cls.getMethod("checkSupportHonorPush", new Class[]{Context.class}).invoke(client, new Object[]{applicationContext});
            // Only a Boolean true counts as support; null or any other type yields false.
            if ((result instanceof Boolean) && ((Boolean) result).booleanValue()) {
                return true;
            }
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    private static boolean isHuaweiLikeDevice() {
        String manufacturer = normalize(Build.MANUFACTURER);
        String brand = normalize(Build.BRAND);
        // Mostly substring tests, so for example a brand of "N-Zone Plus" normalizes to "N-ZONE
        // PLUS" and matches on "ZONE". The two property reads run last, only when every name test
        // fails.
        return manufacturer.equals("HUAWEI") || manufacturer.equals("NOVA") || manufacturer.contains("NOVA") || manufacturer.equals("N-ZONE") || manufacturer.contains("ZONE") || manufacturer.contains("TIANYI") || manufacturer.contains("PTAC") || manufacturer.contains("TDTECH") || brand.contains("NOVA") || brand.contains("ZONE") || brand.contains("TIANYI") || brand.contains("PTAC") || brand.contains("TDTECH") || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) || !TextUtils.isEmpty(getSystemProperty("ro.build.version.magic"));
    }

    private static boolean isHuaweiMobileServicesAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            Class<?> cls = Class.forName("com.huawei.hms.api.HuaweiApiAvailability");
            Object apiAvailability = cls.getMethod("getInstance", (Class[]) null).invoke((Object) null, (Object[]) null);
            Object result = cls.getMethod("isHuaweiMobileServicesAvailable", new Class[]{Context.class}).invoke(apiAvailability, new Object[]{context.getApplicationContext()});
            // Only an Integer equal to 0 is treated as available. Any other code, a non-Integer
            // result or a reflection failure gives false.
            if (!(result instanceof Integer) || ((Integer) result).intValue() != 0) {
                return false;
            }
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

    private static boolean isPostPartingHonor(Context context) {
        // Short-circuiting means the reflective push check runs only on Honor devices below
        // Android 11.
        return isHonor() && (isAndroid11OrLater() || isHonorPushDevice(context));
    }

    private static String normalize(String value) {
        // Locale.US keeps case folding independent of the default locale. In a Turkish locale,
        // "huawei" would otherwise upper-case to a dotted İ and fail the "HUAWEI" match.
        return value == null ? "" : value.toUpperCase(Locale.US);
    }

    public static boolean shouldDisableAlarmManager(Context context) {
        // The Honor check wins first. For example, an Honor device on API 30 gets false even if it
        // sets the EMUI property.
        if (isPostPartingHonor(context)) {
            return false;
        }
        return isHuaweiLikeDevice() || isHuaweiMobileServicesAvailable(context);
    }
}
