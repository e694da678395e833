package com.draririo.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.draririo.app.base.ZaiApp;

import java.lang.reflect.Method;

/**
 * Facts about the device, its system and this app that the screens and the device report read:
 * battery state, versions (system, vendor ROM, app), model and installed apps.
 */
public class BatteryUtils {

    private static Intent batteryStatus() {
        return UiUtils.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Battery level in percent, "" when unknown. */
    public static String getBatteryLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return "";
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    /** "1" while charging (or full on the charger), "0" otherwise. */
    public static String getChargeStatus() {
        Intent status = batteryStatus();
        int state = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL ? "1" : "0";
    }

    /** BatteryManager's health code, "" when unknown. */
    public static String getBatteryHealth() {
        Intent status = batteryStatus();
        int health = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        return health < 0 ? "" : String.valueOf(health);
    }

    /**
     * Compares dotted version strings part by part as numbers ("9.1" > "9", "10" > "9"): 1 when
     * version1 is newer, -1 when older, 0 when equal. Non-digits in a part are ignored.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = (version1 == null ? "" : version1).split("\\.");
        String[] b = (version2 == null ? "" : version2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        return Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** A system property, "" when it is not set or can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String value = (String) get.invoke(c, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The vendor ROM's own version (Flyme on Meizu, the ROM version on OnePlus and OPPO), falling
     * back to the Android version (Samsung's pages compare that with 9, where One UI begins).
     */
    public static String getRomVersion() {
        String version = "";
        if (RomUtil.isMeizu()) {
            version = Build.DISPLAY.replaceAll("[^0-9.]", "");
        } else if (RomUtil.isOnePlus()) {
            version = getSystemProperty("ro.rom.version").replaceAll("[^0-9.]", "");
        } else if (RomUtil.isOppoFamily()) {
            version = getSystemProperty("ro.build.version.opporom").replaceAll("[^0-9.]", "");
        }
        return TextUtils.isEmpty(version) ? getOsVersion() : version;
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = UiUtils.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(UiUtils.getContext());
    }

    public static boolean isAppInForeground() {
        return ZaiApp.getInstance() != null && !ZaiApp.getInstance().inBackground;
    }

    /** Android 10 (Q) and later ask for background location separately. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isBackgroundLocationAllowed() {
        return isAndroidQ();
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isZhifubaoInstalled(Context context) {
        return isAlipayInstalled(context);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
