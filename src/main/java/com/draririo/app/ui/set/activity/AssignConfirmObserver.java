/*
 * Turns an integer confirm status into a dialog. Status 0 shows a one-button notice that
 * assignment is not possible. Any other value shows a cancel/confirm dialog whose title and
 * message depend on assign mode and include the selected friend's masked account.
 * AssignConfirmCallback handles that dialog's buttons. Each dialog is built and shown between
 * stopAutoSize and restartAutoSize on the host.
 */
package com.draririo.app.ui.set.activity;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.draririo.app.R;

import unnamed.AlertDialogBuilder;
import unnamed.MaskUtils;

public class AssignConfirmObserver implements Observer<Integer> {
    public final SelectFriendsAssignMemberActivity host;

    public AssignConfirmObserver(final SelectFriendsAssignMemberActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged(Integer confirmStatus) {
        // The Integer is unboxed here, so a null status throws NullPointerException; every
        // non-zero value, including negatives, takes the confirm branch.
        if (confirmStatus == 0) {
            // 不可以指定
            host.stopAutoSize();
            new AlertDialogBuilder(host.getActivityForCannotAssignDialog(host))
                    .setTitle(host.getString(R.string.tip))
                    .setMessage(host.getString(R.string.can_not_assign_reason_content))
                    .setPositiveButton(host.getString(R.string.got_it))
                    .setListener(new AlertDialogBuilder.DialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Restarting right after show keeps the stop/restart pair balanced on both branches.
            host.restartAutoSize();
        } else {
            // 可以指定
            String title = host.getString(R.string.assign_member_confirm_title);
            // These texts are for the payment path and are replaced below when the host is in
            // assign mode.
            String content = host.getString(R.string.assign_member_confirm_content_format, MaskUtils.maskAccount(host.getSelectedFriend(host).getAccount()));
            if (host.isAssignMode(host)) {
                title = host.getString(R.string.assign_normal_member_title);
                content = host.getString(R.string.assign_normal_member_content_format, MaskUtils.maskAccount(host.getSelectedFriend(host).getAccount()));
            }
            host.stopAutoSize();
            new AlertDialogBuilder(host.getActivityForAssignDialog(host))
                    .setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(host.getString(R.string.cancel))
                    .setPositiveButton(host.getString(R.string.confirm))
                    .setListener(new AssignConfirmCallback(this))
                    .show();
            host.restartAutoSize();
        }
    }
}
