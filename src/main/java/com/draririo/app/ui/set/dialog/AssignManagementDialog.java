/*
 * Bottom-anchored, full-width dialog that shows one AssignUserEntity and turns taps on its accept,
 * reject and close controls into AssignActionListener calls. The constructor stores the entity in
 * an observable field and shapes the window. onCreate inflates the layout, hands it this object as
 * its view model so it can reach assignUser and the three commands, and then pins the window
 * height. Callers chain setListener before show(). With no listener set, accept and reject still
 * close the dialog but report nothing.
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
import com.draririo.app.databinding.DialogAssignManagementBinding;
import com.draririo.app.entity.app.AssignUserEntity;

import binding.BindingAction;
import binding.BindingCommand;

public class AssignManagementDialog extends Dialog {

    private DialogAssignManagementBinding binding;

    /**
     * Used only as a liveness check. Once it is null or finishing, each command does nothing, not
     * even dismiss.
     */
    private BaseActivity activity;

    public ObservableField<AssignUserEntity> assignUser = new ObservableField<>();

    public BindingCommand acceptCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Dismissing first means the dialog is already closing when the listener runs, so the
            // listener can open another screen or dialog.
            dismiss();
            if (listener != null) {
                listener.onAccept();
            }
        }
    });

    public BindingCommand rejectCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onReject();
            }
        }
    });

    /**
     * Closes without any listener call, the same outcome as the back press or outside touch that
     * the constructor allows.
     */
    public BindingCommand closeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
        }
    });

    public interface AssignActionListener {
        void onAccept();

        void onReject();
    }

    private AssignActionListener listener;

    public AssignManagementDialog setListener(AssignActionListener listener) {
        this.listener = listener;
        return this;
    }

    public AssignManagementDialog(@NonNull Context context, BaseActivity activity, AssignUserEntity assignUser) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.assignUser.set(assignUser);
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_assign_management, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // Posted so the root has been laid out. The window height is then fixed to the root's
        // measured pixel height, replacing the WRAP_CONTENT set in the constructor.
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
