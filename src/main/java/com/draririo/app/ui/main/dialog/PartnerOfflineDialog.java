/*
 * A full-width bottom sheet, cancellable by back or an outside tap, that keeps the UserEntity
 * given at construction. Its layout binds the confirm command through the variable named model.
 * Confirm passes that same user and the dialog to the PartnerListener, or dismisses when no
 * listener is set. The user is stored as given, so a null user reaches the listener as null.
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
import com.draririo.app.databinding.DialogPartnerOfflineBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * Bottom sheet telling that a friend has set themselves temporarily offline (pos_acl 1). Confirm
 * hands the friend and the dialog to the listener, which dismisses it.
 */
public class PartnerOfflineDialog extends Dialog {
    private Context context;
    private UserEntity user;
    private PartnerListener listener;

    /**
     * It takes a Context rather than an Activity, so the confirm guard can only test for null; it
     * cannot tell whether an activity is finishing.
     */
    public PartnerOfflineDialog(@NonNull Context context, UserEntity user) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        this.user = user;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Bottom gravity with match-parent width places the sheet along the screen's lower edge,
        // and its enter and exit animations come from the add-friend dialog's window style.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public PartnerOfflineDialog setListener(PartnerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPartnerOfflineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_partner_offline, null, false);
        setContentView(binding.getRoot());
        // The layout variable here is model, not viewModel as in the other dialogs, so the layout
        // must declare it under that name.
        binding.setModel(this);
    }

    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // context is assigned only in the constructor, so this check matters only when a null
            // was passed despite @NonNull.
            if (context == null) return;
            if (listener != null) {
                listener.onSelect(user, PartnerOfflineDialog.this);
            } else {
                dismiss();
            }
        }
    });

    public interface PartnerListener {
        void onSelect(UserEntity user, Dialog dialog);
    }
}
