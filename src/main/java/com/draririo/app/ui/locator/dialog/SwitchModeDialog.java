/*
 * A centred confirmation dialog for changing a locator's mode, whose title and description are
 * picked from the int mode given to the constructor. The layout binds to this dialog's cancel and
 * confirm commands. Confirm dismisses and then calls the optional OnModeSwitchListener. That
 * callback carries no mode value, so the caller must know which switch it asked to confirm.
 */
package com.draririo.app.ui.locator.dialog;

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
import binding.Action;
import binding.BindingCommand;
import com.draririo.app.databinding.DialogSwitchLocatorModeBinding;
import com.draririo.app.util.UiUtils;

public class SwitchModeDialog extends Dialog {
    private Activity activity;
    private DialogSwitchLocatorModeBinding binding;
    /**
     * Set only in the constructor and read once in onCreate. A value of 1 selects the normal-mode
     * texts; any other value, such as 0 or 2, selects the emergency texts.
     */
    private int mode;

    private OnModeSwitchListener listener;

    public SwitchModeDialog(@NonNull Activity activity, int mode) {
        super(activity, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.mode = mode;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        // Same window setup as the other centred dialogs: fullscreen, transparent decor, no
        // padding, full width.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_switch_locator_mode, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);

        // Waits for layout so the window height can be set to the measured root height in pixels.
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

        // The texts are set after the binding is made and replace whatever the layout itself
        // defines.
        if(mode == 1){
            binding.titleText.setText(R.string.normal_mode);
            binding.contentText.setText(R.string.normal_mode_desc);
        }else{
            binding.titleText.setText(R.string.emergency_mode);
            binding.contentText.setText(R.string.emergency_mode_desc);
        }
    }

    /**
     * Not chainable; a later call replaces the earlier listener.
     */
    public void setListener(OnModeSwitchListener listener){
        this.listener = listener;
    }

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
        }
    });

    /**
     * With no listener, confirming only closes the dialog.
     */
    public BindingCommand confirmCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            // The dialog is dismissed before the callback runs.
            dismiss();
            if(listener != null){
                listener.onSwitch();
            }
        }
    });

    public interface OnModeSwitchListener {
        void onSwitch();
    }
}
