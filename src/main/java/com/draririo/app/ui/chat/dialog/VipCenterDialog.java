/*
 * Shows a centred, full-width dialog with a transparent background and a confirm action and a
 * cancel action. The layout's commands pass the dialog to the registered VipCenterListener. The
 * dialog never dismisses itself on either button; closing it is left to the listener. setListener
 * returns the dialog so it can be chained with show().
 */
package com.draririo.app.ui.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogIntoVipCenterBinding;
import com.draririo.app.util.UiUtils;

public class VipCenterDialog extends Dialog {
    private DialogIntoVipCenterBinding binding;
    private VipCenterListener listener;

    public VipCenterDialog(@NonNull Context context) {
        super(context ,R.style.Theme_Light_Dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();

        // FLAG_FULLSCREEN hides the status bar while this window has focus.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The transparent decor background together with zero padding leaves only the layout's own
        // drawing visible.
        dialogWindow.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0,0,0,0);
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_into_vip_center, null, false);
        setContentView(binding.getRoot());
        binding.setData(this);

        // The posted Runnable runs after layout and fixes the window height at the content's
        // measured pixel height, in place of WRAP_CONTENT.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window dialogWindow = VipCenterDialog.this.getWindow();

                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = binding.getRoot().getHeight();
                dialogWindow.setAttributes(lp);
            }
        });

    }

    public VipCenterDialog setListener(VipCenterListener listener) {
        this.listener = listener;
        return this;
    }

    public BindingCommand confirmCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Without a listener, the button does nothing and the dialog stays open.
            if (listener != null){
                listener.onConfirm(VipCenterDialog.this);
            }
        }
    });

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null){
                listener.onCancel(VipCenterDialog.this);
            }
        }
    });

    /**
     * Both callbacks receive the dialog itself, so an implementation can dismiss it or keep it
     * open.
     */
    public interface VipCenterListener {
        void onConfirm(Dialog dialog);
        void onCancel(Dialog dialog);
    }
}
