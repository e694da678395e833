/*
 * Shows a full-width dialog whose data-bound layout hosts a WebView with a captcha page. The
 * layout reaches reloadCommand and dismissCommand through binding.setDialog, which reload the page
 * or close the dialog. The constructor sets up the window before onCreate inflates the binding, so
 * binding is null until onCreate has run. After the first layout pass, a posted runnable sets the
 * window height to the measured content height.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogCaptchaVerifyBinding;

public class CaptchaVerifyDialog extends Dialog {

    public String captchaScene;
    // binding
    public DialogCaptchaVerifyBinding binding;

    /**
     * 刷新验证码
     */
    public BindingCommand reloadCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // binding is assigned only in onCreate, so this command must not fire before the
            // dialog has been created.
            binding.webView.reload();
        }
    });

    /**
     * 关闭
     */
    public BindingCommand dismissCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            dismiss();
        }
    });

    public CaptchaVerifyDialog(@NonNull Context context, String scene) {
        super(context, R.style.Theme_Light_Dialog);
        this.captchaScene = scene;
        setCancelable(true);
        // The back button cancels the dialog, but a touch beside it does not close the captcha.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent background with zero padding lets the MATCH_PARENT width reach the window
        // edges, with no decor inset.
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_captcha_verify, null, false);
        setContentView(binding.getRoot());
        binding.setDialog(this);
        binding.webView.loadUrl("https://app.example/public/html/captchaV2Android.html");
        // Posting defers the read until after layout, when getHeight returns the measured root
        // height rather than 0. The window then fits the content exactly instead of staying
        // WRAP_CONTENT.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = binding.getRoot().getHeight();
                window.setAttributes(lp);
            }
        });
    }
}
