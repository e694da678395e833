/*
 * A centred, full-width privacy consent dialog whose agree button stays disabled while a countdown
 * runs. onCreate binds the layout to this dialog, disables the button with a "(5)" label, and
 * posts a CountdownRunnable. That runnable reposts itself each second, lowering the number until
 * it enables the button. Cancel dismisses and also finishes the host activity; agree dismisses and
 * notifies the optional OnAgreePrivacyListener.
 */
package com.draririo.app.ui.locator.dialog;

import android.app.Activity;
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
import binding.Action;
import binding.BindingCommand;
import com.draririo.app.databinding.DialogBindLocatorPrivacyBinding;
import com.draririo.app.util.UiUtils;

public class PrivacyDialog extends Dialog {

    private Activity activity;
    private Context context;
    private CountdownRunnable countdown;
    private DialogBindLocatorPrivacyBinding binding;

    private OnAgreePrivacyListener agreeListener;

    public PrivacyDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        // Fullscreen hides the status bar while the dialog shows, and the transparent decor leaves
        // only the layout's own background visible.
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
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_bind_locator_privacy, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);

        // Runs after layout so the window height can be pinned to the measured root height.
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

        // The button stays disabled until CountdownRunnable reaches its last step.
        binding.secondText.setEnabled(false);

        // onCreate reads the activity without a null check, so the dialog must be built with a
        // non-null activity.
        binding.secondText.setText(activity.getString(R.string.agree) + "(5)");

        countdown = new CountdownRunnable();
        // A new countdown starts on each onCreate.
        UiUtils.postToMainThread(countdown);
    }

    /**
     * Not chainable; a later call replaces the earlier listener.
     */
    public void setOnAgreePrivacyListener(OnAgreePrivacyListener listener){
        this.agreeListener = listener;
    }

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
            // Declining also finishes the host activity, not just this dialog.
            activity.finish();
        }
    });

    public BindingCommand agreeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();

            if(agreeListener != null)
                agreeListener.onAgree();
        }
    });

    public interface OnAgreePrivacyListener {
        void onAgree();
    }

    // Counts down once per second, then enables the agree button.
    private class CountdownRunnable implements Runnable{
        /**
         * Starts at 6 so the first run shows "(5)", matching the initial label. The runs then show
         * 4, 3, 2 and 1, and the sixth run, about five seconds after the first, finds 1 and
         * enables the button.
         */
        private int remainingSeconds = 6;

        @Override
        public void run() {
            if(remainingSeconds > 1){
                --remainingSeconds;
                // The next tick is queued before the label changes. Only the final branch stops
                // reposting.
                UiUtils.postDelayed(this, 1000L);
                binding.secondText.setText(activity.getString(R.string.agree) + "(" + remainingSeconds + ")");
            }else{
                // Enabling and restoring the plain label end the countdown, since this branch
                // queues no further run.
                binding.secondText.setEnabled(true);
                binding.secondText.setText(R.string.agree);
            }
        }
    }
}
