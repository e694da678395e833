/*
 * Bottom sheet, with no dim behind it, that shows text chosen from a user's nickname and the low
 * bits of its device_pos_acl, with confirm and cancel buttons. onCreate fills in the button and
 * tip texts, then fixes the window height once the content is measured. Confirm hands the user and
 * the dialog to a ConfirmListener without dismissing, so the listener decides when to close it,
 * while cancel dismisses directly.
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
import com.draririo.app.databinding.DialogMapPermissionDismissBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class MapPermissionDismissDialog extends Dialog {
    private Context context;
    /**
     * May be null, in which case onCreate skips the text setup and confirm does nothing.
     */
    private UserEntity user;
    private ConfirmListener listener;

    public MapPermissionDismissDialog(@NonNull Context context, UserEntity user) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        this.user = user;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing the dim keeps the screen behind the sheet at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogMapPermissionDismissBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_map_permission_dismiss, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(this);
        // 文案显示
        if (user == null) return;
        binding.primaryText.setText(context.getString(R.string.dialog_map_permission_dismiss_btn, user.getNickname()));
        // Bit 1 is tested before bit 2. Example: acl 2 shows tip 1, acl 1 shows tip 2, and acl 3
        // leaves the secondary text as laid out.
        if ((user.getDevice_pos_acl() & 1) == 0) {
            binding.secondaryText.setText(context.getString(R.string.dialog_map_permission_dismiss_tip_1, user.getNickname()));
        } else if ((user.getDevice_pos_acl() & 2) == 0) {
            binding.secondaryText.setText(context.getString(R.string.dialog_map_permission_dismiss_tip_2, user.getNickname()));
        }

        // Posted so the window height matches the root's measured height after the text has been
        // set.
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

    /**
     * Does not dismiss; the dialog is passed so the listener can close it after its own work.
     */
    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (user == null) return;
            if (listener != null) {
                listener.onConfirm(user, MapPermissionDismissDialog.this);
            }
        }
    });

    public BindingCommand cancelCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (context == null) return;
            dismiss();
        }
    });

    /**
     * Receives both the user and this dialog, so an implementation can act on the user and then
     * dismiss.
     */
    public interface ConfirmListener {
        void onConfirm(UserEntity user, Dialog dialog);
    }

    /**
     * Returns this for chaining; without a listener, confirm has no effect.
     */
    public MapPermissionDismissDialog setConfirmListener(ConfirmListener l) {
        this.listener = l;
        return this;
    }
}
