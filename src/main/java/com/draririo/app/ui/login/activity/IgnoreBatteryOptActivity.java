/*
 * Guides the user through one setup step and reacts to three view-model events. The first opens
 * the app's settings page, and the second closes this page with a backward slide. The third picks
 * the next guide page from the SDK level and ROM checks. The fromSet flag is read from the
 * launching intent in readIntentExtras and passed on, under the same "fromSet" key, to whichever
 * page comes next.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityIgnoreBatteryOptBinding;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.AppSettingsUtil;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.IgnoreBatteryOptViewModel;

public class IgnoreBatteryOptActivity extends BaseActivity<ActivityIgnoreBatteryOptBinding, IgnoreBatteryOptViewModel> {

    public static final String FROM_SET_KEY = "fromSet";

    /**
     * Starts the page with no extras, so readIntentExtras leaves fromSet false.
     */
    public static void start(Activity activity){
        startWithIntent(activity, null );
    }

    /**
     * Copies any extras onto an explicit intent for this class. overridePendingTransition must
     * come right after startActivity for Android to apply it to this launch.
     */
    public static void startWithIntent(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, IgnoreBatteryOptActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public boolean fromSet;

    @Override
    public void readIntentExtras() {
        if(getIntent() != null){
            // A missing extra yields false.
            fromSet = getIntent().getBooleanExtra(FROM_SET_KEY, false);
        }
    }

    @Override
    public void bindViewModel() {
        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                AppSettingsUtil.openSettings(activity);
            }
        });

        // Same sequence as finishWithTransition: it removes the page through ActivityStack and
        // plays the reverse of the slide used in startWithIntent.
        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });

        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Android 12及以上系统进入精确闹铃优化页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ExactAlarmOptActivity.start(activity, new Intent().putExtra("fromSet", fromSet));
                } else {
                    // Below Android 12 the ROM decides. A OnePlus device whose compareVersion
                    // result against "11" is -1 goes straight to BatteryOptActivity. Every other
                    // device goes to SelfStartSetActivity, unless it is a Meizu that passes the
                    // version test below.
                    String romVer = BatteryUtils.getRomVersion();
                    if (!RomUtil.isOnePlus() || BatteryUtils.compareVersion(romVer, "11") != -1) {
                        // A Meizu passes when compareVersion returns 1 against "6" or when the
                        // version text starts with "6". For example, "6.3" qualifies by its prefix
                        // alone, and those devices get BatteryOptActivity.
                        if(RomUtil.isMeizu() && (BatteryUtils.compareVersion(romVer, "6") == 1 || romVer.startsWith("6"))) {
                            BatteryOptActivity.start(activity, new Intent().putExtra("fromSet", fromSet));
                        } else {
                            SelfStartSetActivity.start(activity, new Intent().putExtra("fromSet", fromSet));
                        }
                    } else {
                        BatteryOptActivity.start(activity, new Intent().putExtra("fromSet", fromSet));
                    }
                }
            }
        });
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void applyTopMargin(Bundle args) {
        // The cast requires titleText to sit directly in a LinearLayout. The margin is the
        // status-bar height plus 48dp; for example, a 72px bar and 144px for 48dp at 3x density
        // give 216px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleText.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 555 is checked, and the result code is ignored. The "authorization
        // failed" toast appears whenever overlay drawing is still not allowed after the return.
        if (requestCode == 555 && !OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
            UiUtils.showCustomToast("授权失败");
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ignore_battery_opt;
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected void finishWithTransition() {
        // Same finish-and-reverse-slide pair that the second event runs.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getPageType() {
        // The other two pages in this set return the same value.
        return 7;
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
    }

}
