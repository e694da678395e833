/*
 * Runs account deletion for the signed-in user. A confirm event leads either to an in-app captcha
 * dialog or to hCaptcha, and the result is passed to the view model to request an SMS code; the
 * code the user enters is then sent to logoff. Each countdownEvent starts a repeating Timer task
 * that relabels the submit button every second on the main thread and sets the loading flag back
 * to true when it runs out. The phone number kept in the view model goes into every code request
 * and logoff call, and initData forwards any token and h_response extras into a code request.
 * Success logs the user out; failure shakes the code field and clears it.
 */
package com.draririo.app.ui.set.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hcaptcha.sdk.HCaptcha;
import com.hcaptcha.sdk.HCaptchaException;
import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnOpenListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityLogOffBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.view.PhoneCode;
import com.draririo.app.util.AppContext;
import com.draririo.app.view.CaptchaDialog;
import com.draririo.app.viewmodel.set.LogoffViewModel;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class LogoffActivity extends BaseActivity<ActivityLogOffBinding, LogoffViewModel> {

    /**
     * Intent extra keys read in initData; the verify token and hCaptcha response they carry are
     * passed on to requestVerifyCode.
     */
    public static String EXTRA_TOKEN = "token";
    public static String EXTRA_H_RESPONSE = "h_response";
    private String token;
    private String hCaptchaResponse;
    /**
     * One Timer per activity, created in initView and cancelled in onDestroy; countdownTask holds
     * the single running tick task so a new countdown can cancel the old one first.
     */
    private Timer timer;
    private CountdownTask countdownTask;

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Copies the given intent's extras onto a new explicit intent, so callers can pass EXTRA_TOKEN
     * and EXTRA_H_RESPONSE; null extras just opens the screen with the enter slide.
     */
    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, LogoffActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_log_off;
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        // Either extra may be absent, in which case getStringExtra leaves the field null.
        Intent intent = getIntent();
        if (intent != null) {
            token = intent.getStringExtra(EXTRA_TOKEN);
            hCaptchaResponse = intent.getStringExtra(EXTRA_H_RESPONSE);
        }
        // Without a phone number there is nothing to send a code to, so no request is made.
        if (TextUtils.isEmpty(viewModel.phoneNumber.get())) {
            return;
        }
        UserEntity userEntity = LoginHelper.getCurrentUser();
        if (userEntity != null) {
            viewModel.countryCode.set(userEntity.getCcode());
            viewModel.verifyToken.set(token);
            viewModel.verifyCode.set(hCaptchaResponse);
            // Mirrors the country code, token and captcha response into the view model and
            // requests the SMS code with whatever the extras held.
            viewModel.requestVerifyCode(viewModel.phoneNumber.get(), userEntity.getCcode(), token, hCaptchaResponse);
        }
    }

    @Override
    public void observeViewModel() {
        viewModel.events.backEvent.observe(this, unused -> {
            finishWithAnimation();
        });
        // Each successful code request arrives here with the wait in seconds; the button shows it
        // at once (second = 60 gives the resend label plus 60s) and the timer counts down from
        // there.
        viewModel.events.countdownEvent.observe(this, second -> {
            AppContext.showCustomToast(AppContext.getString(R.string.get_verify_msg_success));
            // loading stays false while the countdown runs; CountdownTask sets it back to true
            // when it ends.
            viewModel.loading.set(false);
            binding.submitButton.setText(AppContext.getString(R.string.reget_verify_msg) + second + "s");
            binding.msgCodeView.showKeyboard();
            startCountdown(second);
        });

        // An empty ccode or China's 86 goes to the in-app dialog. Every other ccode goes through
        // hCaptcha.
        viewModel.events.confirmEvent.observe(this, unused -> {
            UserEntity userEntity = LoginHelper.getCurrentUser();
            if (userEntity != null) {
                String countryCode = userEntity.getCcode();
                if (TextUtils.isEmpty(countryCode) || "86".equals(countryCode.replace("+", ""))) {
                    showLogoffDialog();
                } else {
                    showHCaptcha();
                }
            }
        });
        // Fires once every code digit is entered; the full code and the stored phone number go to
        // logoff.
        binding.msgCodeView.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onCodeComplete(String code) {
                if (TextUtils.isEmpty(viewModel.phoneNumber.get())) {
                    return;
                }
                viewModel.logoff(viewModel.phoneNumber.get(), code);
            }

            @Override
            public void onCodeIncomplete() {

            }
        });

        // The server accepted the code, so the local session is ended through LoginHelper.
        viewModel.events.logoffSuccessEvent.observe(this, unused -> {
            LoginHelper.logout();
        });

        viewModel.events.logoffFailedEvent.observe(this, unused -> {
            // CycleInterpolator(8) turns progress t into sin(16πt), so over 400 ms the field
            // swings between +10 and -10 px eight times (50 ms per swing) and ends back at 0. The
            // error tip is visible only while the shake runs.
            binding.msgCodeView.animate().setInterpolator(new CycleInterpolator(8))
                    .translationX(10)
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.msgCodeErrorTip.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            binding.msgCodeErrorTip.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            binding.msgCodeErrorTip.setVisibility(View.INVISIBLE);
                        }
                    })
                    .start();
            // Clearing happens right after the animation starts, not when it ends, so the field is
            // already empty during the shake.
            binding.msgCodeView.clear();
        });

        // A token from the in-app captcha path requests the code with an empty hCaptcha response,
        // the mirror of the hCaptcha success path.
        viewModel.events.tokenEvent.observe(this, token -> {
            UserEntity entity = LoginHelper.getCurrentUser();
            if (entity == null) {
                return;
            }
            viewModel.requestVerifyCode(viewModel.phoneNumber.get(), entity.getCcode(), token, "");
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title below the status bar by adding the status bar height to the standard
        // top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        layoutParams.topMargin = AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleView.setLayoutParams(layoutParams);

        timer = new Timer();

        UserEntity userEntity = LoginHelper.getCurrentUser();
        if (userEntity != null) {
            if (!TextUtils.isEmpty(userEntity.getMobile())) {

                // An 11-character number keeps its first three and last four characters, e.g.
                // 12345678901 shows as 123****8901; any other length is shown as stored.
                if (userEntity.getMobile().length() == 11) {
                    binding.phoneNumView.setText(userEntity.getMobile().substring(0, 3) + "****" + userEntity.getMobile().substring(7, 11));
                } else {
                    binding.phoneNumView.setText(userEntity.getMobile());
                }
            }
            // The view model keeps the unmasked number, since that is what gets sent with each
            // request.
            viewModel.phoneNumber.set(userEntity.getMobile());
        }
    }

    /**
     * Cancels any running countdown so that two tasks never tick the same button. The first tick
     * comes one second after scheduling and then one every second.
     */
    public void startCountdown(int seconds){
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new CountdownTask(seconds, binding.submitButton);
        timer.schedule(countdownTask, 1000,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the task and then the Timer's thread means no more ticks are posted once the
        // activity is destroyed; a cancelled Timer cannot schedule again.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    /**
     * Runs on the Timer thread but posts each tick to the main thread, where the button text and
     * the view model are changed; the button is held through a WeakReference.
     */
    public class CountdownTask extends TimerTask {
        private int remainingSeconds;
        private WeakReference<TextView> buttonRef;

        public CountdownTask(int seconds, TextView button) {
            this.remainingSeconds = seconds;
            buttonRef = new WeakReference<>(button);
        }

        @Override
        public void run() {
            AppContext.postToMainThread(() -> tick());
        }

        /**
         * Decrements before drawing, so starting at 3 the ticks show 2s, 1s and 0s. The fourth
         * tick reaches -1, cancels the task, sets loading back to true and restores the plain
         * resend label.
         */
        private void tick() {
            remainingSeconds--;
            buttonRef.get().setText(AppContext.getString(R.string.reget_verify_msg) + remainingSeconds + "s");
            if (remainingSeconds < 0) {
                cancel();
                viewModel.loading.set(true);
                buttonRef.get().setText(AppContext.getString(R.string.reget_verify_msg));
            }
        }
    }

    /**
     * Shows the captcha dialog for a new code.
     */
    private void showLogoffDialog() {
        stopAutoSize();
        CaptchaDialog dialog = new CaptchaDialog(activity, LogoffActivity.class.getCanonicalName());
        dialog.show();
        restartAutoSize();
    }

    private void showHCaptcha() {
        // Success, failure and open listeners are registered before setup and the challenge starts
        // only afterwards; only success leads on, while failures and opening are just logged.
        HCaptcha hCaptcha = HCaptcha.getClient(this);

        hCaptcha.addOnSuccessListener(new OnSuccessListener<HCaptchaTokenResponse>() {
            @Override
            public void onSuccess(HCaptchaTokenResponse hCaptchaTokenResponse) {
                String tokenResult = hCaptchaTokenResponse.getTokenResult();
                Log.d("hCaptcha", "hCaptcha success.");

                UserEntity entity = LoginHelper.getCurrentUser();
                if (entity == null) {
                    return;
                }
                // The hCaptcha token goes in the captcha-response slot with an empty verify token,
                // the reverse of the tokenEvent path.
                viewModel.requestVerifyCode(viewModel.phoneNumber.get(), entity.getCcode(), "", tokenResult);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(HCaptchaException e) {
                HCaptchaException exception = e;
                Log.d("hCaptcha", "hCaptcha failed: " + exception.getMessage() + "(" + exception.getStatusCode() + ")");
            }
        }).addOnOpenListener(new OnOpenListener() {
            @Override
            public void onOpen() {
                Log.d("hCaptcha", "hCaptcha is now visible.");
            }
        });

        hCaptcha.setup();
        hCaptcha.verifyWithHCaptcha();
    }
}
