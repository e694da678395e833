/*
 * A screen for editing an alias, started in one of two modes chosen by its intent extras. If a
 * locator_uid extra is present, the uid goes to the view model's newAlias and locator_alias
 * prefills the input. Otherwise the EXTRA_ACCOUNT value goes to oldAlias, and the friend alias
 * from NimUserHelper prefills the input. The view model's finishEvent closes the screen with the
 * reverse slide animation.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityAliasSetBinding;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.set.AliasSetViewModel;

public class AliasSetActivity extends BaseActivity<ActivityAliasSetBinding, AliasSetViewModel> {
    public static final String EXTRA_ACCOUNT = "account";

    public static void start(Activity activity) {
        start(activity, null);
    }

    /**
     * Extras are copied onto a new explicit intent. Callers pick the mode by supplying either
     * locator_uid (with an optional locator_alias) or EXTRA_ACCOUNT.
     */
    public static void start(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, AliasSetActivity.class);
        if(extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_alias_set;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // When both modes' extras are present, locator_uid wins and EXTRA_ACCOUNT is ignored.
        if(getIntent() != null) {
            String locatorUid =  getIntent().getStringExtra("locator_uid");
            String locatorAlias =  getIntent().getStringExtra("locator_alias");
            if(!TextUtils.isEmpty(locatorUid)) {
                viewModel.newAlias.set(locatorUid);
                // A missing locator_alias leaves the input and alias empty, while newAlias is
                // still set.
                if(!TextUtils.isEmpty(locatorAlias)) {
                    binding.aliasInput.setText(locatorAlias);
                    // Moves the cursor to the end of the prefilled text, for example to position 3
                    // for "Tom", so that typing appends to the alias.
                    binding.aliasInput.setSelection(locatorAlias.length());
                    viewModel.alias.set(locatorAlias);
                }
            } else {
                String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                viewModel.oldAlias.set(account);
                // If getFriendAlias gives an empty alias, the input stays blank and alias is left
                // unset, while oldAlias still holds the account.
                String alias = NimUserHelper.getFriendAlias(account);
                if (!TextUtils.isEmpty(alias)) {
                    binding.aliasInput.setText(alias);
                    binding.aliasInput.setSelection(alias.length());
                    viewModel.alias.set(alias);
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The top margin is status bar height plus the title offset, so the title clears the
        // status bar. The cast assumes a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(layoutParams);

        // Focus and the keyboard are requested 200 ms after initView runs rather than during it.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.aliasInput.requestFocus();
                KeyboardUtil.showKeyboard(activity, binding.aliasInput);
            }
        }, 200L);
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeEvents() {
        viewModel.uiEvents.finishEvent.observe(this, unused -> finishWithAnimation());
    }
}
