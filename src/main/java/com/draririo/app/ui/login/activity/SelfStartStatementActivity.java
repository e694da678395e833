/*
 * A statement screen in the self-start guide that asks for the overlay permission and then routes
 * to the next step. The first view-model event opens the overlay-permission settings for this
 * package with request code 555, and opens the app details page if that launch throws.
 * onActivityResult then toasts whether drawing overlays is allowed. The second event checks
 * whether the app ignores battery optimizations and picks the next screen, passing fromSet on.
 * initViews stores in_guide_page=true in preferences.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivitySelfStartStatementBinding;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.SelfStartStatementViewModel;

public class SelfStartStatementActivity extends BaseActivity<ActivitySelfStartStatementBinding, SelfStartStatementViewModel> {
    public static final String EXTRA_FROM_SET = "fromSet";

    /**
     * Read from the fromSet extra; false when it is missing. Exposed through shouldShowFromSet and
     * forwarded to the next screens.
     */
    public boolean launchedFromSet;

    /**
     * Set in onActivityResult when the overlay check passes, and cleared on the next onResume.
     */
    private boolean overlayGranted = false;

    /**
     * Explicit launch carrying every extra of the given intent; null extras launch it with none.
     * The slide override follows startActivity so it applies to this launch.
     */
    public static void start(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, SelfStartStatementActivity.class);
        if(extras != null) {
            intent.putExtras(extras);
        }

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void startWithoutIntent(Activity activity) {
        start(activity, null);
    }

    @Override
    public void readFromIntent() {
        if (getIntent() != null) {
            launchedFromSet = getIntent().getBooleanExtra(EXTRA_FROM_SET, false);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowFromSet() {
        // Gives the base class the fromSet flag read in readFromIntent.
        return launchedFromSet;
    }

    @Override
    public void onNoOp() {

    }

    @Override
    public void observeViewModel() {
        viewModel.ui.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                try {
                    // 部分手机不支持悬浮窗授权页时，改为打开应用详情页
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    // Request code 555 is the value onActivityResult checks. If the catch path
                    // runs instead, no result with that code comes back.
                    startActivityForResult(intent, 555);

                } catch (Exception e) {
                    openAppDetailsSettings();
                }
            }
        });

        viewModel.ui.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Starts true, so if the PowerManager call throws, the app counts as exempt and
                // skips IgnoreBatteryOptActivity.
                boolean ignoringBatteryOptimizations = true;
                try {
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    ignoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(activity.getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An isOtherRom match goes to the unsupported screen before exemption is
                // considered. An exempt app on API S or later goes to ExactAlarmOptActivity and
                // below S straight to SelfStartSetActivity; a non-exempt app goes to
                // IgnoreBatteryOptActivity.
                if (RomUtil.isOtherRom()) {
                    NotSupportPhoneActivity.launchWithExtras(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else if (ignoringBatteryOptimizations) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ExactAlarmOptActivity.start(activity, new Intent().putExtra("fromSet", launchedFromSet));
                    } else {
                        // EXTRA_FROM_SET holds the same "fromSet" key the other branches spell
                        // out.
                        SelfStartSetActivity.start(activity, new Intent().putExtra(SelfStartSetActivity.EXTRA_FROM_SET, launchedFromSet));
                    }
                } else {
                    IgnoreBatteryOptActivity.startWithIntent(activity, new Intent().putExtra("fromSet", launchedFromSet));
                }
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_self_start_statement;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 标题栏加上StatusBar高度的上边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleText.setLayoutParams(params);

        // Sets the in_guide_page preference to true on every initViews; nothing in this class
        // clears it.
        PrefsUtil.putBoolean("in_guide_page", Boolean.TRUE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 555 is handled. The toast reports success or failure depending on
        // whether overlay drawing is now allowed.
        if (requestCode == 555) {
            if (OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
                overlayGranted = true;
                UiUtils.showCustomToast("授权成功");
            } else {
                UiUtils.showCustomToast("授权失败");
            }
        }
    }

    /**
     * Opens this package's app details settings page with startActivity, so no result returns to
     * onActivityResult.
     */
    private void openAppDetailsSettings() {
        Intent systemIntent = new Intent();
        systemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag set in onActivityResult lasts only until this resume.
        if (overlayGranted) {
            overlayGranted = false;
        }
    }

    @Override
    protected void finishWithAnimation() {
        // Finishes through ActivityStack, then overrides the transition so the exit slides
        // opposite to the entry in start.
        ActivityStack.getInstance().finishActivity(activity);
        this.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
