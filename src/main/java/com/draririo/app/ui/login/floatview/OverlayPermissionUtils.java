/*
 * Checks whether the app may draw overlay windows, in three ways: the platform Settings check, a
 * trial add-and-remove of an overlay window, and a reflective app-ops query. canDrawOverlaysCompat
 * chooses between the first two by SDK level, and the window and app-ops checks return false
 * instead of throwing when their probe fails.
 */
package com.draririo.app.ui.login.floatview;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class OverlayPermissionUtils {

    public static boolean canDrawOverlaysCompat(Context context) {
        // Only on API level 26 exactly is the answer taken from a trial window. Every other level
        // uses Settings.canDrawOverlays.
        if (Build.VERSION.SDK_INT == 26) {
            return canDrawOverlaysByWindow(context);
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean canDrawOverlaysByWindow(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            if (windowManager == null) {
                return false;
            }

            // Probe the permission by adding and removing an empty overlay view
            View view = new View(context);
            // The probe window has zero size, is transparent, and takes neither focus nor touches,
            // so it has no visible effect while briefly attached. A refused addView throws, which
            // the catch turns into false.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            view.setLayoutParams(lp);
            windowManager.addView(view, lp);
            windowManager.removeView(view);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canDrawOverlaysByAppOps(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Outside an incoming binder call, this returns the app's own uid.
            int uid = Binder.getCallingUid();
            // 24 is the app-op code for drawing over other apps
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object invoke = method.invoke(manager, 24, uid, context.getApplicationContext().getPackageName());
            // A result of 0 is AppOpsManager.MODE_ALLOWED. Any other mode, or any reflection
            // failure, yields false.
            return (int) invoke == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canDrawOverlaysBySettings(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
