/*
 * Detects the device maker and which vendor push service can be used, from Build fields, hidden
 * system properties and reflection. Reflection lets the code run without the vendor SDK classes
 * present, and any failure counts as not supported. isHonorPushAvailable and isHuaweiPushAvailable
 * build on the lower checks. The second returns false whenever the first is true, so at most one
 * of them holds.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.Locale;

public final class VendorUtils {

    @Nullable
    public static Context getCurrentApplication() {
        try {
            // ActivityThread.currentApplication is a hidden platform method reached by reflection;
            // any failure, or a result that is not a Context, gives null.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentApplicationMethod = activityThreadClass.getMethod("currentApplication");
            Object application = currentApplicationMethod.invoke(null);
            if (application instanceof Context) {
                return ((Context) application).getApplicationContext();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static String getSystemProperty(@NonNull String key) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            // The method is static, so the class passed as receiver is ignored; a failed lookup or
            // call yields an empty string, which isHuaweiFamily reads as unset.
            return (String) getMethod.invoke(systemPropertiesClass, key);
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isHonorPushSupported(@Nullable Context context) {
        // Without a context it falls back to the reflected application; with neither there is
        // nothing to check, so the answer is false.
        Context appContext = context != null ? context.getApplicationContext() : getCurrentApplication();
        if (appContext == null) {
            return false;
        }
        try {
            Class<?> clientClass = Class.forName("com.hihonor.push.sdk.HonorPushClient");
            Method getInstanceMethod = clientClass.getMethod("getInstance");
            Object client = getInstanceMethod.invoke(null);
            Method checkSupportMethod = clientClass.getMethod("checkSupportHonorPush", Context.class);
            Object result = checkSupportMethod.invoke(client, appContext);
            // Only a Boolean true counts; null or any other type gives false.
            return result instanceof Boolean && (Boolean) result;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isHmsAvailable(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        try {
            Class<?> apiAvailabilityClass = Class.forName("com.huawei.hms.api.HuaweiApiAvailability");
            Method getInstanceMethod = apiAvailabilityClass.getMethod("getInstance");
            Object apiAvailability = getInstanceMethod.invoke(null);
            Method isAvailableMethod = apiAvailabilityClass.getMethod("isHuaweiMobileServicesAvailable", Context.class);
            Object result = isAvailableMethod.invoke(apiAvailability, context.getApplicationContext());
            // Only an Integer result of 0 counts as available; any other code, type or null gives
            // false.
            return result instanceof Integer && (Integer) result == 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isHonor() {
        return toUpperCaseSafe(Build.MANUFACTURER).equals("HONOR") || toUpperCaseSafe(Build.BRAND).equals("HONOR");
    }

    public static boolean isHuaweiFamily() {
        String manufacturer = toUpperCaseSafe(Build.MANUFACTURER);
        String brand = toUpperCaseSafe(Build.BRAND);
        // Values are compared upper-cased, so a brand "nova 7" becomes "NOVA 7" and matches the
        // contains check; a device also counts when either system property is non-empty.
        return manufacturer.equals("HUAWEI")
                || manufacturer.equals("NOVA")
                || manufacturer.contains("NOVA")
                || manufacturer.equals("N-ZONE")
                || manufacturer.contains("ZONE")
                || manufacturer.contains("TIANYI")
                || manufacturer.contains("PTAC")
                || manufacturer.contains("TDTECH")
                || brand.contains("NOVA")
                || brand.contains("ZONE")
                || brand.contains("TIANYI")
                || brand.contains("PTAC")
                || brand.contains("TDTECH")
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.magic"));
    }

    public static boolean isHonorPushAvailable(@Nullable Context context) {
        // On Android 11 (API 30) or later, a matching device is accepted without the reflective
        // SDK check, because || short-circuits.
        return isHonor() && (isAndroid11OrLater() || isHonorPushSupported(context));
    }

    public static boolean isHuaweiPushAvailable(@Nullable Context context) {
        if (isHonorPushAvailable(context)) {
            return false;
        }
        return isHuaweiFamily() || isHmsAvailable(context);
    }

    @NonNull
    public static String toUpperCaseSafe(@Nullable String value) {
        // Locale.US keeps the upper-casing independent of the device locale, where a Turkish
        // locale would map 'i' to a dotted capital.
        return value == null ? "" : value.toUpperCase(Locale.US);
    }
}
