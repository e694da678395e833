/*
 * Lets the user pick a friend and, after a confirmation dialog, add them as a member, either
 * directly or after an Alipay payment. Launch extras supply the pid list, the assign flag and the
 * target index; initData reads them and asks the view model to load friends. Picking a friend
 * stores it and triggers an assignability check, whose dialog either calls addMember at once
 * (isAssign true) or creates a payment order. The order is paid on a background thread, payHandler
 * checks the result and asks for verification using the trade number kept in searchKeyword, and
 * payDoneEvent finally adds the member with the chosen pid.
 */
package com.draririo.app.ui.set.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alipay.sdk.app.PayTask;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivitySelectFriendsAssignMemeberBinding;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.set.SelectFriendsAssignMemberViewModel;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

public class SelectFriendsAssignMemberActivity extends BaseActivity<ActivitySelectFriendsAssignMemeberBinding, SelectFriendsAssignMemberViewModel> {
    /**
     * Extra keys read by initData; callers put them on the intent passed to startWithExtras.
     */
    public static String pidListExtra = "pid_list";
    public static String isAssignExtra = "is_assign";
    public static String assignIndexExtra = "assign_index";
    /**
     * Pids supplied by the caller; only the first element is used, as selectedPid on the paid
     * path.
     */
    private ArrayList<String> pidList = null;
    /**
     * Friend last emitted by friendEvent, read by the confirmation dialog and by payDoneEvent,
     * which adds nobody while it is still null.
     */
    private FriendEntity friend;
    private boolean isAssign = false;
    private int assignIndex;
    /**
     * Set when the paid path is confirmed and reused by payDoneEvent, so the order and the later
     * addMember call carry the same pid.
     */
    private String selectedPid;
    private static final int PAY_MSG = 1;
    /**
     * Receives the payment result posted from the payment thread and handles it on the thread that
     * created this Handler, where the toasts and view model calls run.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_MSG) {
                @SuppressWarnings("unchecked")
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                String resultStatus = resultMap.get("resultStatus");
                // Only the status "9000" goes on to verification; any other status, or a missing
                // one (TextUtils.equals returns false against null), shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // searchKeyword holds the out_trade_no stored by orderEvent; without it there
                    // is nothing to verify, so the payment is reported as failed.
                    if (!TextUtils.isEmpty(viewModel.searchKeyword.get())) {
                        viewModel.queryAlipayPayResult(viewModel.searchKeyword.get());
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                    }
                    // Cleared so the next payment starts without a leftover trade number.
                    viewModel.searchKeyword.set(null);
                } else {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                }
            }
        }
    };

    /**
     * Copies every extra from the given intent, if any, into a fresh intent aimed at this
     * activity, then plays the slide-in animation; start passes null, so initData falls back to
     * its defaults.
     */
    public static void startWithExtras(Activity activity, Intent intent) {
        Intent thisIntent = new Intent();
        thisIntent.setClass(activity, SelectFriendsAssignMemberActivity.class);
        if (intent != null) {
            thisIntent.putExtras(intent);
        }
        activity.startActivity(thisIntent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    @Override
    public void initData() {
        // Without extras, pidList stays null, isAssign false and assignIndex 0.
        if (getIntent() != null) {
            pidList = getIntent().getStringArrayListExtra(pidListExtra);
            isAssign = getIntent().getBooleanExtra(isAssignExtra, false);
            assignIndex = getIntent().getIntExtra(assignIndexExtra, 0);
        }
        viewModel.loadFriends();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.titleView.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleView.setLayoutParams(params);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void observeViewModel() {
        viewModel.events.closeEvent.observe(this, aVoid -> SelectFriendsAssignMemberActivity.this.finishWithAnim());
        // Each pick replaces the stored friend before the check, so the dialogs and payDoneEvent
        // act on the latest pick.
        viewModel.events.friendEvent.observe(this, friend -> {
            SelectFriendsAssignMemberActivity.this.friend = friend;
            viewModel.checkAssignable(friend.getAccount());
        });
        // Posts event code 28 for listeners elsewhere, then closes this screen.
        viewModel.events.successEvent.observe(this, aBoolean -> {
            EventBus.getDefault().post(new MessageEvent(28));
            SelectFriendsAssignMemberActivity.this.finishWithAnim();
        });
        viewModel.events.errorEvent.observe(this, s -> {
            // As with every dialog here, creation and show are wrapped in stopAutoSize and
            // restartAutoSize.
            SelectFriendsAssignMemberActivity.this.stopAutoSize();
            new CustomDialog(this.activity)
                    .setTitle(this.getString(R.string.tip))
                    .setMessage(s)
                    .setPositiveText(this.getString(R.string.got_it))
                    .setListener(new CustomDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {

                        }
                    }).show();
            SelectFriendsAssignMemberActivity.this.restartAutoSize();
        });
        viewModel.events.assignableEvent.observe(this, integer -> {
            // 0 means the friend cannot be assigned: an information dialog is shown and nothing
            // else runs; any other value opens the confirmation dialog.
            if (integer == 0) {
                SelectFriendsAssignMemberActivity.this.stopAutoSize();
                new CustomDialog(this.activity)
                        .setTitle(this.getString(R.string.tip))
                        .setMessage(this.getString(R.string.can_not_assign_reason_content))
                        .setPositiveText(this.getString(R.string.got_it))
                        .setListener(new CustomDialog.ButtonListener() {
                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                SelectFriendsAssignMemberActivity.this.restartAutoSize();
            } else {
                String title = this.getString(R.string.assign_member_confirm_title);
                String content = this.getString(R.string.assign_member_confirm_content_format, NimUserHelper.getUserName(friend.getAccount()));
                // isAssign swaps both the title and the message to the normal-member wording; both
                // message formats take the friend's name from NimUserHelper.
                if (isAssign) {
                    title = this.getString(R.string.assign_normal_member_title);
                    content = this.getString(R.string.assign_normal_member_content_format, NimUserHelper.getUserName(friend.getAccount()));
                }
                SelectFriendsAssignMemberActivity.this.stopAutoSize();
                new CustomDialog(this.activity)
                        .setTitle(title)
                        .setMessage(content)
                        .setNegativeText(this.getString(R.string.cancel))
                        .setPositiveText(this.getString(R.string.confirm))
                        .setListener(new CustomDialog.ButtonListener() {
                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                                // Assign mode adds the friend at assignIndex with an empty pid and
                                // no payment.
                                if (isAssign) {
                                    viewModel.addMember(friend.getAccount(), "", assignIndex);
                                } else {
                                    // With a null or empty pidList, selectedPid keeps its previous
                                    // value (null on first use) and that value goes to
                                    // createAlipayOrder.
                                    if (pidList != null && pidList.size() > 0) {
                                        selectedPid = pidList.get(0);
                                    }
                                    // An order is only created when the Alipay app is installed;
                                    // otherwise a toast is shown and the flow stops.
                                    if (BatteryUtils.isAlipayInstalled(activity)) {
                                        // 调用创建订单接口
                                        viewModel.createAlipayOrder(selectedPid, "0");
                                    } else {
                                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_zhifubao));
                                    }
                                }
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                SelectFriendsAssignMemberActivity.this.restartAutoSize();
            }
        });
        viewModel.events.orderEvent.observe(this, orderEntity -> {
            // Stores the trade number so payHandler can ask for verification once the payment
            // returns.
            viewModel.searchKeyword.set(orderEntity.getOut_trade_no());

            // payV2 blocks until the payment UI finishes, so it runs on a new thread and hands its
            // result back through payHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SelectFriendsAssignMemberActivity.this);
                    Map<String, String> result = alipay.payV2(orderEntity.getOrderString(), true);
                    Message msg = new Message();
                    msg.what = PAY_MSG;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        });
        // The paid path ends here: the friend is added with selectedPid at index 0, whereas the
        // assign path uses assignIndex.
        viewModel.events.payDoneEvent.observe(this, aVoid -> {
            if (friend != null) {
                viewModel.addMember(friend.getAccount(), selectedPid, 0);
            }
        });
    }

    // data binding variable id
    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_friends_assign_memeber;
    }

    @Override
    protected void finishWithAnim() {
        // Removes this activity through ActivityStack and plays the reverse slide of the one used
        // in startWithExtras.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
