/*
 * Shows and changes whether the current user shares their location. initData sets the switch from
 * the cached user's pos_acl, where nonzero means on, and each toggle sends 1 or 0 through
 * shareLocation. locationEvent writes the returned value into the cached user, saves it to the
 * local database when a DAO session exists and posts event code 8. shareDoneEvent then reruns
 * initData so the switch matches the stored value.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityShareLocateBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.viewmodel.set.ShareLocateViewModel;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

public class ShareLocateActivity extends BaseActivity<ActivityShareLocateBinding, ShareLocateViewModel> {

    public static void start(Activity activity) {
        startWithIntent(activity, null);
    }

    /**
     * Copies any extras from the given intent into a fresh intent for this activity; start passes
     * null, so no extras are added.
     */
    public static void startWithIntent(Activity activity, Intent intent) {
        Intent thisIntent = new Intent();
        thisIntent.setClass(activity, ShareLocateActivity.class);
        if (intent != null) {
            thisIntent.putExtras(intent);
        }
        activity.startActivity(thisIntent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public void initData() {
        UserEntity currentUser = LoginHelper.getCurrentUser();
        if (currentUser != null) {
            // With no logged-in user the switch keeps its layout default.
            binding.switchButton.setChecked(currentUser.getPos_acl() != 0);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(params);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void observeViewModel() {
        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turns the switch state into the 1 or 0 flag that shareLocation expects.
                int visible = isChecked ? 1 : 0;
                viewModel.shareLocation(visible);
            }
        });

        viewModel.events.closeEvent.observe(this, aVoid -> ShareLocateActivity.this.finishWithAnim());

        viewModel.events.locationEvent.observe(this, result -> {
            UserEntity currentUser = LoginHelper.getCurrentUser();
            if (currentUser != null) {
                // The cached user is updated even without a DAO session; in that case only the
                // database write is skipped.
                currentUser.setPos_acl(result);
                if (ZaiApp.getInstance().getDaoSession() != null) {
                    ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(currentUser);
                }
            }
            EventBus.getDefault().post(new MessageEvent(8));
        });

        viewModel.events.shareDoneEvent.observe(this, aVoid -> {
            // Rereads the current user so the switch reflects the value saved by locationEvent.
            ShareLocateActivity.this.initData();
        });
    }

    // data binding variable id
    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share_locate;
    }

    @Override
    protected void finishWithAnim() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
