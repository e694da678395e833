/*
 * Bottom sheet of actions on one friend, identified by the friendId given to the constructor: set
 * alias, block, delete, or cancel. Each action command dismisses the dialog and then passes the id
 * to the matching DeleteFriendActionListener method; cancel only dismisses. The layout receives
 * this object through setData(this) rather than setViewModel. The constructor sizes the window
 * full width at the bottom, and its height is fixed after the first layout.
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
import com.draririo.app.databinding.DialogDeleteFriendBinding;

import binding.BindingAction;
import binding.BindingCommand;

public class DeleteFriendDialog extends Dialog {

    private DialogDeleteFriendBinding binding;

    private BaseActivity activity;

    /**
     * Only checked for emptiness. A null or empty id makes every action close the dialog without
     * calling the listener.
     */
    private String friendId;

    public BindingCommand deleteCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A null or finishing activity makes the tap a no-op, and the dialog stays open.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();

            // Both conditions are needed. A missing listener or an empty id still leaves the
            // dialog dismissed, with the action silently dropped.
            if (listener != null && !TextUtils.isEmpty(friendId)) {
                listener.deleteFriend(friendId);
            }
        }
    });

    public BindingCommand blockCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();

            if (listener != null && !TextUtils.isEmpty(friendId)) {
                listener.onBlock(friendId);
            }
        }
    });

    public BindingCommand aliasCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();

            if (listener != null && !TextUtils.isEmpty(friendId)) {
                listener.onSetAlias(friendId);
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

    /**
     * The method that receives the delete tap is deleteFriend, not an on-prefixed name like the
     * other two.
     */
    public interface DeleteFriendActionListener {
        void onSetAlias(String friendId);

        void onBlock(String friendId);

        void deleteFriend(String friendId);
    }

    private DeleteFriendActionListener listener;

    public DeleteFriendDialog setListener(DeleteFriendActionListener listener) {
        this.listener = listener;
        return this;
    }

    public DeleteFriendDialog(@NonNull Context context, BaseActivity activity, String friendId) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.friendId = friendId;
        // Back press and outside touch close the dialog without any listener call.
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_delete_friend, null, false);
        binding.setData(this);
        setContentView(binding.getRoot());
        // Deferred until after layout so getHeight() gives the root's real height, which then
        // replaces the WRAP_CONTENT set in the constructor.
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
