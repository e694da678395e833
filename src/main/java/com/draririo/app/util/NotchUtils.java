package com.draririo.app.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Notch (display cutout) checks for the status bar height. From Android 9 the system reports the
 * cutout itself and the standard status bar height is right; before that each vendor reports its
 * notch its own way: Huawei through HwNotchSizeUtil (with a size), vivo through FtFeature (a 27 dp
 * notch), OPPO through a system feature (an 80 px notch).
 */
public class NotchUtils {

    public static boolean isDefaultStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean hasReportedNotch(Context context) {
        Object result = invoke(context, "com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
        return result instanceof Boolean && (Boolean) result;
    }

    /** Width and height of the Huawei notch, {0, 0} elsewhere. */
    public static int[] getNotchSize(Context context) {
        Object result = invoke(context, "com.huawei.android.util.HwNotchSizeUtil", "getNotchSize");
        return result instanceof int[] ? (int[]) result : new int[]{0, 0};
    }

    public static boolean hasScaledNotch(Context context) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = cls.getMethod("isFeatureSupport", int.class);
            // 0x20: the notch feature flag of vivo's FtFeature.
            return (Boolean) method.invoke(cls, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasFixedNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    // The names the keyboard listener calls these checks by.
    public static boolean isStandardStatusBar() {
        return isDefaultStatusBar();
    }

    public static boolean hasNotchSize(Context context) {
        return hasReportedNotch(context);
    }

    public static boolean hasDpNotch(Context context) {
        return hasScaledNotch(context);
    }

    public static boolean hasPixelNotch(Context context) {
        return hasFixedNotch(context);
    }

    private static Object invoke(Context context, String className, String methodName) {
        try {
            Class<?> cls = context.getClassLoader().loadClass(className);
            return cls.getMethod(methodName).invoke(cls);
        } catch (Exception e) {
            return null;
        }
    }
}
