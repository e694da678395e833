/*
 * Centered, full-width dialog that reports the outcome of a VIP purchase and forwards its confirm
 * and cancel controls to a BuyVipActionListener. The boolean result sits in an observable field
 * that the layout reaches through setViewModel(this), along with both commands. The constructor
 * shapes the window and onCreate pins its height after layout. setListener returns the dialog so
 * it can be chained before show().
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
import com.draririo.app.databinding.DialogBuyVipResultBindingImpl;

import binding.BindingAction;
import binding.BindingCommand;

public class BuyVipResultDialog extends Dialog {

    private DialogBuyVipResultBindingImpl binding;

    private BaseActivity activity;

    /**
     * Boxed Boolean set from the constructor's primitive argument, so it is never null after
     * construction.
     */
    public ObservableField<Boolean> vipResult = new ObservableField<>();

    public BindingCommand confirmCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Taps are ignored entirely once the host activity is missing or finishing: there is
            // no dismiss and no callback.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    });

    /**
     * onCancel fires only from this command. A back press or outside touch, both enabled in the
     * constructor, closes the dialog without notifying the listener.
     */
    public BindingCommand cancelCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    });

    public interface BuyVipActionListener {
        void onConfirm();

        void onCancel();
    }

    private BuyVipActionListener listener;

    public BuyVipResultDialog setListener(BuyVipActionListener listener) {
        this.listener = listener;
        return this;
    }

    public BuyVipResultDialog(@NonNull Context context, BaseActivity activity, boolean vipResult) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.vipResult.set(vipResult);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Unlike the bottom-anchored dialogs in this package, this one sits in the middle of the
        // screen.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_buy_vip_result, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        // Runs after the root is laid out and replaces WRAP_CONTENT with the root's measured
        // height in pixels.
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
