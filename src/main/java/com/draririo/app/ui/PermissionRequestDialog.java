/*
 * Shows a cancellable full-width dialog, sized to 80% of the content height, that comes before
 * asking for location access. Cancel only dismisses it. Confirm dismisses it and then asks the
 * host activity's requestPermission for fine location, coarse location and a third location
 * permission. Both commands do nothing while the activity is null or finishing.
 */
package com.draririo.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.hjq.permissions.Permission;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogPermissionRequestBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class PermissionRequestDialog extends Dialog {
    private BaseActivity activity;// activity
    private DialogPermissionRequestBinding binding;

    public PermissionRequestDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialog = getWindow();
        dialog.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        dialog.getDecorView().setPadding(0, 0, 0, 0);
        dialog.setGravity(Gravity.CENTER);// 设置dialog的位置
        WindowManager.LayoutParams p = dialog.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This is 80% of the content height after int truncation; for example, 1501 px of content
        // gives 1200 px.
        p.height = (int) (UiUtils.getContentHeight(activity)*0.8);
        dialog.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_permission_request, null, false);
        setContentView(binding.getRoot());
        // Exposes cancelCommand and confirmCommand to the layout.
        binding.setModel(this);
    }

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // When the activity is gone or finishing, the dialog is left as it is.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss();
        }
    });

    public BindingCommand confirmCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The dialog is dismissed before the request, so it is already closing whatever the
            // permission request does.
            dismiss();
            // 请求码：API 30 及以上为 5，其余为 0
            if (Build.VERSION.SDK_INT >= 30) {
                // The third entry depends on SdkVersionUtils.isQ(). When false, fine location is listed twice.
                // Results arrive with request code 5 or 0 depending on API level, so handlers must
                // accept both.
                activity.requestPermission(5, true, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION,
                        SdkVersionUtils.isQ()? Permission.ACCESS_BACKGROUND_LOCATION: Permission.ACCESS_FINE_LOCATION);
            } else {
                // Below API 30 the same three permissions are requested with code 0; the boolean
                // argument is the same as in the API 30 branch.
                activity.requestPermission(0, true, Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION, SdkVersionUtils.isQ()? Permission.ACCESS_BACKGROUND_LOCATION: Permission.ACCESS_FINE_LOCATION);
            }
        }
    });
}
