/*
 * Drives phone-number login. A one-click login attempt runs first; if it fails, the user types a
 * phone number, passes a captcha, receives a code and enters it. The view model raises events that
 * the observers registered in observeViewModel turn into screen changes. intervalSeconds moves the
 * layout into code entry and starts a per-second countdown on the login button, while exitPage
 * moves it back. A login result stores the account, starts messaging and push services, logs in to
 * the NIM client and routes to the next screen, and the timer created in initView backs every
 * countdown until onDestroy cancels it.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hcaptcha.sdk.HCaptcha;
import com.hcaptcha.sdk.HCaptchaException;
import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnOpenListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityLoginBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.mqtt.MqttServiceManager;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.Logger;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CaptchaDialog;
import com.draririo.app.view.LinkSpan;
import com.draririo.app.viewmodel.login.LoginViewModel;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Phone-number login screen with two states, phone entry and code entry. Code entry is on whenever
 * codeContainer is VISIBLE. isCodeInputVisible and exitPage both test that, so the visibility
 * switches in codeSent and exitPage must stay paired.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    private static final String TAG = "LoginActivity";
    /**
     * Created once in initView and shared by every countdown, so startCountdown must not run
     * before initView.
     */
    private Timer timer;
    /**
     * The single live countdown. startCountdown replaces it, and exitPage and onDestroy cancel it.
     */
    private CountdownTask countdownTask;


    /**
     * Builds an explicit intent to this screen, copying any extras from the given intent (null
     * means none), then plays the slide transition.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, LoginActivity.class);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        activity.startActivity(intent1);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void launch(Activity activity) {
        start(activity, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    // data binding variable id
    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    protected boolean isCodeInputVisible() {
        return binding.codeContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected boolean isBackAllowed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title below the status bar by adding the status bar height to the standard
        // top margin.
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        lp5.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(lp5);
        //设置默认中国+86
        viewModel.countryCode.set("+86");
        viewModel.countryEmoji.set("\uD83C\uDDE8\uD83C\uDDF3");
        // Posted so it runs after phoneEdit has been laid out, because reading getHeight earlier
        // would give 0 and collapse the code row; the code row then matches the phone field's
        // height, so switching between the two keeps the layout steady.
        binding.phoneEdit.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.codeContainer.getLayoutParams();
                layoutParams.height = binding.phoneEdit.getHeight();
                binding.codeContainer.setLayoutParams(layoutParams);
            }
        });
        // Must exist before the first intervalSeconds event, since startCountdown schedules on it.
        timer = new Timer();
        // Tries one-click login first. On failure, focus and keyboard go to the phone field after
        // 200 ms so it is ready for manual entry.
        new LoginHelper(activity).setFailListener(new LoginHelper.LoginFailListener() {
            @Override
            public void onFail() {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.phoneEdit.requestFocus();
                        KeyboardUtil.showSoftInput(activity, binding.phoneEdit);
                    }
                }, 200);
            }
        }).startOneClickLogin();
        // Turns the two four-character phrases in the intro text into tappable links. The string
        // resource must contain both phrases, because indexOf returns -1 for a missing one and the
        // span range would then be invalid.
        SpannableString spannableString = new SpannableString(UiUtils.getString(R.string.login_intro_bottom));
        int userTermsStartIndex = UiUtils.getString(R.string.login_intro_bottom).indexOf("用户协议");
        int privacyPolicyStartIndex = UiUtils.getString(R.string.login_intro_bottom).indexOf("隐私政策");
        spannableString.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.user_terms), "https://docs.app.example/terms.html"), userTermsStartIndex, userTermsStartIndex + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.privacy_policy), "https://docs.app.example/privacy.html"), privacyPolicyStartIndex,
                privacyPolicyStartIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.bottomText.setText(spannableString);
        // Needed so the spans in bottomText respond to taps.
        binding.bottomText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void observeViewModel() {
        // Switches to code entry. It hides the phone field, agreement and country picker, shows
        // the back button and the full number, and narrows the login button to 84 dp margins. It
        // also disables submit while the countdown runs, and exitPage undoes each of these
        // switches. For seconds = 60 the button first reads the resend label plus "60s".
        viewModel.events.intervalSeconds.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer seconds) {
                UiUtils.showCustomToast(UiUtils.getString(R.string.get_verify_msg_success));
                binding.phoneEdit.setVisibility(View.GONE);
                binding.codeContainer.setVisibility(View.VISIBLE);
                binding.agreementLayout.setVisibility(View.GONE);
                binding.backView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp0 = (FrameLayout.LayoutParams) binding.loginButton.getLayoutParams();
                lp0.leftMargin = UiUtils.dpToPx(84);
                lp0.rightMargin = UiUtils.dpToPx(84);
                binding.loginButton.setLayoutParams(lp0);
                binding.countryCodeContainer.setVisibility(View.GONE);
                binding.fullPhoneText.setVisibility(View.VISIBLE);
                binding.fullPhoneText.setText(viewModel.countryCode.get() + " " + viewModel.phone.get());
                viewModel.submitEnabled.set(false);
                binding.titleText.setText(UiUtils.getString(R.string.input_verify_msg));
                binding.loginButton.setText(UiUtils.getString(R.string.reget_verify_msg) + seconds + "s");
                binding.phoneEdit.clearFocus();
                // Delayed 200 ms so focus moves after the visibility changes have taken effect,
                // then the keyboard opens on the code field.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.codeEdit.requestFocus();
                        KeyboardUtil.showSoftInput(activity, binding.codeEdit);
                    }
                }, 200);
                startCountdown(seconds);
            }
        });
        // Order matters here. NimAccountStore is filled first because the push alias below reads
        // the uid back from it, and initDatabase opens the per-uid database before the DAO insert
        // uses it.
        viewModel.events.userLoginResult.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity user) {
                MobclickAgent.onProfileSignIn(user.getUid());
                NimAccountStore.setUid(user.getUid());
                NimAccountStore.setToken(user.getToken());
                NimAccountStore.setAccount(user.getUid());
                NimAccountStore.setNeToken(user.getNeteasy_im_token());
                ZaiApp.getInstance();
                ZaiApp.initDatabase(user.getUid());
                ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(user);
                MqttServiceManager.getInstance(activity).start();
                // Only runs when vendor push is not in use. ROMs matched by isXiaomiRom register
                // the uid through MiPushClient, and others add it as an alias on the cloud push
                // service, whose result is only logged.
                if (!RomUtil.usesVendorPush()) {
                    if (RomUtil.isXiaomiRom()) {
                        MiPushClient.setAlias(UiUtils.getContext(), NimAccountStore.getUid(), null);
                    } else {
                        PushServiceFactory.getCloudPushService().addAlias(NimAccountStore.getUid(), new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                Logger.log(TAG, "add alias " + NimAccountStore.getUid() + " success\n");
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                Logger.log(TAG, "add alias " + NimAccountStore.getUid() + " failed." + "errorCode: " + s + ", errorMsg:" + s1 + "\n");
                            }
                        });
                    }
                }
                // The NIM login is asynchronous and its callbacks only log, so the routing below
                // does not wait for it or depend on its outcome.
                LoginInfo info = new LoginInfo(user.getUid(), user.getNeteasy_im_token());
                RequestCallback<LoginInfo> requestCallback = new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.e("loginonSuccess", param.toString());
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("loginonFailed", code + "");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("loginonException", String.valueOf(exception.getLocalizedMessage()));
                    }
                };
                AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(info);
                loginRequest.setCallback(requestCallback);

                // New users go to name setup, and others go to the self-start statement screen
                // with fromSet false. This activity is then finished so it does not stay on the
                // stack.
                if (user.getIsnewer()) {//是新用户
                    UserNameSetActivity.startWithIntent(activity, new Intent());
                } else {
                    //老用户
                    SelfStartStatementActivity.start(activity, new Intent().putExtra("fromSet", false));
                }
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
        // Tokens from this event go in doLogin's first argument with an empty second one; the
        // hCaptcha path fills the second argument instead.
        viewModel.events.captchaToken.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String captchaToken) {
                doLogin(captchaToken, "");
            }
        });
        //发送验证码
        viewModel.events.sendCodeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                // Nothing is sent until the agreement box is checked.
                if (!binding.agreementCheckBox.isChecked()) {
                    UiUtils.showCustomToast(getString(R.string.please_agree_the_protocol));
                    return;
                }
                //海外手机号走验证流程
                String code = viewModel.countryCode.get();
                // An empty code or +86 uses the dialog, all others hCaptcha.
                if (TextUtils.isEmpty(code) || "86".equals(code.replace("+", ""))) {
                    showAgreementDialog();
                } else {
                    showCaptcha();
                }
            }
        });
        //抖动动画
        viewModel.events.loginSucceeded.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                // Shakes the code row sideways, with CycleInterpolator(8) swinging the 10 px
                // translation through 8 cycles in 400 ms. It then clears the entered code so the
                // user can retry.
                binding.codeContainer.animate().setInterpolator(new CycleInterpolator(8)).translationX(10).setDuration(400).start();
                viewModel.verifyCode.set("");
            }
        });
        viewModel.events.loginEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                KeyboardUtil.showSoftInput(activity, binding.codeEdit);
            }
        });
        // Delegates to exitPage, which returns to phone entry only when the code row is showing.
        viewModel.events.loginDone.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                exitPage();
            }
        });
        //跳转到国家区号选择
        viewModel.events.captchaRequested.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                SelectCountryCodeActivity.launch(activity);
            }
        });
        viewModel.events.phoneLengthLimit.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer length) {
                // setFilters replaces any earlier filters, so only the latest limit applies.
                InputFilter[] filters = {new InputFilter.LengthFilter(length)};
                binding.phoneEdit.setFilters(filters);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and then the timer, so no further ticks are scheduled once the
        // screen is destroyed.
        super.onDestroy();
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Counts down on the login button once per second. run fires on the timer thread and posts
     * tick to the main thread, where the view can be touched. The button is held only through a
     * weak reference.
     */
    public class CountdownTask extends TimerTask {
        private int remainingSeconds;

        private WeakReference<TextView> viewRef;

        public CountdownTask(int seconds, TextView view) {
            this.remainingSeconds = seconds;
            viewRef = new WeakReference<>(view);
        }

        /**
         * Worked example for 60: ticks at 1 s through 60 s show 59s down to 0s. The tick at 61 s
         * reaches -1, cancels the task, re-enables submit and replaces the label with the plain
         * resend text.
         */
        private void tick() {
            remainingSeconds--;
            viewRef.get().setText(UiUtils.getString(R.string.reget_verify_msg) + remainingSeconds + "s");
            if (remainingSeconds < 0) {
                cancel();
                viewModel.submitEnabled.set(true);
                viewRef.get().setText(UiUtils.getString(R.string.reget_verify_msg));
            }
        }

        @Override
        public void run() {
            UiUtils.postToMainThread(this::tick);
        }
    }

    /**
     * Cancels any earlier task first so two countdowns never write to the button. The first tick
     * comes after 1000 ms and then one every 1000 ms.
     */
    public void startCountdown(int seconds) {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new CountdownTask(seconds, binding.loginButton);
        timer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Runs hCaptcha verification. On success the token goes to doLogin as the second argument,
     * while failure and open are only logged, so a failed check sends nothing.
     */
    private void showCaptcha() {
        HCaptcha captcha = HCaptcha.getClient(this);
        captcha.addOnSuccessListener(new OnSuccessListener<HCaptchaTokenResponse>() {
            @Override
            public void onSuccess(HCaptchaTokenResponse hCaptchaResponse) {
                String userResponseToken = hCaptchaResponse.getTokenResult();
                Log.d("hCaptcha", "hCaptcha success.");
                doLogin("", userResponseToken);
            }
        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(HCaptchaException e) {
                        Log.d("hCaptcha", "hCaptcha failed: " + e.getMessage() + "(" + e.getStatusCode() + ")");
                    }
                })
                .addOnOpenListener(new OnOpenListener() {
                    @Override
                    public void onOpen() {
                        Log.d("hCaptcha", "hCaptcha is now visible.");
                    }
                });

        captcha.setup();
        captcha.verifyWithHCaptcha();
    }

    /**
     * Removes every "+" from the country code, so "+86" becomes "86", then asks the view model to
     * send a code with both tokens. A null code is passed on unchanged.
     */
    private void doLogin(String userResponseToken, String token) {
        String code = viewModel.countryCode.get();
        String phone = viewModel.phone.get();
        if (code != null && !TextUtils.isEmpty(code)) {
            code = code.replace("+", "");
        }
        viewModel.sendVerifyCode(code, phone, userResponseToken, token);
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void parseIntent() {

    }

    @Override
    protected void exitPage() {
        // Does nothing in phone-entry state. Otherwise it reverses each switch made by the
        // intervalSeconds observer: it restores 62 dp button margins, re-enables submit, clears
        // the typed code and refocuses the phone field after 200 ms.
        if (binding.codeContainer.getVisibility() == View.VISIBLE) {
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            binding.phoneEdit.setVisibility(View.VISIBLE);
            binding.codeContainer.setVisibility(View.GONE);
            binding.backView.setVisibility(View.INVISIBLE);
            binding.agreementLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.loginButton.getLayoutParams();
            lp.leftMargin = UiUtils.dpToPx(62);
            lp.rightMargin = UiUtils.dpToPx(62);
            binding.loginButton.setLayoutParams(lp);
            binding.fullPhoneText.setVisibility(View.GONE);
            binding.countryCodeContainer.setVisibility(View.VISIBLE);
            viewModel.submitEnabled.set(true);
            viewModel.verifyCode.set("");
            binding.titleText.setText(UiUtils.getString(R.string.input_phone));
            binding.loginButton.setText(UiUtils.getString(R.string.get_verify_msg));
            binding.codeEdit.clearFocus();
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.phoneEdit.requestFocus();
                    KeyboardUtil.showSoftInput(activity, binding.phoneEdit);
                }
            }, 200);
        }
    }

    /**
     * Used for empty or +86 codes. It hides the keyboard, shows a CaptchaDialog tagged with this
     * class's canonical name, and dismisses any loading indicator.
     */
    private void showAgreementDialog() {
        hideSoftKeyboard();
        new CaptchaDialog(activity, LoginActivity.class.getCanonicalName()).show();
        dismissLoading();
    }

}
