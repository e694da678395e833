/*
 * Shows a dialog that spans the screen width and displays a data-bound layout whose click command
 * closes it. The constructor sets up the window: fullscreen flag, transparent background, no
 * padding, centred, full width. onCreate inflates the layout and binds the dialog itself as the
 * view model, so the layout can reach clickCommand. After layout, it pins the window height to the
 * root view's measured height.
 */
package com.draririo.app.ui.main.dialog;

import binding.BindingCommand;
import binding.Action;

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
import com.draririo.app.databinding.DialogNoNotificationBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * 无通知dialog
 */
public class NoNotificationDialog extends Dialog {

    /**
     * Null until onCreate inflates the layout.
     */
    public DialogNoNotificationBinding binding;
    /**
     * The layout reaches this through setViewModel(this) in onCreate.
     */
    public BindingCommand clickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Dismissing is skipped once the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                NoNotificationDialog.this.dismiss();
            }

        }
    });
    /**
     * The activity also serves as the dialog's context; clickCommand checks it before dismissing.
     */
    public Activity activity;

    public NoNotificationDialog(@NonNull Activity activity) {
        super(activity, R.style.Theme_Light_Dialog);
        this.activity = activity;
        // Together with the next line, the back key and a tap outside the content both cancel the
        // dialog.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();

        //全屏设置
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With a transparent background and zero padding, the inflated layout alone sets what is
        // visible, edge to edge.
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height starts as wrap-content. onCreate later fixes it to the measured content height.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_no_notification, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
        // The root height is 0 until it has been laid out, so it is read in a posted runnable.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = NoNotificationDialog.this.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                // For example, a root laid out at 600 px makes the window 600 px tall, still full
                // width.
                attributes.height = binding.getRoot().getHeight();
                window.setAttributes(attributes);
            }
        });

    }

}
