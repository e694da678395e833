/*
 * Shows a centered, full-width, data-bound dialog for a rejected invite code, which the user can
 * dismiss by touching outside it or with back. The layout's confirm action runs `confirmCommand`,
 * which passes the dialog to the listener set through `setListener`. The dialog does not close
 * itself on confirm, so the listener decides what happens next.
 */
package com.draririo.app.ui.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogErrorInviteCodeBinding;
import com.draririo.app.util.AppContext;

public class ErrorInviteCodeDialog extends Dialog {
    private DialogErrorInviteCodeBinding binding;
    private OnConfirmListener listener;

    public ErrorInviteCodeDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Removes the default decor background and padding so the dialog spans the full screen
        // width.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(AppContext.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_error_invite_code, null, false);
        setContentView(binding.getRoot());
        // Binds this dialog as the layout's data, so the layout can reach `confirmCommand`.
        binding.setData(this);
        // fit the window height to the laid-out content
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Runs after the first layout pass, when the root's measured height is known.
                params.height = binding.getRoot().getHeight();
                window.setAttributes(params);
            }
        });
    }
    /**
     * Returns this dialog so the call can be chained, e.g. `new
     * ErrorInviteCodeDialog(ctx).setListener(l).show()`.
     */
    public ErrorInviteCodeDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With no listener set, confirming does nothing, and the dialog stays open.
     */
    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                listener.onConfirm(ErrorInviteCodeDialog.this);
            }
        }
    });

    /**
     * Receives the dialog itself so the caller can dismiss it or keep it open.
     */
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }
}
