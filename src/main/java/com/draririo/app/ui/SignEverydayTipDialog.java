/*
 * Shows a cancellable, content-height prompt whose confirm and cancel actions are bound through
 * the layout's viewModel variable. Confirm dismisses the dialog and then calls the listener from
 * setConfirmListener if one is set. Cancel, back and outside touch only dismiss it, without
 * telling the listener. Both actions do nothing while the activity is null or finishing.
 */
package com.draririo.app.ui;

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
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogSignEverydayTipBinding;

import binding.Action;
import binding.BindingCommand;

public class SignEverydayTipDialog extends Dialog {
    private BaseActivity activity;// activity
    private DialogSignEverydayTipBinding binding;

    public SignEverydayTipDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialog = getWindow();
        dialog.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setGravity(Gravity.CENTER);// 设置dialog的位置
        WindowManager.LayoutParams p = dialog.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_sign_everyday_tip, null, false);
        setContentView(binding.getRoot());
        // This layout names its variable viewModel, not model as the permission dialogs do.
        binding.setViewModel(this);
    }

    public BindingCommand confirmCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            dismiss();
            // The listener is called after dismiss, so it runs with this dialog already closing.
            if (confirmListener != null) confirmListener.confirm();
        }
    });

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            dismiss();
        }
    });

    /**
     * Stays null unless setConfirmListener is called. It is read only when confirm fires, so it
     * can be set before or after show.
     */
    private SignEverydayTipConfirmListener confirmListener;

    public void setConfirmListener(SignEverydayTipConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface SignEverydayTipConfirmListener {
        void confirm();
    }
}
