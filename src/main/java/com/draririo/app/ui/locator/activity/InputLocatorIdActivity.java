/*
 * Lets the user type a locator ID by hand and hands it to the password screen. Other screens open
 * it through start, which copies any extras and plays the slide-in animation. initParam shows
 * PrivacyDialog only when the launch reports a rejected permission. The view model's confirm and
 * close events either forward the typed ID or just finish the screen with the reverse slide.
 */
package com.draririo.app.ui.locator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityInputLocatorIdBinding;
import com.draririo.app.ui.locator.dialog.PrivacyDialog;
import com.draririo.app.viewmodel.locator.InputLocatorIdViewModel;

public class InputLocatorIdActivity extends BaseActivity<ActivityInputLocatorIdBinding, InputLocatorIdViewModel> {

    /**
     * Copies every extra of the given intent onto a new explicit intent, and a null intent
     * launches with no extras. The transition is set right after startActivity so that it applies
     * to this launch.
     */
    public static void start(Activity activity, Intent intent){
        Intent start = new Intent();
        start.setClass(activity, InputLocatorIdActivity.class);
        if (intent != null){
            start.putExtras(intent);
        }
        activity.startActivity(start);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void start(Activity activity){
        start(activity, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_input_locator_id;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getVariableId() {
        // Returns the same value as the other three locator screens in this package.
        return 7;
    }

    @Override
    public void initParam() {
        // Calling equals on the literal means a missing extra (null) cannot throw, and any value
        // other than reject shows no dialog.
        String save = getIntent().getStringExtra("permission_result");
        if ("reject".equals(save)) {
            // The dialog is built and shown between stopAutoSize and restartAutoSize, so whatever
            // those toggle is off only while it is created.
            stopAutoSize();
            new PrivacyDialog(activity, activity)
                    .show();
            restartAutoSize();
        }
    }

    @Override
    public void observeEvents() {
        viewModel.events.confirmEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                // The typed text is copied into the locator_id extra before this screen is
                // finished through exitWithAnimation.
                InputLocatorPasswordActivity.start(activity,new Intent()
                        .putExtra("locator_id",viewModel.inputText.get()));
                exitWithAnimation();
            }
        });

        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                exitWithAnimation();
            }
        });
    }

    @Override
    protected void exitWithAnimation() {
        // Finishes through ActivityStack and then sets the slide pair that is the reverse of the
        // one used in start.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
