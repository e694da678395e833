/*
 * Bottom sheet of moderation actions for one member, whose UserEntity is kept in an observable
 * field. Four commands (remove, mute, transfer, block) each dismiss the dialog and then call the
 * matching no-argument MemberActionListener method. A fifth, cancel, only dismisses. Because the
 * callbacks carry no member, the listener has to know which member the dialog was opened for. The
 * layout gets this object through setViewModel(this). The constructor places the window at the
 * bottom, full width, and its height is fixed once the content has been laid out.
 */
package com.draririo.app.ui.set.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogMemberManagementBinding;
import com.draririo.app.entity.app.UserEntity;

import binding.BindingAction;
import binding.BindingCommand;

public class MemberManagementDialog extends Dialog {

    private DialogMemberManagementBinding binding;

    private BaseActivity activity;

    /**
     * Set in the constructor. This class never reads it back, so it serves the bound layout.
     */
    public ObservableField<UserEntity> memberEntity = new ObservableField<>();

    public BindingCommand removeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // With no live activity, the tap is dropped and the dialog is left open.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Dismiss runs before the callback, so the listener acts on a closing dialog and may
            // open another one.
            dismiss();
            if (listener != null) {
                listener.onRemove();
            }
        }
    });

    public BindingCommand muteCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onMute();
            }
        }
    });

    public BindingCommand transferCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onTransfer();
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
            if (listener != null) {
                listener.onBlock();
            }
        }
    });

    /**
     * Cancel has no listener method; it is the only command here that just dismisses.
     */
    public BindingCommand cancelCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
        }
    });

    public interface MemberActionListener {
        void onMute();

        void onBlock();

        void onRemove();

        void onTransfer();
    }

    /**
     * May stay null, in which case every action just closes the dialog.
     */
    private MemberActionListener listener;

    public MemberManagementDialog setListener(MemberActionListener listener) {
        this.listener = listener;
        return this;
    }

    public MemberManagementDialog(@NonNull Context context, BaseActivity activity, UserEntity user) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.memberEntity.set(user);
        // Back press or outside touch close it with no listener call.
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_member_management, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // Posted to run after layout, turning the WRAP_CONTENT height from the constructor into
        // the root's measured pixel height.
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
