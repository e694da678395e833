/*
 * Shows a closing guide page for phones, with one action handled by the first view-model event. If
 * the page was not opened from settings, that action marks guide configuration complete and starts
 * the main screen variant named by the stored map_manu preference. In both cases it then clears
 * the in_guide_page preference and finishes the guide activities, including this one. The back
 * action finishes the page with a reverse slide animation.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityNotSupportPhoneBinding;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainHuaweiMapActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.PrefUtil;
import com.draririo.app.viewmodel.login.NotSupportPhoneViewModel;

public class NotSupportPhoneActivity extends BaseActivity<ActivityNotSupportPhoneBinding, NotSupportPhoneViewModel> {

    public static final String FROM_SET_KEY = "fromSet";
    /**
     * Read from the fromSet extra; false when the extra is missing, and that selects the first-run
     * branch in the first event.
     */
    public boolean fromSetFlag;

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            fromSetFlag = getIntent().getBooleanExtra(FROM_SET_KEY,false);
        }

    }

    public static void launch(Activity activity) {
        launchWithExtras(activity, null);
    }

    /**
     * Copies any extras from the given intent into an explicit intent for this page; null adds
     * none.
     */
    public static void launchWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, NotSupportPhoneActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Applied right after startActivity so this launch slides in from the left.
        activity.overridePendingTransition(R.anim.slide_enter_left,R.anim.slide_exit_right);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_not_support_phone;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        // Moves the title below the status bar by its height plus 48 dp.
        layoutParams.topMargin = AppContext.getStatusBarHeight()+AppContext.dpToPx(48.0F);
        binding.titleView.setLayoutParams(layoutParams);
    }

    @Override
    public void observeViewModel() {
        viewModel.events.firstEvent.observe(this, v -> {
            // When fromSetFlag is true, the main screen was not started here and the
            // guide-complete flag is left untouched.
            if (!fromSetFlag) {
                LoginHelper.setGuideConfigComplete(true);
                // Calling equals on the literal tolerates a null result. "MAPBOX" opens the Mapbox
                // screen, "HUAWEI_MAP" opens the Huawei map screen, and any other value or no
                // value opens MainActivity.
                String mapManu = PrefUtil.getString("map_manu");
                if ("MAPBOX".equals(mapManu)) {
                    MainMapboxActivity.start(activity);
                } else if ("HUAWEI_MAP".equals(mapManu)) {
                    MainHuaweiMapActivity.start(activity);
                } else {
                    MainActivity.startMainActivity(activity);
                }
            }
            // Runs in both cases: clears the in-guide flag and finishes the guide pages, this one
            // included.
            PrefUtil.putBoolean("in_guide_page",Boolean.FALSE);
            // Because the main screen is started before these pages finish, the user does not land
            // back on an earlier guide page.
            ActivityStack.getInstance().finishActivityOfClass(SelfStartSetActivity.class);
            ActivityStack.getInstance().finishActivityOfClass(SelfStartStatementActivity.class);
            ActivityStack.getInstance().finishActivityOfClass(IgnoreBatteryOptActivity.class);
            ActivityStack.getInstance().finishActivityOfClass(ExactAlarmOptActivity.class);
            ActivityStack.getInstance().finishActivityOfClass(NotSupportPhoneActivity.class);

        });
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }
    /**
     * 返回键
     */
    @Override
    protected void exitActivity() {
        // Finishes through ActivityStack and then plays the mirror of the launch animation.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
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
