/*
 * Shows a cancellable, content-height notice whose single acknowledge action is bound through the
 * layout's viewModel variable. onKnowCommand dismisses the notice and then calls the listener from
 * setConfirmListener if one is set. Back or an outside touch dismisses it without calling the
 * listener. The acknowledge action is ignored while the activity is null or finishing.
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
import com.draririo.app.databinding.DialogVipNewRuleTipBinding;

import binding.Action;
import binding.BindingCommand;

public class VipNewRuleTipDialog extends Dialog {
    private BaseActivity activity;// activity
    private DialogVipNewRuleTipBinding binding;

    public VipNewRuleTipDialog(@NonNull Context context, BaseActivity activity) {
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
        // Content height sizes the notice to its text, while the width spans the window with no
        // decor padding.
        dialog.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_vip_new_rule_tip, null, false);
        setContentView(binding.getRoot());
        // The layout binds viewModel to this dialog for onKnowCommand.
        binding.setViewModel(this);
    }

    public BindingCommand onKnowCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) return;
            dismiss();
            // The listener is called after dismiss, so it runs with this notice already closing.
            if (confirmListener != null) confirmListener.confirm();
        }
    });

    /**
     * Stays null unless it is set, and is read only when the acknowledge action fires.
     */
    private VipNewRuleTipConfirmListener confirmListener;

    public void setConfirmListener(VipNewRuleTipConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface VipNewRuleTipConfirmListener {
        void confirm();
    }
}
