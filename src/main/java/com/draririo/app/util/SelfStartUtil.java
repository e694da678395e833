/*
 * Opens the system page where the user allows this app to start by itself or keep running, picking
 * the page by the RomUtil checks. Each public method only chooses a ComponentName, or null when no
 * check matches, and hands it to open. open tries that page and falls back to this app's details
 * page in system settings when there is no component, it does not resolve, or starting it throws.
 * The caller never learns which page was shown.
 */
package com.draririo.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the vendor page where the user lets the app start by itself or run in the background.
 * Each ROM has its own page; when a page cannot be opened, the app's details page opens instead.
 */
public class SelfStartUtil {

    /**
     * The auto-start manager of the older ROM versions.
     */
    public static void openSelfStartSettings(Activity activity) {
        // Stays null when no ROM check matches, which sends open straight to the app details page.
        ComponentName component = null;
        // The checks run in order and the first match wins, so a device for which both
        // isOppoFamily and isOnePlus are true gets the OPPO-family page.
        if (RomUtil.isXiaomi()) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (RomUtil.isHuaweiFamily()) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        } else if (RomUtil.isOppoFamily()) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (RomUtil.isVivo()) {
            component = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
        } else if (RomUtil.isMeizu()) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (RomUtil.isSamsung()) {
            component = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
        } else if (RomUtil.isOnePlus()) {
            component = new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
        }
        // open decides whether this page or the fallback is shown.
        open(activity, component);
    }

    /**
     * The app-launch page of the newer ROM versions (Huawei/Honor, OPPO, OnePlus).
     */
    public static void openNewSelfStartSettings(Activity activity) {
        // Only two branches here, so other ROMs go to the app details page.
        ComponentName component = null;
        if (RomUtil.isHuaweiFamily()) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (RomUtil.isOppoFamily() || RomUtil.isOnePlus()) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
        }
        open(activity, component);
    }

    /**
     * Huawei's app-launch page.
     */
    public static void openSelfStartSetting(Context context) {
        // Takes any Context, which is why open adds FLAG_ACTIVITY_NEW_TASK. Without that flag,
        // starting from a non-activity context fails.
        open(context, new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
    }

    /**
     * The battery page: Samsung's device care, Huawei's protected apps.
     */
    public static void openSettings(Activity activity) {
        // Other ROMs get no battery page and land on the app details page.
        ComponentName component = null;
        if (RomUtil.isSamsung()) {
            component = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
        } else if (RomUtil.isHuaweiFamily()) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        }
        open(activity, component);
    }

    /**
     * Shows either the given page or this app's details page. Activity, Service and Application
     * contexts all work because of FLAG_ACTIVITY_NEW_TASK.
     */
    private static void open(Context context, ComponentName component) {
        if (component != null) {
            Intent intent = new Intent();
            intent.setComponent(component);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null result means no installed activity matches, for example when the package is
            // absent on this ROM, so the fallback runs without trying.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // The page can resolve and still fail to start, so the exception is caught and the
                // fallback shown.
                try {
                    context.startActivity(intent);
                    // Returning here keeps the details page from opening on top of the vendor
                    // page.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Opens this package's own entry in system settings, where the user can still reach
        // battery and permission options.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(details);
    }
}
