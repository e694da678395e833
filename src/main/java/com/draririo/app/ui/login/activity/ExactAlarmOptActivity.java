/*
 * Guide screen for the exact-alarm permission that sends the user to the system page and then on
 * to the next step of the setup flow. Its three view model events open the system exact-alarm
 * settings for this package, close the screen, or pick the next guide screen from the ROM and its
 * version while passing fromSet along. initView only adjusts the title margin, and fromSet, read
 * from the launching intent in initData, is the only state kept.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityExactAlarmOptBindingImpl;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.ExactAlarmOptViewModel;

public class ExactAlarmOptActivity extends BaseActivity<ActivityExactAlarmOptBindingImpl, ExactAlarmOptViewModel> {

    /**
     * False when the extra is absent; it is forwarded unchanged under the "fromSet" key to
     * whichever screen the third event opens.
     */
    public boolean fromSet;
    public static final String FROM_SET_KEY = "fromSet";

    /**
     * Copies only the extras of the given intent into a new explicit one; a null intent means no
     * extras.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, ExactAlarmOptActivity.class);
        if (intent != null){
            intent1.putExtras(intent);
        }
        activity.startActivity(intent1);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (getIntent() != null){
            fromSet = getIntent().getBooleanExtra(FROM_SET_KEY, false);
        }
    }

    @Override
    public void bindObservers() {
        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void opt) {
                // 精确闹钟权限设置页仅在 Android 12 及以上提供
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The package URI narrows the settings page to this app; on older releases the
                    // tap does nothing.
                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }
        });
        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void close) {
                // 关闭页面
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });
        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void opt) {
                String rom = BatteryUtils.getRomVersion();
                // For the first RomUtil match, a version ranked below "11" by compareVersion
                // (result -1) goes to BatteryOptActivity; otherwise the final else sends it to
                // SelfStartSetActivity.
                if (RomUtil.isOnePlus() && BatteryUtils.compareVersion(rom, "11") == -1) {
                    BatteryOptActivity.start(activity,new Intent().putExtra("fromSet",fromSet));
                } else if (RomUtil.isMeizu()) {
                    // Versions ranked above "6" or starting with "6" go to BatteryOptActivity, and
                    // older ones skip it and go straight to SelfStartSetActivity.
                    if (BatteryUtils.compareVersion(rom, "6") == 1 || rom.startsWith("6")) {
                        // >= MEIZU 6.0
                        BatteryOptActivity.start(activity,new Intent().putExtra("fromSet",fromSet));
                    } else {
                        SelfStartSetActivity.start(activity,new Intent().putExtra("fromSet",fromSet));
                    }
                }  else {
                    SelfStartSetActivity.start(activity,new Intent().putExtra("fromSet",fromSet));
                }
            }
        });
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_exact_alarm_opt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title below the status bar plus 48dp; the cast requires a LinearLayout
        // parent.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        titleLayoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleView.setLayoutParams(titleLayoutParams);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否是自己请求的那个REQUEST_CODE
        if (requestCode == 555) {
            // Only request code 555 reaches here; the overlay permission is checked again, and a
            // toast is shown if it is still denied.
            boolean success = OverlayPermissionUtils.canDrawOverlaysCompat(activity);
            if (!success) {
                UiUtils.showCustomToast("授权失败");
            }
        }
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

    @Override
    protected void finishWithTransition() {
        // 关闭页面
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }


}
