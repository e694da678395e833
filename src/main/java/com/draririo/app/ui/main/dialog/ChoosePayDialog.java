/*
 * Bottom sheet with two options and a cancel button that reports the chosen option to a
 * PayListener. The layout binds to this dialog and calls the command fields. Each command returns
 * early when the host activity is null or finishing; otherwise it dismisses the sheet before
 * calling the listener. After the first layout, the window height is fixed to the measured content
 * height.
 */
package com.draririo.app.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogChoosePayBinding;

import binding.Action;
import binding.BindingCommand;

public class ChoosePayDialog extends Dialog {
    private BaseActivity activity;
    /**
     * Optional; with no listener set, the option commands only dismiss.
     */
    private PayListener listener;

    private DialogChoosePayBinding binding;

    public ChoosePayDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Removing the decor padding lets the full-width content reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Returns this so it can be chained after the constructor and before show.
     */
    public ChoosePayDialog setPayListener(PayListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_choose_pay, null, false);
        binding.setViewModel(this);

        setContentView(binding.getRoot());
        // Posted so it runs after the root is measured; the window then takes exactly that height.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = binding.getRoot().getHeight();
                window.setAttributes(lp);
            }
        });
    }

    public BindingCommand firstCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onSecondOption();
            }
        }
    });

    public BindingCommand secondCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onFirstOption();
            }
        }
    });

    public BindingCommand cancelCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            dismiss();
        }
    });

    /**
     * Callback for the two choices; each is called only after the dialog has been dismissed.
     */
    public interface PayListener {
        void onFirstOption();

        void onSecondOption();
    }
}
