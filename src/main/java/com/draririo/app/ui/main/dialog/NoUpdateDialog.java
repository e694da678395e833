/*
 * Centred full-width dialog bound to dialog_no_update, with itself as the view model, offering two
 * commands. confirmClick dismisses and then calls GuideListener.onGuideClick when a listener is
 * set; clickCommand only dismisses. Both do nothing when the host activity is null or finishing.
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
import com.draririo.app.databinding.DialogNoUpdateBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * Tells that a friend's location has not updated for a while and offers to remind them. Confirm
 * dismisses and tells the listener; the other action only dismisses.
 */
public class NoUpdateDialog extends Dialog {
    private Activity activity;
    private DialogNoUpdateBinding binding;
    private GuideListener listener;

    public NoUpdateDialog(@NonNull Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar while the dialog shows. The transparent, unpadded
        // decor and MATCH_PARENT width let the layout span the screen, centred vertically, with
        // height following content.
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
     * Can be set even after show, since confirmClick reads the field at click time.
     */
    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_no_update, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
    }

    public BindingCommand confirmClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Nothing happens while the activity is finishing. Otherwise dismiss comes first and
            // the listener runs after it.
            if (activity == null || activity.isFinishing()) return;
            dismiss();
            if (listener != null) listener.onGuideClick();
        }
    });

    public BindingCommand clickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            dismiss();
        }
    });

    public interface GuideListener {
        void onGuideClick();
    }
}
