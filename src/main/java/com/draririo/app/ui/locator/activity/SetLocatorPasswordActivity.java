/*
 * Sets a password for the locator whose UID arrives in the locator_uid extra. initParam stores the
 * UID, and the confirm event sends it with the typed text to setLocatorPassword. The view model's
 * passwordSetEvent reports the result. Both that event and closeEvent post MessageEvent code 25 to
 * EventBus and then finish the screen with the reverse slide, so subscribers are notified whether
 * or not a password was set.
 */
package com.draririo.app.ui.locator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivitySetLocatorPasswordBinding;
import com.draririo.app.viewmodel.locator.SetLocatorPasswordViewModel;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

public class SetLocatorPasswordActivity extends BaseActivity<ActivitySetLocatorPasswordBinding, SetLocatorPasswordViewModel> {

    private String locatorUid;

    public static void start(Activity activity,Intent intent){
        Intent start = new Intent();
        start.setClass(activity,SetLocatorPasswordActivity.class);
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
        return R.layout.activity_set_locator_password;
    }

    @Override
    public void initParam(){
        // A missing extra leaves the UID null, and that null is what later reaches
        // setLocatorPassword.
        locatorUid = getIntent().getStringExtra("locator_uid");
    }

    @Override
    public void initView() {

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
                // Unlike the bind screen, the typed text is passed here without trimming.
                viewModel.setLocatorPassword(locatorUid,viewModel.inputText.get());
            }
        });

        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void Void) {
                // Posting on close as well means listeners refresh even when the user leaves
                // without setting a password.
                EventBus.getDefault().post(new MessageEvent(25));
                exitWithAnimation();
            }
        });

        viewModel.events.passwordSetEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean payload is not checked, so a false result closes the screen the same
                // way as true.
                EventBus.getDefault().post(new MessageEvent(25));
                exitWithAnimation();
            }
        });
    }

    @Override
    protected void exitWithAnimation() {
        // Finishes through ActivityStack and then sets the slide pair that mirrors the one used in
        // start.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
    }
}
