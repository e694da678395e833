/*
 * Shows a non-cancelable, full-width privacy consent dialog whose layout is bound to agreeAction
 * and disagreeAction through data binding. onCreate inflates the layout, sets this dialog as its
 * view model and turns two phrases of the body text into tappable links. Agreeing records consent
 * in the map and search SDK settings and in preferences, runs the app's analytics, messaging and
 * push setup, dismisses the dialog and then runs the callback from setCallback. Declining
 * dismisses the dialog and leaves through LoginHelper.exitToHome.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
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

public class PrivacyIntroDialog extends Dialog {

    public DialogIntroBinding binding;
    public BaseActivity activity;

    /**
     * Runs only after a successful agree, once the dialog is dismissed; when it is null, nothing
     * extra happens.
     */
    public Runnable onAgreed;

    public void setCallback(Runnable onAgreed) {
        this.onAgreed = onAgreed;
    }

    /**
     * 同意及授权
     */
    public BindingCommand agreeAction = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Both actions skip all work when the activity is null or already finishing.
            if (activity != null && !activity.isFinishing()) {
                // Consent is marked shown and agreed in both the map and the search settings
                // before any of the initializers below run.
                MapsInitializer.updatePrivacyShow(activity, true, true);
                MapsInitializer.updatePrivacyAgree(activity, true);
                ServiceSettings.updatePrivacyShow(activity, true, true);
                ServiceSettings.updatePrivacyAgree(activity, true);

                // Stores the has_agree flag first, then runs the app-level initializers in this
                // order.
                PreferenceUtils.put("has_agree", true);
                ZaiApp.initAnalyticsAndCrashReporting();
                ZaiApp.initImAndPush();
                ZaiApp.getInstance().initPushByVendor();
                dismiss();
                if (onAgreed != null) {
                    onAgreed.run();
                }
            }
        }

    });

    /**
     * 不同意
     */
    public BindingCommand disagreeAction = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                dismiss();
                LoginHelper.exitToHome(activity);
            }
        }

    });

    public PrivacyIntroDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;

        // The back key and outside touches do not close the dialog, so a choice has to be made
        // through one of the two actions.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width fills the screen and height is 80% of the activity's content height; e.g. 1600 px
        // gives 1280.
        layoutParams.height = (int) (UiUtils.getContentHeight(this.activity) * 0.8);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent; setContentView then installs the root view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_intro, null, false);
        setContentView(binding.getRoot());

        // Binding this dialog as the view model exposes agreeAction and disagreeAction to the
        // layout.
        binding.setViewModel(this);

        SpannableString spannableString = new SpannableString(UiUtils.getString(R.string.intro_permission_body));

        // Each end offset adds its phrase's length, 7 and 4 characters. The body string must
        // contain both phrases for the span ranges to be valid.
        int termsStart = UiUtils.getString(R.string.intro_permission_body).indexOf("APP用户协议");
        int termsEnd = termsStart + 7;
        int privacyStart = UiUtils.getString(R.string.intro_permission_body).indexOf("隐私政策");
        int privacyEnd = privacyStart + 4;

        //设置点击事件，可以Url跳转
        LinkSpan termsClickableSpan = new LinkSpan(activity, UiUtils.getString(R.string.user_terms), "https://doc.app.example/terms.html");
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        spannableString.setSpan(termsClickableSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        LinkSpan privacyClickableSpan = new LinkSpan(activity, UiUtils.getString(R.string.privacy_policy), "https://doc.app.example/privacy.html");
        spannableString.setSpan(privacyClickableSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.bodyView.setText(spannableString);
        // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
        binding.bodyView.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
