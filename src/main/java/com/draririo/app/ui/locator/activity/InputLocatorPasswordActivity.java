/*
 * Takes the locator ID passed in the locator_id extra, shows it, and binds it with the password
 * the user types. initView reads and trims the ID. The confirm event calls bindLocator, and the
 * view model's deviceUidEvent reports the outcome. A non-empty UID posts a MessageEvent to
 * EventBus and shows a success toast. Every deviceUidEvent, like closeEvent, finishes the screen
 * with the reverse slide.
 */
package com.draririo.app.ui.locator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityInputLocatorPasswordBinding;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.locator.InputLocatorPasswordViewModel;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

public class InputLocatorPasswordActivity extends BaseActivity<ActivityInputLocatorPasswordBinding, InputLocatorPasswordViewModel> {

    private String locatorId;

    /**
     * Uses the same launch contract as the other locator screens: extras are copied from the given
     * intent, which may be null.
     */
    public static void start(Activity activity,Intent intent){
        Intent start = new Intent();
        start.setClass(activity,InputLocatorPasswordActivity.class);
        if (intent != null){
            start.putExtras(intent);
        }
        activity.startActivity(start);
        activity.overridePendingTransition(R.anim.slide_enter_left,R.anim.slide_exit_right);
    }

    public static void start(Activity activity){
        start(activity, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_input_locator_password;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        // Trimming also strips the tab pairs that ScanLocatorQrcodeActivity appends after each
        // scanned id value, so AB12\t\t becomes AB12. An empty value is left as it is.
        locatorId = getIntent().getStringExtra("locator_id");
        if (!TextUtils.isEmpty(locatorId)){
            locatorId = locatorId.trim();
        }

        binding.tvLocatorId.setVisibility(View.VISIBLE);
        // The trimmed ID is inserted into the locator_id_format string and the label is forced
        // visible.
        binding.tvLocatorId.setText(getString(R.string.locator_id_format,locatorId));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeEvents() {
        viewModel.events.confirmEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                // Both values are trimmed again here, so spaces typed around the password are not
                // sent to bindLocator.
                viewModel.bindLocator(locatorId.trim(),viewModel.inputText.get().trim());
            }
        });

        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                exitWithAnimation();
            }
        });

        viewModel.events.deviceUidEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String locatorUid) {
                // An empty or null UID skips the event and the toast, but the screen still closes
                // below.
                if (!TextUtils.isEmpty(locatorUid)){
                    // Subscribers to MessageEvent code 25 are notified only on this success path,
                    // together with the bind_locator_success toast.
                    EventBus.getDefault().post(new MessageEvent(25));
                    UiUtils.showToast(getString(R.string.bind_locator_success));
                }
                exitWithAnimation();
            }
        });
    }

    @Override
    protected void exitWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
    }
}
