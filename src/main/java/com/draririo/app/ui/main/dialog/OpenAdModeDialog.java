/*
 * A full-width, centred dialog whose layout binds two click commands to this object. Both commands
 * dismiss the dialog themselves, and only the confirm command also notifies the ConfirmListener,
 * which gets no arguments. Back and outside taps also close it, and neither path runs a command,
 * so the listener hears only an explicit confirm.
 */
package com.draririo.app.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogOpenAdModeBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * Offers the ad mode (watch ads for member time). Confirm dismisses and tells the listener; the
 * other action only dismisses.
 */
public class OpenAdModeDialog extends Dialog {
    private Activity activity;
    private DialogOpenAdModeBinding binding;
    private ConfirmListener listener;

    public OpenAdModeDialog(@NonNull Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        this.activity = activity;
        // A cancel by back or outside tap skips confirmClick, so ConfirmListener.confirm is not
        // called on that path.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Unlike the other dialogs' setters this returns void, so it cannot be chained; it must run
     * before the confirm tap to be heard.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_open_ad_mode, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
    }

    public BindingCommand confirmClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            // The dialog is dismissed before the callback, so it closes even when no listener is
            // set or the listener throws.
            dismiss();
            if (listener != null) listener.confirm();
        }
    });

    public BindingCommand clickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Same finishing-activity guard as confirmClick; a tap during teardown leaves the
            // dialog as it is.
            if (activity == null || activity.isFinishing()) return;
            dismiss();
        }
    });

    public interface ConfirmListener {
        void confirm();
    }
}
