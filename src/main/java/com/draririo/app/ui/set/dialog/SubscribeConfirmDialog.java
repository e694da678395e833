/*
 * Confirmation dialog that holds its confirm control back for about five seconds and then forwards
 * a confirm tap to a SubscribeConfirmListener. onCreate inflates and binds the layout, pins the
 * window height after layout, disables the control, and starts a CountdownTask on the main thread.
 * That task reposts itself each second to update the label. The cancel command only dismisses; the
 * confirm command dismisses and then calls the listener if one was set.
 */
package com.draririo.app.ui.set.dialog;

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
import com.draririo.app.databinding.DialogSubscribeConfirmBinding;
import com.draririo.app.util.UiUtils;

import binding.BindingAction;
import binding.BindingCommand;

/**
 * Centered confirmation whose confirm control, binding.confirmText, stays disabled for a short
 * countdown before it can be tapped. Unlike the other dialogs, it takes a plain Activity.
 */
public class SubscribeConfirmDialog extends Dialog {

    private DialogSubscribeConfirmBinding binding;

    private Context context;

    /**
     * A plain Activity is enough because both commands call only isFinishing() on it.
     */
    private Activity activity;

    public BindingCommand cancelCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
        }
    });

    public BindingCommand confirmCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        }
    });

    public interface SubscribeConfirmListener {
        void confirm();
    }

    private SubscribeConfirmListener listener;

    public SubscribeConfirmDialog setListener(SubscribeConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public SubscribeConfirmDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Fullscreen flag plus a transparent decor background. No window animation is set here,
        // unlike the other dialogs in this package.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_subscribe_confirm, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
        // Runs after layout and fixes the window height to the root's measured pixels.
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

        // Starts disabled with the label showing 5. The first task run shows 5 again, so the
        // disabled period lasts five one-second steps.
        binding.confirmText.setEnabled(false);
        binding.confirmText.setText(UiUtils.getString(R.string.confirm) + "(5)");
        countdownTask = new CountdownTask();
        UiUtils.postToMainThread(countdownTask);
    }

    private CountdownTask countdownTask;

    // Counts down once per second, then enables the confirm button.
    private class CountdownTask implements Runnable {
        /**
         * Starts at 6, not 5, because run() decrements before displaying. Trace: runs show 5, 4,
         * 3, 2, 1 one second apart. The sixth run, with time at 1, enables the button and drops
         * the number, about five seconds after the first run.
         */
        private int time = 6;

        @Override
        public void run() {
            if (time > 1) {
                time = time - 1;
                // Reposting happens before the label update. The chain stops only through the else
                // branch, once time reaches 1.
                UiUtils.postDelayed(this, 1000L);
                binding.confirmText.setText(UiUtils.getString(R.string.confirm) + "(" + time + ")");
            } else {
                binding.confirmText.setEnabled(true);
                binding.confirmText.setText(UiUtils.getString(R.string.confirm));
            }
        }
    }
}
