/*
 * Identifies the device's ROM from build constants, system properties, system features and
 * reflectively read values, and sorts it into one of the ROM_* codes. getRomType combines
 * isHuaweiPhone, isPad, isChineseRom, isGmsVersion and isWatch into that code, and isHuaweiPhone
 * itself falls back to getEmuiVersionCode and brand checks. The checks re-read device state on
 * each call. Only romVersionCode is stored, and it stays 0 until setRomVersionCode is called.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;
import android.text.TextUtils;

import com.huawei.hms.framework.common.SystemPropUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RomUtil {
    /**
     * Rom版本码
     */
    public static int romVersionCode;

    /**
     * ROM设备类型标识
     */
    public static final String ROM_GLOBAL = "1001"; // 手机国际ROM
    public static final String ROM_GMS = "1002"; // 手机带GMS国内版ROM
    public static final String ROM_CHINA = "1003"; // 手机国内版ROM
    public static final String ROM_OTHER = "2001"; // 手机非华为ROM 或 不能识别是华为ROM
    public static final String ROM_PAD = "1100"; // PAD
    public static final String ROM_WATCH = "1200"; // 手表
    public static final String TAG = "ROMUtil";

    /**
     * Version-code threshold in isHuaweiPhone: brand matching is tried only when
     * getEmuiVersionCode returns less than this.
     */
    public static final int API_LEVEL_NOUGAT_MR1 = 25;

    /**
     * isHarmony requires the hw_emui_api_level property to be at least this value.
     */
    public static final int API_LEVEL_OREO_MR1 = 27;

    /**
     * System feature whose presence alone makes isHuaweiPhone return true, before any other check.
     */
    public static final String HANDSET_FEATURE = "com.huawei.software.features.handset";

    /**
     * Get Emui version name
     *
     * @return emui version name
     */
    public static String getEmuiVersionName() {
        // Stays empty when any reflective step fails, because every exception is caught and only
        // logged.
        String emuiVersionNameTemp = "";

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // SystemProperties.get is static, so the class object passed as receiver is ignored;
            // String.valueOf turns a null result into the text "null".
            emuiVersionNameTemp = String.valueOf(get.invoke(c, "ro.build.version.emui"));
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "InvocationTargetException");
        } catch (Exception e) {
            Logger.error(TAG, "unknow exception");
        }
        Logger.debug(TAG, "Emui version name: " + emuiVersionNameTemp);
        return emuiVersionNameTemp;
    }

    /**
     * Get Emui version code.
     *
     * @return emui version code
     */
    public static int getEmuiVersionCode() {
        // Stays 0 when the reflected class or field is missing, because the property fallback
        // below sits inside the same try block.
        int emuiVersionCodeValue = 0;
        try {
            Class<?> clazz = Class.forName("com.huawei.android.os.BuildEx$VERSION");
            Field ffEmuiVersionCodeField = clazz.getField("EMUI_SDK_INT");
            AccessibleObject.setAccessible(new Field[]{ffEmuiVersionCodeField}, true);
            Object object = ffEmuiVersionCodeField.get(clazz);
            if (object != null && object instanceof Integer) {
                emuiVersionCodeValue = (int) object;
            }
            // A missing or non-positive field value falls back to the hw_emui_api_level property
            // with default "0"; a non-numeric value there throws NumberFormatException out of this
            // method, as that exception is not among those caught.
            if (emuiVersionCodeValue <= 0) {
                String emuiApiLevel = SystemPropertyUtil.get("ro.build.hw_emui_api_level", "0");
                emuiVersionCodeValue = Integer.parseInt(emuiApiLevel);
            }
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "ClassNotFoundException");
        } catch (NoSuchFieldException e) {
            Logger.error(TAG, "NoSuchFieldException");
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "IllegalAccessException");
        } catch (ClassCastException e) {
            Logger.error(TAG, "ClassCastException: getEMUIVersionCode is not a number");
        }
        Logger.info(TAG, "emuiVersionCodeValue: " + emuiVersionCodeValue);
        return emuiVersionCodeValue;
    }

    /**
     * get rom version code.
     *
     * @return rom version code
     */
    public static int getRomVersionCode() {
        // Returns whatever setRomVersionCode last stored, or 0 if it was never called.
        return romVersionCode;
    }

    public static String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * Tablet is tested first on both branches, so a tablet yields ROM_PAD. On a vendor phone
     * region CN wins over the GMS property; for example a non-tablet with region CN gives "1003"
     * even when GMS is present. Watches are recognised only when isHuaweiPhone is false, and
     * anything unmatched stays ROM_OTHER.
     */
    public static String getRomType() {
        String romType = ROM_OTHER;
        if (isHuaweiPhone()) {
            if (isPad()) {
                romType = ROM_PAD;
            } else if (isChineseRom()) {
                romType = ROM_CHINA;
            } else if (isGmsVersion()) {
                romType = ROM_GMS;
            } else {
                romType = ROM_GLOBAL;
            }
        } else {
            if (isPad()) {
                romType = ROM_PAD;
            } else if (isWatch()) {
                romType = ROM_WATCH;
            }
        }
        return romType;
    }

    public static boolean isGlobalHuaweiRom() {
        // True for a vendor phone whose region property is anything but CN, including unset.
        return isHuaweiPhone() && !isChineseRom();
    }

    /**
     * check whether Rom set the region informations.
     *
     * @return ture(region is CN) or false.
     */
    public static boolean isChineseRom() {
        boolean isChinaRom = false;
        // A missing property reads as empty, which counts as not Chinese; the comparison ignores
        // case.
        String region = SystemPropertyUtil.get("ro.product.locale.region", "");
        if ("CN".equalsIgnoreCase(region)) {
            isChinaRom = true;
        }
        Logger.debug(TAG, "isChineseRom is " + isChinaRom);
        return isChinaRom;
    }

    public static boolean isDroiPhone() {
        // Exact, case-sensitive match on the manufacturer; TextUtils.equals also copes with null.
        boolean isDroiPhone = TextUtils.equals("Droi", Build.MANUFACTURER);
        Logger.debug(TAG, "isDroiPhone : " + isDroiPhone);
        return isDroiPhone;
    }

    /**
     * check whether gms version.
     *
     * @return false or true.
     */
    public static boolean isGmsVersion() {
        // Any non-empty value of the GMS version property counts, whatever it says.
        String gmsVersion = SystemPropertyUtil.get("ro.com.google.gmsversion", "");
        boolean isGms = !TextUtils.isEmpty(gmsVersion);
        Logger.debug(TAG, "isGmsVersion is " + isGms);
        return isGms;
    }

    public static boolean isHarmony() {
        boolean isHarmony = false;
        boolean isHuaweiManufacturer = TextUtils.equals("HUAWEI", Build.MANUFACTURER);
        // Both the exact manufacturer match and a level of at least 27 are needed; parseInt is
        // unguarded, so a non-numeric property throws NumberFormatException to the caller.
        int emuiApiLevel = Integer.parseInt(SystemPropertyUtil.get("ro.build.hw_emui_api_level", "0"));
        if (isHuaweiManufacturer && emuiApiLevel >= API_LEVEL_OREO_MR1) {
            isHarmony = true;
        }
        Logger.info(TAG, "isHarmony : " + isHarmony);
        return isHarmony;
    }


    public static boolean isHonorPhone() {
        boolean isHonorPhone = TextUtils.equals("HONOR", Build.BRAND);
        Logger.debug(TAG, "isHonorPhone : " + isHonorPhone);
        return isHonorPhone;
    }

    /**
     * get HuaWeiRom.
     *
     * @return ture or false.
     */
    public static boolean isHuaweiPhone() {
        // Three checks run in order, each only while the result is still false: the handset
        // feature, then brand matching when the version code is below 25, then the useBrandCust
        // property equal to "true". Since getEmuiVersionCode sits behind &&, it runs only when the
        // feature is absent.
        boolean isHuaWeiPhone = false;
        try {
            isHuaWeiPhone = AppContextHolder.getContext().getPackageManager().hasSystemFeature(HANDSET_FEATURE);
            if (!isHuaWeiPhone && getEmuiVersionCode() < API_LEVEL_NOUGAT_MR1) {
                isHuaWeiPhone =
                    TextUtils.equals("HUAWEI", Build.BRAND) || isHonorPhone() || isDroiPhone();
            }
            if (!isHuaWeiPhone) {
                isHuaWeiPhone = TextUtils.equals(SystemPropertyUtil.get("hw_sc.product.useBrandCust", ""), "true");
            }
        } catch (Exception e) {
            // An exception, such as a null context or a NumberFormatException from
            // getEmuiVersionCode, can only arise while the result is still false, so the method
            // then returns false.
            Logger.error(TAG, "Failed to judge whether location is running on phone.");
        }
        Logger.debug(TAG, "isHuaWeiPhone : " + isHuaWeiPhone);
        return isHuaWeiPhone;
    }

    public static boolean isPad() {
        boolean isPad;
        // Only the exact, case-sensitive value "tablet" of ro.build.characteristics counts as a
        // pad.
        String productCharacteristic = SystemPropUtils.getProperty(
            "get", "ro.build.characteristics", "android.os.SystemProperties", "UNKNOWN");
        if (TextUtils.equals("tablet", productCharacteristic)) {
            isPad = true;
        } else {
            isPad = false;
        }
        Logger.info(TAG, "isPad : " + isPad);
        return isPad;
    }

    public static boolean isSystemUser() {
        boolean isSystem = false;
        try {
            // UserHandle.isSystem is looked up reflectively; a missing method, an access failure
            // or a non-Boolean result leaves the answer false.
            UserHandle userHandle = android.os.Process.myUserHandle();
            Method isSystemMethod = userHandle.getClass().getDeclaredMethod("isSystem");
            Object isSystemResult = isSystemMethod.invoke(userHandle);
            if (isSystemResult instanceof Boolean) {
                isSystem = (boolean) isSystemResult;
            }
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "InvocationTargetException");
        }
        return isSystem;
    }

    public static boolean isWatch() {
        try {
            // Any exception, for example from a null context, is logged as a warning and reported
            // as false.
            return AppContextHolder.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
        } catch (Exception e) {
            Logger.warn(TAG, "Failed to judge whether location is running on watch.", true);
        }
        return false;
    }

    /**
     * set Rom version code.
     *
     * @param versionCode versionCode
     */
    public static void setRomVersionCode(int versionCode) {
        // A plain static write with no synchronisation; getRomVersionCode reads it back.
        romVersionCode = versionCode;
    }

}
