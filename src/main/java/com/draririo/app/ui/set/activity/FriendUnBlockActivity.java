/*
 * Shows the blocked-friends list, loaded once in initData through the view model. When the view
 * model emits unblockEvent with an account id, a confirmation dialog opens, and its confirm button
 * calls unblockFriend. finishEvent closes the screen with the slide-back animation, and view setup
 * only moves the title below the status bar.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityFriendUnblockBinding;
import com.draririo.app.ui.set.dialog.UnblockFriendDialog;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.set.FriendUnBlockViewModel;

/**
 * 黑名单
 */
public class FriendUnBlockActivity extends BaseActivity<ActivityFriendUnblockBinding, FriendUnBlockViewModel> {

    @Override
    public void initData() {
        viewModel.loadBlackList();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void observeEvents() {
        //finish
        viewModel.events.finishEvent.observe(FriendUnBlockActivity.this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishWithAnimation();
            }
        });

        //解除拉黑
        viewModel.events.unblockEvent.observe(FriendUnBlockActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String accountId) {
                stopAutoSize();
                // The dialog is created with the event's account id, and the id it reports back
                // through onConfirm is the one unblockFriend receives.
                UnblockFriendDialog unblockFriendDialog = new UnblockFriendDialog(activity, activity, accountId)
                        .setListener(new UnblockFriendDialog.UnblockFriendListener() {
                            @Override
                            public void onConfirm(String accountId) {
                                viewModel.unblockFriend(accountId);
                            }
                        });
                unblockFriendDialog.show();
                restartAutoSize();
            }
        });


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires the title's parent in activity_friend_unblock to be a RelativeLayout;
        // any other parent throws ClassCastException here.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
        titleParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(titleParams);
    }

    @Override
    protected void finishWithAnimation() {
        // Finishing goes through ActivityStack, and the override that follows replaces the default
        // closing animation with the slide back.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_friend_unblock;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    public static void startWithExtras(Activity activity, Intent extras) {
        Intent i = new Intent();
        i.setClass(activity, FriendUnBlockActivity.class);
        // A null extras Intent adds nothing, which lets start() reuse this method.
        if (extras != null) {
            i.putExtras(extras);
        }
        activity.startActivity(i);
        // 添加跳转动画
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }
}
