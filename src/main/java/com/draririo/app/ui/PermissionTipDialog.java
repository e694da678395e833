/*
 * Shows a cancellable, content-height dialog with one row each for storage, location, phone state
 * and notifications. A row is hidden when its permission or setting is already in place. The
 * checks run in onCreate, which a Dialog runs once, so a reused instance keeps its first result.
 * Confirming dismisses the dialog and then calls the listener from setConfirmListener if one is
 * set; cancelling with back or an outside touch does not call it.
 */
package com.draririo.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogPermissionTipBinding;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.NetworkStateUtil;

import binding.Action;
import binding.BindingCommand;

public class PermissionTipDialog extends Dialog {
    private BaseActivity activity;// activity
    private DialogPermissionTipBinding binding;

    public PermissionTipDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialog = getWindow();
        dialog.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setGravity(Gravity.CENTER);// 设置dialog的位置
        WindowManager.LayoutParams p = dialog.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Wraps content height instead of the 80% sizing of the request dialogs, so the dialog
        // shrinks as rows are hidden.
        dialog.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_permission_tip, null, false);
        setContentView(binding.getRoot());
        binding.setModel(this);
        // From API 30 the storage row depends on all-files access; earlier it hides only when both
        // read and write storage are granted.
        if (Build.VERSION.SDK_INT >= 30) {
            if (XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) binding.sdcardText.setVisibility(View.GONE);
            else binding.sdcardText.setVisibility(View.VISIBLE);
        } else {
            if (XXPermissions.isGranted(activity, Permission.READ_EXTERNAL_STORAGE) && XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE)) binding.sdcardText.setVisibility(View.GONE);
            else binding.sdcardText.setVisibility(View.VISIBLE);
        }
        // The location row hides only when coarse, fine and, where BatteryUtils reports Android Q,
        // background location are all granted. Otherwise fine location is simply checked twice.
        if (XXPermissions.isGranted(activity, Permission.ACCESS_COARSE_LOCATION) && XXPermissions.isGranted(activity, Permission.ACCESS_FINE_LOCATION) &&
                XXPermissions.isGranted(activity, BatteryUtils.isAndroidQ()? Permission.ACCESS_BACKGROUND_LOCATION: Permission.ACCESS_FINE_LOCATION)) binding.locationText.setVisibility(View.GONE);
        else binding.locationText.setVisibility(View.VISIBLE);
        if (XXPermissions.isGranted(activity, Permission.READ_PHONE_STATE)) binding.phoneText.setVisibility(View.GONE);
        else binding.phoneText.setVisibility(View.VISIBLE);
        // Notification state comes from NetworkStateUtil rather than from XXPermissions.
        if (NetworkStateUtil.areNotificationsEnabled(activity)) binding.notificationText.setVisibility(View.GONE);
        else binding.notificationText.setVisibility(View.VISIBLE);
    }

    public BindingCommand confirmCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Does nothing, not even dismiss, when the activity is gone or finishing.
            if (activity == null || activity.isFinishing()) return;
            dismiss();
            if (confirmListener != null) confirmListener.confirm();
        }
    });

    /**
     * Optional; while it is null, confirming only dismisses the dialog.
     */
    private PermissionTipConfirmListener confirmListener;

    public void setConfirmListener(PermissionTipConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface PermissionTipConfirmListener {
        void confirm();
    }
}
