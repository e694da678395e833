/*
 * Shows a floating guide panel over other apps, with its layout picked from the requested guide
 * type and from the device's ROM family and version. Callers start it with start or
 * startWithExtras, putting an int under EXTRA_FROM. onStartCommand stores that int in viewType and
 * calls showFloatView, which removes any panel already shown, inflates the matching layout and
 * adds it to the WindowManager. When the layout has a back_to_app image, tapping it either brings
 * this app's task to the front or opens the activity that matches viewType. stop ends the service,
 * and onDestroy detaches the panel.
 */
package com.draririo.app.ui.login.floatview;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.draririo.app.R;
import com.draririo.app.ui.login.activity.AppFreezingActivity;
import com.draririo.app.ui.login.activity.BackgroundManagementActivity;
import com.draririo.app.ui.login.activity.HighPowerActivity;
import com.draririo.app.ui.login.activity.BatteryOptActivity;
import com.draririo.app.ui.login.activity.LockedClearAppActivity;
import com.draririo.app.ui.login.activity.MemoryNotCheckActivity;
import com.draririo.app.ui.login.activity.NotMonitoredAppActivity;
import com.draririo.app.ui.login.activity.NotificationSetActivity;
import com.draririo.app.ui.login.activity.PowerProtectionActivity;
import com.draririo.app.ui.login.activity.PowerSavingStrategyActivity;
import com.draririo.app.ui.login.activity.SelfStartSetActivity;
import com.draririo.app.ui.login.activity.SleepNetworkingActivity;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;

public class FloatingService extends Service {

    /**
     * The panel currently added to the window manager, or null when none is shown. showFloatView
     * replaces it on each start, and onDestroy removes it.
     */
    private View floatView;

    /**
     * The guide type of the most recent start. A start with a null intent keeps the previous
     * value. The click listener reads this field when the tap happens, so a later start also
     * changes which activity a tap on an older panel would open.
     */
    private int viewType;

    /**
     * Values carried under EXTRA_FROM. TYPE_NONE and 9 match no branch in showFloatView, so they
     * leave floatView null and no panel is shown.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SELF_START = 1;
    public static final int TYPE_BATTERY_OPT = 2;
    public static final int TYPE_POWER_PROTECTION = 3;
    public static final int TYPE_POWER_SAVING = 4;
    public static final int TYPE_SLEEP_NETWORKING = 5;
    public static final int TYPE_NOT_MONITORED = 6;
    public static final int TYPE_MEMORY_NOT_CHECK = 7;
    public static final int TYPE_LOCKED_CLEAR_APP = 8;
    public static final int TYPE_UNUSED_9 = 9;
    public static final int TYPE_HIGH_POWER = 10;
    public static final int TYPE_BACKGROUND_MANAGEMENT = 11;
    public static final int TYPE_APP_FREEZING = 12;
    public static final int TYPE_NOTIFICATION_SET = 13;
    /**
     * Intent extra key holding the guide type. onStartCommand falls back to TYPE_SELF_START when
     * it is absent.
     */
    public static final String EXTRA_FROM = "from";

    /**
     * With no extras, the service shows the TYPE_SELF_START guide, because that is the default in
     * onStartCommand.
     */
    public static void start(Context context) {
        startWithExtras(context, null);
    }

