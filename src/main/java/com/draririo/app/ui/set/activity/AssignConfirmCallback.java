/*
 * Handles the buttons of the assignment confirmation dialog, reaching all screen state through the
 * observer's host activity. Confirm dismisses the dialog first. In assign mode it then asks the
 * view model to update the selected friend's account at the current assign index. Otherwise it
 * takes the first pid, if there is one, and creates an Alipay order only when the Alipay app is
 * installed. Cancel only dismisses.
 */
package com.draririo.app.ui.set.activity;

import android.app.Dialog;

import com.draririo.app.R;
import com.draririo.app.viewmodel.set.SelectFriendsAssignMemberViewModel;

import unnamed.AlertDialogBuilder;
import unnamed.AppInfoUtils;
import unnamed.UiUtils;

public class AssignConfirmCallback implements AlertDialogBuilder.DialogListener {
    /**
     * Kept only to reach its host activity, which supplies the mode, selected friend, pids and
     * view models.
     */
    public final AssignConfirmObserver observer;

    public AssignConfirmCallback(final AssignConfirmObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        if (observer.host.isAssignMode(observer.host)) {
            // 直接指定
            ((SelectFriendsAssignMemberViewModel) observer.host.getViewModelForPayLaunch(observer.host)).updateFriend(observer.host.getSelectedFriend(observer.host).getAccount(), "", observer.host.getAssignIndex(observer.host));
        } else {
            // 确定支付
            if (observer.host.getPidList(observer.host) != null && observer.host.getPidList(observer.host).size() > 0) {
                // With a null or empty list the pid selected earlier stays and is sent with the
                // order.
                observer.host.setSelectedPid(observer.host, observer.host.getPidList(observer.host).get(0));
            }
            if (AppInfoUtils.isAlipayInstalled(observer.host.getActivityForInstallCheck(observer.host))) {
                // 创建支付宝订单
                ((SelectFriendsAssignMemberViewModel) observer.host.getViewModelForAssignRequest(observer.host)).createZhifubaoOrder(observer.host.getSelectedPid(observer.host), "0");
            } else {
                // No order is created in this branch, so the user only sees the toast.
                UiUtils.showToastIfAllowed(UiUtils.getString(R.string.have_not_install_zhifubao));
            }
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
