/*
 * A full-width, vertically centred dialog that the user cannot close with back or an outside tap.
 * Its layout is bound to this object, so its two buttons run the two BindingCommand fields. Each
 * command passes the dialog to the PermissionListener, or dismisses the dialog itself when no
 * listener is set. Both commands do nothing once the owning activity is finishing, so a tap during
 * teardown neither dismisses nor calls back.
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
import com.draririo.app.databinding.DialogNotifyPermissionBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * Asks the user to turn notifications on: "open settings" (confirmClick) or "later" (clickCommand).
 * Each hands the dialog to the listener, which dismisses it.
 */
public class NotifyPermissionDialog extends Dialog {
    private Activity activity;
    private DialogNotifyPermissionBinding binding;
    private PermissionListener listener;

    public NotifyPermissionDialog(@NonNull Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        this.activity = activity;
        // With cancelling off, back and outside taps do nothing, which leaves the two bound
        // buttons as the user's way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent decor with no padding lets the layout's own background and margins set the
        // look across the full window width.
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Returns this so it can be chained between the constructor and show().
     */
    public NotifyPermissionDialog setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The command fields are initialised when the dialog is constructed, before onCreate, so
        // they already exist when setViewModel hands this object to the layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_notify_permission, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
    }

    public BindingCommand confirmClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            // Without a listener the dialog closes itself, so neither button is ever dead.
            if (listener != null) {
                listener.onOpenSettings(NotifyPermissionDialog.this);
            } else {
                dismiss();
            }
        }
    });

    public BindingCommand clickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            if (listener != null) {
                listener.onLater(NotifyPermissionDialog.this);
            } else {
                dismiss();
            }
        }
    });

    public interface PermissionListener {
        void onOpenSettings(Dialog dialog);

        void onLater(Dialog dialog);
    }
}
