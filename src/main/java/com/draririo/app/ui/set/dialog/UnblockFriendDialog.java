/*
 * Bottom sheet asking to unblock one friend, identified by the friendId passed to the constructor.
 * The confirm command dismisses the dialog; then, if a listener is set and the id is non-empty, it
 * passes the id to UnblockFriendListener.onConfirm. Cancel only dismisses. The layout gets this
 * object through setViewModel(this), and onCreate pins the window height to the laid-out content.
 */
package com.draririo.app.ui.set.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogUnblockFriendBinding;

import binding.BindingAction;
import binding.BindingCommand;

public class UnblockFriendDialog extends Dialog {

    private DialogUnblockFriendBinding binding;

    private BaseActivity activity;

    private String friendId;

    public BindingCommand confirmCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A null or finishing activity turns the tap into a no-op that leaves the dialog open.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();

            // With a null or empty friendId, the dialog still closes, but the listener is never
            // told.
            if (listener != null && !TextUtils.isEmpty(friendId)) {
                listener.onConfirm(friendId);
            }
        }
    });

    public BindingCommand cancelCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            dismiss();
        }
    });

    public interface UnblockFriendListener {
        void onConfirm(String friendId);
    }

    private UnblockFriendListener listener;

    /**
     * Returns this so it can be chained after the constructor and before show().
     */
    public UnblockFriendDialog setListener(UnblockFriendListener listener) {
        this.listener = listener;
        return this;
    }

    public UnblockFriendDialog(@NonNull Context context, BaseActivity activity, String friendId) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.friendId = friendId;
        // Back press and outside touch dismiss without calling onConfirm, the same as
        // cancelCommand.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_unblock_friend, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // Posted so it runs after layout. The root's measured pixel height then replaces the
        // WRAP_CONTENT from the constructor.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = binding.getRoot().getHeight();
                window.setAttributes(layoutParams);
            }
        });
    }
}
