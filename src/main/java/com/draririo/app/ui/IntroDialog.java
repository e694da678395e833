/*
 * Shows a full-width consent dialog, 80% of the activity's content height, that back presses and
 * outside touches cannot close, with two phrases of its body text made into tappable links. The
 * layout is bound to the dialog itself, so its buttons call disagreeCommand or agreeCommand.
 * Disagreeing dismisses the dialog and exits the app through LoginHelper. Agreeing records consent
 * in the map and search SDKs and saves the has_agree flag, and only then starts the third-party,
 * IM and push setups.
 */
package com.draririo.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.DialogIntroBinding;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.LinkSpan;

import binding.Action;
import binding.BindingCommand;

public class IntroDialog extends Dialog {
    private BaseActivity activity;// activity
    private DialogIntroBinding binding;

    public IntroDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(false);//点击返回和dialog外部的时候不会消失
        setCanceledOnTouchOutside(false);
        Window dialog = getWindow();
        dialog.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        dialog.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setGravity(Gravity.CENTER);// 设置dialog的位置
        WindowManager.LayoutParams p = dialog.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 80% of the activity's content height, truncated by the int cast; for example,
        // 2000 px of content gives 1600 px. The activity must be non-null here, although the
        // commands below allow null.
        p.height = (int) (UiUtils.getContentHeight(activity)*0.8);
        dialog.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_intro, null, false);
        setContentView(binding.getRoot());
        // Exposes disagreeCommand and agreeCommand to the layout's bindings.
        binding.setModel(this);
        SpannableString span = new SpannableString(UiUtils.getString(R.string.intro_permission_body));
        // Both phrases must occur in the body string. The span ends are the index plus 10 and plus
        // 4, which are the lengths of these two phrases, so each link covers exactly its phrase.
        int termsIndex = UiUtils.getString(R.string.intro_permission_body).indexOf("ZAI在定位用户协议");
        int privacyIndex = UiUtils.getString(R.string.intro_permission_body).indexOf("隐私政策");
        span.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.user_terms), "https://doc.app.example/terms.html"),
                termsIndex, termsIndex + 10, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.privacy_policy), "https://doc.app.example/privacy.html"),
                privacyIndex, privacyIndex + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.body.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps on to the link spans.
        binding.body.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public BindingCommand disagreeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // When the activity is absent or finishing, nothing happens and the dialog stays open.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            LoginHelper.exitApp(activity);
        }
    });

    public BindingCommand agreeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Consent reaches the map and search SDKs before any of the SDK setup below runs.
            MapsInitializer.updatePrivacyShow(activity,true,true);
            MapsInitializer.updatePrivacyAgree(activity,true);

            ServiceSettings.updatePrivacyShow(activity, true, true);
            ServiceSettings.updatePrivacyAgree(activity, true);

            // SplashActivity reads this flag before it handles deep links and re-applies the SDK
            // consent on later launches.
            PrefsUtil.putBoolean("has_agree", true);

            // These start only after consent is recorded, so none of this setup happens before the
            // user agrees.
            ZaiApp.initThirdPartySdks();
            ZaiApp.initImSdk();
            ZaiApp.getInstance().registerPushChannel();
            dismiss();
        }
    });
}
