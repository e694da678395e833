/*
 * Identifies the device's vendor family and OS version from Build.MANUFACTURER, the model and OS
 * version strings, and system properties read by reflection. It combines these checks into
 * push-channel decisions. The single-brand tests feed the grouped checks isOtherRom and
 * isMainstreamRom, and isHuaweiFamily feeds isEmui9Unsupported, getRomChannel and usesVendorPush.
 * Reflection failures are swallowed, so these probes report null or false instead of throwing.
 */
package com.draririo.app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.push.sdk.HonorPushClient;
import com.draririo.app.base.ZaiApp;

import java.lang.reflect.Method;

public class RomUtil {

    @SuppressLint("PrivateApi")
    public static String getEmuiVersion() {
        String v = null;
        try {
            // SystemProperties is hidden, so it is reached by reflection. Its static get returns
            // an empty string for an unset key, and any reflection failure leaves v null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            v = (String) get.invoke(c, "ro.build.version.emui");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    @SuppressLint("PrivateApi")
    public static String getMagicVersion(){
        String v = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            v = (String) get.invoke(c, "ro.build.version.magic");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static double parseVersion(String emuiVersion) {
        if (TextUtils.isEmpty(emuiVersion)) {
            return 0.0;
        }
        // Every 'V' is removed, then the length chooses how to parse. "8" gives 8.0, "10" gives
        // 10.0 and "9." gives 9.0. "V10.1.0" becomes "10.1.0", is cut to "10." and gives 10.0. A
        // non-numeric prefix makes parseDouble throw NumberFormatException.
        emuiVersion = emuiVersion.replaceAll("V", "");
        if (TextUtils.isEmpty(emuiVersion)) {
            return 0.0;
        } else if (emuiVersion.length() == 1) {
            return Double.parseDouble(emuiVersion);
        } else if (emuiVersion.length() == 2) {
            if (!emuiVersion.contains(".")) {
                return Double.parseDouble(emuiVersion);
            } else {
                return Double.parseDouble(emuiVersion.substring(0, 1));
            }
        } else {
            return Double.parseDouble(emuiVersion.substring(0, 3));
        }
    }

    public static boolean isHarmonyOs() {
        boolean isNext = false;
        try {
            Class clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            // A missing class or method, or a null brand, throws inside the try and is swallowed,
            // which gives false.
            if ("Harmony".equalsIgnoreCase(method.invoke(clz).toString())) {
                isNext = true;
            }
        } catch (Throwable e) {

        }
        return isNext;
    }

    public static boolean isVivoOs15() {
        String osVersion = BatteryUtils.getOsVersion();
        // isVivo is checked first, so compareVersion isn't called on other brands. A version such
        // as "15.0" passes through startsWith.
        return isVivo() && (BatteryUtils.compareVersion(osVersion,"15") == 1 ||
                osVersion.startsWith("15"));
    }

    public static boolean isHuaweiFamily() {
        // Matches on a manufacturer or model substring, or on a non-empty EMUI or Magic UI
        // property whatever the brand. The OR stops at the first match. Each getManufacturer call
        // logs, so one check can log up to eight times.
        boolean result = getManufacturer().equalsIgnoreCase("HUAWEI")
                            ||getManufacturer().equalsIgnoreCase("NOVA")
                            || getManufacturer().toUpperCase().contains("NOVA")
                            ||getManufacturer().equalsIgnoreCase("N-ZONE")
                            ||getManufacturer().toUpperCase().contains("ZONE")
                            ||getManufacturer().toUpperCase().contains("TIANYI")
                            ||getManufacturer().toUpperCase().contains("PTAC")
                            ||getManufacturer().toUpperCase().contains("TDTECH")
                            ||BatteryUtils.getDeviceModel().toUpperCase().contains("NOVA")
                            ||BatteryUtils.getDeviceModel().toUpperCase().contains("ZONE")
                            ||BatteryUtils.getDeviceModel().toUpperCase().contains("TIANYI")
                            ||BatteryUtils.getDeviceModel().toUpperCase().contains("PTAC")
                            ||BatteryUtils.getDeviceModel().toUpperCase().contains("TDTECH")
                            || !TextUtils.isEmpty(getMagicVersion())
                ||!TextUtils.isEmpty(RomUtil.getEmuiVersion());
        return result;
    }

    public static boolean isHonor11(){
        String osVersion = BatteryUtils.getOsVersion();
        // The version test runs before the HONOR check, for every brand.
        boolean isHonor11 = BatteryUtils.compareVersion(osVersion,"11") ==1||
                osVersion.startsWith("11");
        return getManufacturer().equalsIgnoreCase("HONOR") && isHonor11;
    }

    public static boolean isOppoFamily(){
        // contains is case-sensitive, so as a substring only the exact lowercase or uppercase
        // spelling matches; equalsIgnoreCase covers any case of the whole name.
        return getManufacturer().equalsIgnoreCase("OPPO") || getManufacturer().equalsIgnoreCase("realme")
                || getManufacturer().contains("realme") || getManufacturer().contains("REALME");
    }

    /**
     * 判断是否是华为系 9 及以上系统，且设备不支持荣耀推送
     */
    public static boolean isEmui9Unsupported() {
        // Both guards run before the version test. Without an app instance the method returns
        // false without querying HonorPushClient, and a device that supports Honor push never
        // counts.
        if (ZaiApp.getInstance() == null) {
            return false;
        }
        if (HonorPushClient.getInstance().checkSupportHonorPush(ZaiApp.getInstance())){
            return false;
        }

        String osVersion = BatteryUtils.getOsVersion();
        boolean result = false;
        // A Huawei-family device qualifies when compareVersion reports 1 against "9" or the
        // version starts with "9", as "9.1" does.
        if (RomUtil.isHuaweiFamily() && (BatteryUtils.compareVersion(osVersion, "9") == 1
                || osVersion.startsWith("9"))) {
            result = true;
            } else {
            result = false;
        }
        return result;
    }

    public static String getRomChannel() {
        // Devices that support Honor push, and devices outside the Huawei family, get "AMAP".
        return isEmui9Unsupported() ? "HUAWEI" : "AMAP";
    }

    private static String getManufacturer() {
        // Logs at error level on every call.
        Log.e("RomUtil", Build.MANUFACTURER);
        return Build.MANUFACTURER;
    }

    public static boolean isXiaomi() {
        return getManufacturer().equalsIgnoreCase("Xiaomi");
    }
    public static boolean isVivo(){
        return getManufacturer().equalsIgnoreCase("vivo");
    }

    public static boolean isUlong() {
        return getManufacturer().equalsIgnoreCase("ulong");
    }

    public static boolean isBlackShark() {
        return getManufacturer().equalsIgnoreCase("blackshark");
    }

    public static boolean isLetv() {
        return getManufacturer().equalsIgnoreCase("Letv");
    }

    public static boolean isMeizu() {
        return getManufacturer().equalsIgnoreCase("Meizu");
    }

    public static boolean isOnePlus() {
        return getManufacturer().equalsIgnoreCase("OnePlus");
    }

    public static boolean isSamsung(){
        return getManufacturer().equalsIgnoreCase("samsung");
    }

    /**
     * 华为、小米、vivo、OPPO、魅族、三星,黑鲨, 一加 之外的其他手机，包括国产和外国品牌
     */
    public static boolean isOtherRom(){
        // Meizu is excluded here but is absent from isMainstreamRom, so a Meizu device is neither
        // other nor mainstream.
        return !RomUtil.isBlackShark() &&
                !RomUtil.isOnePlus() &&
                !RomUtil.isMeizu() &&
                !RomUtil.isSamsung() &&
                !RomUtil.isOppoFamily() &&
                !RomUtil.isVivo() &&
                !RomUtil.isHuaweiFamily() &&
                !RomUtil.isXiaomi();
    }

    /**
     * 所属7大厂商之一
     */
    public static boolean isMainstreamRom(){
        return RomUtil.isXiaomi() ||
                RomUtil.isBlackShark() ||
                RomUtil.isVivo() ||
                RomUtil.isOppoFamily() ||
                RomUtil.isOnePlus() ||
                RomUtil.isHuaweiFamily() ||
                RomUtil.isSamsung();
    }

    // The names some screens call these checks by.
    public static boolean isHuawei() {
        return isHuaweiFamily();
    }

    public static boolean isXiaomiRom() {
        return isXiaomi();
    }

    /**
     * True where push goes through the vendor's own channel that ZaiApp registers without an
     * alias: Honor push, or HMS on the Huawei family.
     */
    public static boolean usesVendorPush() {
        // Unlike isEmui9Unsupported, Honor push support counts in favour here, and the Huawei
        // family qualifies at any OS version. The null check keeps HonorPushClient from being
        // queried without an app instance.
        return (ZaiApp.getInstance() != null && HonorPushClient.getInstance().checkSupportHonorPush(ZaiApp.getInstance()))
                || isHuaweiFamily();
    }
}