    /**
     * All extras from the given intent are merged into an explicit intent for this service. Any
     * exception from startService is printed and swallowed, so the caller gets no signal that no
     * panel appeared.
     */
    public static void startWithExtras(Context context, Intent extras) {
        Intent intent = new Intent(context, FloatingService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping the service runs onDestroy, which is where the panel is taken off the screen.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, FloatingService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves viewType unchanged, so the panel is rebuilt for the last requested
        // type.
        if (intent != null) {
            viewType = intent.getIntExtra(EXTRA_FROM, TYPE_SELF_START);
        }
        // The panel is rebuilt on every start command, including repeat starts for the same type.
        showFloatView();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if (floatView != null && windowManager != null) {
                // The removal happens immediately, before the service finishes being destroyed, so
                // the panel does not outlive it. A panel that failed to add has already been
                // nulled by showFloatView's catch, so it is skipped here.
                windowManager.removeViewImmediate(floatView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFloatView() {
        try {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // Detaching the old panel first means repeated starts replace the panel instead of
            // stacking windows.
            if (floatView != null) {
                if (windowManager != null) {
                    windowManager.removeView(floatView);
                }
                floatView = null;
            }

            // This ROM version string drives most of the version branches below. If it were null,
            // the startsWith calls would throw, and the catch would leave no panel.
            String v = BatteryUtils.getRomVersion();
            // Each branch only assigns floatView. A device/type combination that no branch covers
            // leaves it null, and then nothing is added to the screen.
            if (viewType == TYPE_SELF_START) {
                if (RomUtil.isXiaomi() || RomUtil.isHarmonyOs()) {
                    floatView = View.inflate(this, R.layout.float_view_of_self_start_for_xiaomi_oppo_vivo, null);
                } else if (RomUtil.isOppoFamily()) {
                    String opporomVersion = BatteryUtils.getSystemProperty("ro.build.version.opporom");
                    // A version counts as 11 or newer when compareVersion returns 1 against "11"
                    // or the string begins with "11". For example, "11" and "11.3" both qualify
                    // through the prefix test. The same pattern is used with "8" and "9" below.
                    if (BatteryUtils.compareVersion(v, "11") == 1 || v.startsWith("11")) {
                        floatView = View.inflate(this, R.layout.float_view_of_self_start_for_oppo_11_plus, null);
                    } else if (BatteryUtils.compareVersion(v, "8") == 1 || v.startsWith("8")) {
                        floatView = View.inflate(this, R.layout.float_view_of_self_start_for_oppo_8_plus, null);
                    } else {
                        // Only versions that fell below the 11 and 8 checks reach here. The
                        // separate ROM property is parsed and compared with 7.2 before the "7"
                        // prefix test, so a property value of 7.2 or higher wins over the prefix.
                        if (RomUtil.parseVersion(opporomVersion) >= 7.2) {
                            floatView = View.inflate(this, R.layout.float_view_of_self_start_for_oppo_new, null);
                        } else if (v.startsWith("7")) {
                            floatView = View.inflate(this, R.layout.float_view_of_self_start_for_oppo_7_plus, null);
                        } else {
                            floatView = View.inflate(this, R.layout.float_view_of_self_start_for_xiaomi_oppo_vivo, null);
                        }
                    }
                } else if ((RomUtil.isOnePlus()) && ((BatteryUtils.compareVersion(v, "11") == 1 || v.startsWith("11")))) {
                    floatView = View.inflate(this, R.layout.float_view_of_self_start_for_oppo_11_plus, null);
                } else if (RomUtil.isVivo()) {
                    floatView = View.inflate(this, R.layout.float_view_of_self_start_for_vivo, null);
                } else if (RomUtil.isHuaweiFamily()) {
                    String emuiVersion = RomUtil.getEmuiVersion();
                    // An empty version string produces no panel for this family.
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        if (emuiVersion.contains("EmotionUI_")) {
                            // The ten characters removed match the length of the marker tested on
                            // the previous line, so this assumes the marker sits at the start of
                            // the string. For example, a value whose marker is followed by "10.1"
                            // leaves "10.1", which picks the 8-and-newer layout.
                            emuiVersion = emuiVersion.substring(10);
                            if (BatteryUtils.compareVersion(emuiVersion, "11") == 1 || emuiVersion.startsWith("11")) {
                                floatView = View.inflate(this, R.layout.float_view_of_self_start_for_huawei_11, null);
                            } else if (BatteryUtils.compareVersion(emuiVersion, "8") == 1 || emuiVersion.startsWith("8")) {
                                floatView = View.inflate(this, R.layout.float_view_of_self_start_for_huawei, null);
                            } else {
                                floatView = View.inflate(this, R.layout.float_view_of_self_start_for_huawei_47, null);
                            }
                        } else {
                            // A non-empty version without the marker is treated as the newest
                            // layout.
                            floatView = View.inflate(this, R.layout.float_view_of_self_start_for_huawei_11, null);
                        }
                    }
                } else if (RomUtil.isSamsung()) {
                    floatView = View.inflate(this, R.layout.float_view_of_self_start_for_samsung, null);
                } else {
                    floatView = View.inflate(this, R.layout.float_view_of_self_start_for_normal, null);
                }
            } else if (viewType == TYPE_BATTERY_OPT) {
                // Only the three families listed get a battery-optimization panel. Any other
                // device shows nothing for this type.
                if (RomUtil.isMeizu()) {
                    floatView = View.inflate(this, R.layout.float_view_of_battery_opt_for_meizu, null);
                } else if (RomUtil.isSamsung()) {
                    floatView = View.inflate(this, R.layout.float_view_of_battery_opt_for_oneui, null);
                } else if (RomUtil.isOnePlus()) {
                    floatView = View.inflate(this, R.layout.float_view_of_battery_opt_for_yijia, null);
                }
            } else if (viewType == TYPE_POWER_PROTECTION) {
                // No family check is made here: the layout depends only on the version string,
                // using the same 11 / 8 / "7"-prefix thresholds as the self-start branch.
                if ((BatteryUtils.compareVersion(v, "11") == 1 || v.startsWith("11"))) {
                    floatView = View.inflate(this, R.layout.float_view_of_power_protection_for_oppo_11, null);
                } else if (BatteryUtils.compareVersion(v, "8") == 1 || v.startsWith("8")) {
                    floatView = View.inflate(this, R.layout.float_view_of_power_protection_for_oppo_8_plus, null);
                } else if (v.startsWith("7")) {
                    floatView = View.inflate(this, R.layout.float_view_of_power_protection_for_oppo_7_plus, null);
                } else {
                    floatView = View.inflate(this, R.layout.float_view_of_power_protection_for_oppo, null);
                }
            } else if (viewType == TYPE_POWER_SAVING) {
                floatView = View.inflate(this, R.layout.float_view_of_power_saving_for_xiaomi, null);
            } else if (viewType == TYPE_SLEEP_NETWORKING) {
                if (RomUtil.isHuaweiFamily()) {
                    String emuiVersion = RomUtil.getEmuiVersion();
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        if (emuiVersion.contains("EmotionUI_")) {
                            emuiVersion = emuiVersion.substring(10);
                            // With the marker stripped, a version of 9 or newer picks the _9
                            // layout, and anything lower picks the _48 layout.
                            if (BatteryUtils.compareVersion(emuiVersion, "9") == 1 || emuiVersion.startsWith("9")) {
                                floatView = View.inflate(this, R.layout.float_view_of_sleep_networking_for_huawei_9, null);
                            } else {
                                floatView = View.inflate(this, R.layout.float_view_of_sleep_networking_for_huawei_48, null);
                            }
                        } else {
                            floatView = View.inflate(this, R.layout.float_view_of_sleep_networking_for_huawei_9, null);
                        }
                    }
                }
            } else if (viewType == TYPE_NOT_MONITORED) {
                floatView = View.inflate(this, R.layout.float_view_of_not_monitored_for_samsung, null);
            } else if (viewType == TYPE_MEMORY_NOT_CHECK) {
                floatView = View.inflate(this, R.layout.float_view_of_memory_not_check_for_samsung, null);
            } else if (viewType == TYPE_LOCKED_CLEAR_APP) {
                if (RomUtil.isHuaweiFamily()) {
                    String emuiVersion = RomUtil.getEmuiVersion();
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        if (emuiVersion.contains("EmotionUI_")) {
                            emuiVersion = emuiVersion.substring(10);
                            // Only versions starting with "4" or "5" get a panel. Any other marked
                            // version leaves floatView null.
                            if (emuiVersion.startsWith("4")) {
                                floatView = View.inflate(this, R.layout.float_view_of_locked_clear_app_for_huawei_4, null);
                            } else if (emuiVersion.startsWith("5")) {
                                floatView = View.inflate(this, R.layout.float_view_of_locked_clear_app_for_huawei_5, null);
                            }
                        } else {
                            floatView = View.inflate(this, R.layout.float_view_of_locked_clear_app_for_huawei_5, null);
                        }
                    }
                }
            } else if (viewType == TYPE_HIGH_POWER) {
                floatView = View.inflate(this, R.layout.float_view_of_high_power_for_vivo_11_plus, null);
            } else if (viewType == TYPE_BACKGROUND_MANAGEMENT) {
                floatView = View.inflate(this, R.layout.float_view_of_background_management_for_heisha, null);
            } else if (viewType == TYPE_APP_FREEZING) {
                floatView = View.inflate(this, R.layout.float_view_of_app_freezing_for_oppo, null);
            } else if (viewType == TYPE_NOTIFICATION_SET) {
                // The device-family checks run in this order, so a device matching more than one
                // family gets the first matching layout.
                if (RomUtil.isXiaomi() || RomUtil.isHarmonyOs()) {
                    floatView = View.inflate(this, R.layout.float_view_of_notification_set_xiaomi, null);
                } else if (RomUtil.isVivo()) {
                    floatView = View.inflate(this, R.layout.float_view_of_notification_set_vivo, null);
                } else if (RomUtil.isOppoFamily() || RomUtil.isOnePlus()) {
                    floatView = View.inflate(this, R.layout.float_view_of_notification_set_oppo, null);
                } else if (RomUtil.isHuaweiFamily()) {
                    floatView = View.inflate(this, R.layout.float_view_of_notification_set_huawei, null);
                } else if (RomUtil.isSamsung()) {
                    floatView = View.inflate(this, R.layout.float_view_of_notification_set_sansung, null);
                }
            }

            if (floatView != null) {
                // Layouts without a back_to_app view get no click handling, but the panel is still
                // shown.
                ImageView close = floatView.findViewById(R.id.back_to_app);
                if (close != null) {
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the app is in the foreground, its existing task is moved to the
                            // front instead of starting a new activity. If no running task's top
                            // activity is in this package, the tap does nothing.
                            if (BatteryUtils.isAppInForeground()) {
                                // Bring this app's existing task back to the front
                                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                                for (ActivityManager.RunningTaskInfo taskInfo : am.getRunningTasks(100)) {
                                    if (taskInfo.topActivity.getPackageName().equals(getPackageName())) {
                                        am.moveTaskToFront(taskInfo.id, 0);
                                        return;
                                    }
                                }
                            } else {
                                // When the app is not in the foreground, the activity matching
                                // viewType is started. NEW_TASK is required because the start
                                // comes from a service context, and SINGLE_TOP reuses an instance
                                // already at the top. TYPE_NONE and 9 start nothing.
                                if (viewType == TYPE_SELF_START) {
                                    Intent intent = new Intent(FloatingService.this, SelfStartSetActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_BATTERY_OPT) {
                                    Intent intent = new Intent(FloatingService.this, BatteryOptActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_POWER_PROTECTION) {
                                    Intent intent = new Intent(FloatingService.this, PowerProtectionActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_POWER_SAVING) {
                                    Intent intent = new Intent(FloatingService.this, PowerSavingStrategyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_SLEEP_NETWORKING) {
                                    Intent intent = new Intent(FloatingService.this, SleepNetworkingActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_NOT_MONITORED) {
                                    Intent intent = new Intent(FloatingService.this, NotMonitoredAppActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_MEMORY_NOT_CHECK) {
                                    Intent intent = new Intent(FloatingService.this, MemoryNotCheckActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_LOCKED_CLEAR_APP) {
                                    Intent intent = new Intent(FloatingService.this, LockedClearAppActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_HIGH_POWER) {
                                    Intent intent = new Intent(FloatingService.this, HighPowerActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_BACKGROUND_MANAGEMENT) {
                                    Intent intent = new Intent(FloatingService.this, BackgroundManagementActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_APP_FREEZING) {
                                    Intent intent = new Intent(FloatingService.this, AppFreezingActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (viewType == TYPE_NOTIFICATION_SET) {
                                    Intent intent = new Intent(FloatingService.this, NotificationSetActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Overlay windows must use TYPE_APPLICATION_OVERLAY from API 26 on, and TYPE_PHONE
                // is used below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    lp.type = WindowManager.LayoutParams.TYPE_PHONE;
                }

                lp.format = PixelFormat.RGBA_8888;
                // Because the window is not focusable, key input goes to the window underneath, so
                // the screen behind the panel stays usable.
                lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                lp.gravity = Gravity.TOP | Gravity.START;
                // The panel is anchored at the top-left corner, 247 dp wide with its height set by
                // its content, and sits 210 dp down from the top.
                lp.width = (UiUtils.dpToPx(247.0F));
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.x = 0;
                lp.y = UiUtils.dpToPx(210.0F);
                if (windowManager != null) {
                    windowManager.addView(floatView, lp);
                }
            }
        } catch (Exception e) {
            // Any failure while choosing, inflating or adding the panel clears the reference, so
            // onDestroy does not try to remove a view that was never added.
            floatView = null;
        }
    }
}
