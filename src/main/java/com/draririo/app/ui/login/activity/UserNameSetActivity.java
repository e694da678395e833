/*
 * Lets the user enter a nickname, either as an onboarding step or when editing an existing name.
 * The `EXTRA_FROM` boolean (default true) picks the mode and is kept in `viewModel.isNameEnabled`.
 * `EXTRA_NAME` pre-fills the field. When the view model reports the name saved, the local user
 * record is updated, then onboarding opens the birth date screen and edit mode posts the name over
 * EventBus. The screen is closed either way.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityUserNameSetBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.viewmodel.login.UserNameSetViewModel;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class UserNameSetActivity extends BaseActivity<ActivityUserNameSetBinding, UserNameSetViewModel> {
    /**
     * Boolean extra: true, or absent, means onboarding mode; false means edit mode.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NAME = "name";
    public static void start(Activity from) {
        startWithIntent(from, null);
    }

    public static void startWithIntent(Activity from, Intent with) {
        Intent intent = new Intent();
        intent.setClass(from, UserNameSetActivity.class);
        if (with != null) {
            intent.putExtras(with);
        }
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        // Back is allowed only in edit mode; during onboarding the user cannot go back from this
        // step.
        return !viewModel.isNameEnabled.get();
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 7;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_name_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        layoutParams.topMargin = AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(layoutParams);
        // Focus and the keyboard are requested 200 ms after `initView` rather than at once.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.nameInput.requestFocus();
                KeyboardUtil.showKeyboard(activity, binding.nameInput);
            }
        }, 200);
    }

    @Override
    protected void onBack() {
        // Uses the reverse slide of the one used on start.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public void onViewBound() {
        if (getIntent() != null) {
            String name = getIntent().getStringExtra(EXTRA_NAME);
            // A missing extra defaults to true, so a plain `start()` opens onboarding mode.
            boolean from = getIntent().getBooleanExtra(EXTRA_FROM, true);
            viewModel.isNameEnabled.set(from);
            if (!TextUtils.isEmpty(name)) {
                binding.nameInput.setText(name);
                binding.nameInput.setSelection(name.length());
                // `selectAll` replaces the caret placed just before it, so the whole pre-filled
                // name is highlighted and typing replaces it. The view model gets the same value.
                binding.nameInput.selectAll();
                viewModel.name.set(name);
            }
        }

    }

    @Override
    public void initViewObservable() {
        viewModel.ui.nameSavedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The nickname is written into the current user and persisted only when both the
                // user and a DAO session exist.
                UserEntity entity = LoginHelper.getCurrentUser();
                if (entity != null) {
                    entity.setNickname(viewModel.name.get());
                    if (ZaiApp.getInstance().getDaoSession() != null) {
                        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(entity);
                    }
                }
                // Onboarding continues to the birth date step. Otherwise a MessageEvent with the
                // new name is handed to EventBus instead.
                if (viewModel.isNameEnabled.get()) {
                    // Starts the next step with an empty intent, so no extras are carried over.
                    UserBirthSetActivity.startWithExtras(activity, new Intent());
                }
                else {
                    EventBus.getDefault().post(new MessageEvent(1, viewModel.name.get()));
                }
                // Runs in both modes, after the next screen is started or the event is posted.
                ActivityStack.getInstance().finishActivity(activity);

            }
        });
    }

    @Override
    public void initData() {

    }
}
