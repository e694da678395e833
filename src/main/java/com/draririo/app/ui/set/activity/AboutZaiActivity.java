/*
 * A settings screen that turns view-model click events into web pages, account logoff and logout
 * dialogs, and keeps a personalized-ads preference in step with a switch. The view model raises
 * events, and observeEvents maps each one to an action. Logoff goes through a confirmation dialog.
 * It then runs either an hCaptcha check, whose token is passed to LogoffActivity, or a
 * CaptchaDialog when the user's country code is empty or 86. A separate tokenEvent also opens
 * LogoffActivity, but puts its value under a different extra key. Both dialogs are held in fields
 * so that a new request can replace them and onDestroy can dismiss them.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.hcaptcha.sdk.HCaptcha;
import com.hcaptcha.sdk.HCaptchaException;
import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnOpenListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityAboutZaiBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CaptchaDialog;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.viewmodel.set.AboutZaiViewModel;

public class AboutZaiActivity extends BaseActivity<ActivityAboutZaiBinding, AboutZaiViewModel> {
    /**
     * These two fields let a second request replace a dialog that is still showing, and let
     * onDestroy dismiss whichever dialog exists.
     */
    private CustomDialog logoffDialog;
    private CustomDialog logoutDialog;

    public static void start(Activity activity) {
        start(activity, null);
    }

    /**
     * Every extra from the given intent is copied onto a new explicit intent; passing null adds no
     * extras. The slide animations are applied right after startActivity so they govern this
     * transition.
     */
    public static void start(Activity activity, Intent intent) {
        Intent newIntent = new Intent();
        newIntent.setClass(activity, AboutZaiActivity.class);
        if(intent != null) {
            newIntent.putExtras(intent);
        }
        activity.startActivity(newIntent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected void finishWithAnimation() {
        // Removes this activity through ActivityStack, then plays the mirror of the slide pair
        // used in start.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about_zai;
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs the hCaptcha challenge for non-86 users. The listeners are attached before setup and
     * verifyWithHCaptcha are called. Only success moves on, opening LogoffActivity with the token
     * under EXTRA_H_RESPONSE. A failure is only logged, so the user stays on this screen.
     */
    private void startCaptcha() {
        HCaptcha hCaptcha = HCaptcha.getClient(this);
        hCaptcha.addOnSuccessListener(
                new OnSuccessListener<HCaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(HCaptchaTokenResponse hCaptchaTokenResponse) {
                        // Get the generated response token.
                        String tokenResponse = hCaptchaTokenResponse.getTokenResult();

                        // Success
                        Log.d("hCaptcha", "hCaptcha success.");
                        Intent intent = new Intent();
                        intent.putExtra(LogoffActivity.EXTRA_H_RESPONSE, tokenResponse);
                        LogoffActivity.startWithExtras(activity, intent);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(HCaptchaException e) {
                // Failure
                Log.d("hCaptcha", "hCaptcha failed: " + e.getMessage() + "(" + e.getStatusCode() + ")");
            }
        }).addOnOpenListener(
                new OnOpenListener() {
                    @Override
                    public void onOpen() {
                        Log.d("hCaptcha", "hCaptcha is now visible.");
                    }
                });

        hCaptcha.setup();
        hCaptcha.verifyWithHCaptcha();
    }

    /**
     * This path is taken instead of hCaptcha when the country code is empty or 86. The dialog
     * receives this class's canonical name, and auto-sizing is paused only while the dialog is
     * built and shown.
     */
    private void showDomesticLogoffTip() {
        stopAutoSize();
        new CaptchaDialog(activity, AboutZaiActivity.class.getCanonicalName()).show();
        restartAutoSize();
    }

    @Override
    public void initData() {
        // The default is true when the key was never written, so the switch starts checked until
        // the user turns it off. The listener in observeEvents writes the same key.
        boolean personalized = PrefsUtil.getBooleanOrDefault("adscope_support_personalized", true);
        binding.adSwitchButton.setChecked(personalized);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        // The top margin is the status bar height plus the title offset; for example, a 24 px
        // status bar and a 16 px offset give 40 px.
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the logoff and logout dialogs here keeps them from outliving the activity's window.
        if(logoffDialog != null) logoffDialog.dismiss();
        if(logoutDialog != null) logoutDialog.dismiss();
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeEvents() {
        // Each uiEvents stream maps to one action. The first closes the screen, the second to
        // fifth open WebviewActivity with a title string and a document page, and the sixth and
        // seventh show the logoff and logout dialogs.
        viewModel.uiEvents.firstEvent.observe(this, unused -> finishWithAnimation());
        viewModel.uiEvents.secondEvent.observe(this, unused -> WebviewActivity.start(activity, new Intent().putExtra("title", getString(R.string.user_terms)).putExtra("url", "https://doc.zaidw.com/terms.html")));
        viewModel.uiEvents.thirdEvent.observe(this, unused -> WebviewActivity.start(activity, new Intent().putExtra("title", getString(R.string.privacy_policy)).putExtra("url", "https://doc.zaidw.com/privacy.html")));
        viewModel.uiEvents.fourthEvent.observe(this, unused -> WebviewActivity.start(activity, new Intent().putExtra("title", getString(R.string.personal_info_list)).putExtra("url", "https://doc.zaidw.com/pdc.html")));
        viewModel.uiEvents.fifthEvent.observe(this, unused -> WebviewActivity.start(activity, new Intent().putExtra("title", getString(R.string.third_party_share_list)).putExtra("url", "https://doc.zaidw.com/sdk.html")));
        viewModel.uiEvents.sixthEvent.observe(this, unused -> showLogoffDialog());
        viewModel.uiEvents.seventhEvent.observe(this, unused -> showLogoutDialog());
        // Every toggle is written straight to preferences, so the stored value follows the switch
        // with no separate save step.
        binding.adSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PrefsUtil.putBoolean("adscope_support_personalized", isChecked);
            }
        });
        // This path passes the emitted string under EXTRA_TOKEN, while the hCaptcha path uses
        // EXTRA_H_RESPONSE, so the two logoff entry paths use different keys.
        viewModel.uiEvents.tokenEvent.observe(this, s -> {
            Intent intent = new Intent();
            intent.putExtra(LogoffActivity.EXTRA_TOKEN, s);
            LogoffActivity.startWithExtras(activity, intent);
        });
    }

    public void showLogoffDialog() {
        // A dialog still on screen is dismissed before the field is overwritten, so repeated
        // events do not leave an older dialog open with no reference to it.
        if (logoffDialog != null && logoffDialog.isShowing()) {
            logoffDialog.dismiss();
        }
        stopAutoSize();
        logoffDialog = new CustomDialog(activity)
                .setTitle(getString(R.string.dialog_logoff_title))
                .setMessage(getString(R.string.dialog_logoff_body))
                .setNegativeText(getString(R.string.dialog_logoff_nega))
                .setPositiveText(getString(R.string.dialog_logoff_posi))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // If there is no current user, dismissing the dialog is the only effect.
                        UserEntity userEntity = LoginHelper.getCurrentUser();
                        if(userEntity != null) {
                            // The '+' is stripped before the comparison, so '+86' and '86' both go
                            // to showDomesticLogoffTip, as does an empty code. A code of '+1'
                            // becomes '1' and starts the hCaptcha challenge.
                            String countryCode = userEntity.getCcode();

                            // 判断是否为国内区号
                            if(!TextUtils.isEmpty(countryCode) && !"86".equals(countryCode.replace("+", ""))) {
                                startCaptcha();
                            } else {
                                showDomesticLogoffTip();
                            }
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        logoffDialog.show();
        restartAutoSize();
    }

    /**
     * Confirming calls LoginHelper.logout; cancelling only closes the dialog.
     */
    public void showLogoutDialog() {
        // This follows the same replacement rule as the logoff dialog, so only the newest logout
        // dialog can be showing.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        stopAutoSize();
        logoutDialog = new CustomDialog(activity)
                .setTitle(getString(R.string.dialog_logout_title))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        LoginHelper.logout();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        logoutDialog.show();
        restartAutoSize();
    }

}
