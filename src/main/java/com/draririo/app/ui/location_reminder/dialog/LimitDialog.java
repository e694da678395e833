/*
 * Shows a centered, full-width dialog with a title, an optional message and an optional single
 * button, configured through chained setters. The setters only store values; onCreate copies them
 * into the views once, so they must be called before the dialog is first shown. The button's
 * callback is chosen by matching its current text against two string resources. cancelCommand
 * reports to the listener without dismissing, so dismissal is left to the listener.
 */
package com.draririo.app.ui.location_reminder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogLocationReminderLimitBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class LimitDialog extends Dialog {

    private DialogLocationReminderLimitBinding binding;

    private String title;
    private String message;
    private String buttonText;

    private LimitDialogListener listener;

    /**
     * Which of onOkClicked and onPositiveClicked fires depends on the button text; onCancelClicked
     * fires from cancelCommand.
     */
    public interface LimitDialogListener {
        void onOkClicked(Dialog dialog);
        void onPositiveClicked(Dialog dialog);
        void onCancelClicked(Dialog dialog);
    }

    public LimitDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full-screen flag with a transparent decor background and zero padding, so only the
        // inflated layout is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Reached from the layout through binding.setModel(this); does nothing without a listener.
     */
    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null)
                listener.onCancelClicked(LimitDialog.this);
        }
    });

    public BindingCommand confirmCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                // Text equal to location_reminder_limit_positive calls onPositiveClicked, text
                // equal to ok calls onOkClicked, and any other text, including empty, calls
                // nothing.
                if (TextUtils.equals(binding.negativeText.getText(), UiUtils.getString(R.string.location_reminder_limit_positive))) {
                    listener.onPositiveClicked(LimitDialog.this);
                } else if (TextUtils.equals(binding.negativeText.getText(), UiUtils.getString(R.string.ok))) {
                    listener.onOkClicked(LimitDialog.this);
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_location_reminder_limit, null, false);
        setContentView(binding.getRoot());
        binding.setModel(this);

        binding.title.setText(title);
        binding.body.setText(message);
        binding.negativeText.setText(buttonText);
        // A null or empty message hides the body; null or empty button text hides the button, so
        // confirmCommand cannot be triggered.
        if (TextUtils.isEmpty(message)) {
            binding.body.setVisibility(View.GONE);
        } else {
            binding.body.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(buttonText)) {
            binding.negativeText.setVisibility(View.GONE);
        } else {
            binding.negativeText.setVisibility(View.VISIBLE);
        }

        // Posted so it runs after layout, when the root has a measured height; the window is then
        // sized to exactly that height.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = binding.getRoot().getHeight();
                window.setAttributes(attributes);
            }
        });
    }

    public LimitDialog setTitleText(String titleText) {
        this.title = titleText;
        return this;
    }

    public LimitDialog setMessageText(String messageText) {
        this.message = messageText;
        return this;
    }

    public LimitDialog setListener(LimitDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public LimitDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }
}
