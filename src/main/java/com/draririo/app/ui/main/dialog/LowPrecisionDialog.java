/*
 * Centered, full-width notice dialog whose only action is cancel, which dismisses it unless the
 * host activity is null or finishing.
 */
package com.draririo.app.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogLowPrecisionBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class LowPrecisionDialog extends Dialog {
    /**
     * Kept only so cancelCommand can skip dismissing while the activity is null or finishing.
     */
    private Activity activity;
    private DialogLowPrecisionBinding binding;

    public LowPrecisionDialog(@NonNull Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        this.activity = activity;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The fullscreen flag plus a transparent decor background leave only the layout's own
        // drawing visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Unlike the bottom sheets in this package, this window sits in the screen center and sets
        // no window animation.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_low_precision, null, false);
        setContentView(binding.getRoot());
        // The layout's click bindings reach cancelCommand through this view model.
        binding.setViewModel(this);
        // After the first layout, the window height is pinned to the measured root height.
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
}
