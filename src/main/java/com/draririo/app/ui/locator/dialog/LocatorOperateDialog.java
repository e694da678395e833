/*
 * A bottom-anchored, full-width action sheet offering switch, unbind, locate, settings, shutdown
 * and cancel actions. Data binding uses this dialog as the layout's model, so each public
 * BindingCommand field is what a button in the layout triggers. Every command first checks that
 * the host activity exists and is not finishing, then dismisses the sheet. Every command except
 * cancel then forwards to the single OperateListener set through setOperateListener. The listener
 * is optional; without one, every action only closes the sheet.
 */
package com.draririo.app.ui.locator.dialog;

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
import binding.Action;
import binding.BindingCommand;
import com.draririo.app.databinding.DialogLocatorOperateBinding;

public class LocatorOperateDialog extends Dialog {

    /**
     * Used only for the finishing check in the commands. If it is null, every command, including
     * cancel, does nothing, and the sheet can then be closed only by back or an outside touch.
     */
    private BaseActivity activity;
    private DialogLocatorOperateBinding binding;

    private OperateListener listener;

    public LocatorOperateDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The window is set up in the constructor, before onCreate. Zero decor padding lets the
        // sheet reach the screen edges, and bottom gravity anchors it there.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent and not attached; setContentView below gives the root its
        // parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_locator_operate, null, false);
        // Exposes the command fields below to the layout's bindings.
        binding.setModel(this);
        setContentView(binding.getRoot());

        // Posted so it runs after the first layout pass, when getHeight returns the measured
        // content height rather than 0. The window height is then pinned to that pixel value
        // instead of WRAP_CONTENT.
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

    /**
     * Returns this for chaining, as in new LocatorOperateDialog(ctx,
     * act).setOperateListener(l).show(). A later call replaces the earlier listener.
     */
    public LocatorOperateDialog setOperateListener(OperateListener listener){
        this.listener = listener;
        return this;
    }

    public BindingCommand switchCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            // The dismiss comes before the callback, so the listener runs with this sheet already
            // closing.
            dismiss();
            if(listener != null){
                listener.onSwitch();
            }
        }
    });

    public BindingCommand unbindCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
            if(listener != null){
                listener.onUnbind();
            }
        }
    });

    public BindingCommand locateCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
            if(listener != null){
                listener.onLocate();
            }
        }
    });

    public BindingCommand settingsCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
            if(listener != null)
                listener.onSettings();
        }
    });

    public BindingCommand shutdownCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
            if(listener != null){
                listener.shutdown();
            }
        }
    });

    /**
     * The only command that never reaches the listener.
     */
    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if(activity == null || activity.isFinishing())
                return;
            dismiss();
        }
    });

    /**
     * Each callback matches one command above, and the command calls it after the sheet is
     * dismissed.
     */
    public interface OperateListener{
        void onSwitch();

        void onLocate();

        void onUnbind();

        void onSettings();

        void shutdown();
    }
}
