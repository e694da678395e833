/*
 * Shows the signed-in user's membership screen and drives the flows for buying, upgrading,
 * refunding, assigning and cancelling memberships. loadData asks the view model for the user and
 * the member slots, and the results arrive through the view model's event streams, which the
 * observers here turn into UI updates, dialogs or new screens. currentUser and assignUser are
 * shared state: the userRefreshEvent and assignEvent observers set them, and the dialog helpers
 * read them, so those dialogs depend on those events having arrived. Payments start with the view
 * model emitting an order event. Alipay orders are paid on a worker thread and the result is
 * posted back to payHandler, while WeChat orders are handed to the WeChat SDK.
 */
package com.draririo.app.ui.set.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityMemberManagementBinding;
import com.draririo.app.entity.app.AssignUserEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.dialog.ChoosePayDialog;
import com.draririo.app.ui.set.dialog.AssignManagementDialog;
import com.draririo.app.ui.set.dialog.BuyVipResultDialog;
import com.draririo.app.ui.set.dialog.MemberManagementDialog;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.set.MemberManagementViewModel;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

public class MemberManagementActivity extends BaseActivity<ActivityMemberManagementBinding, MemberManagementViewModel> {

    /**
     * Message code that tags an Alipay result posted to payHandler; the handler ignores messages
     * with any other what value.
     */
    private static final int PAY_RESULT_WHAT = 0x1;
    /**
     * Cached copy of the logged-in user, set only by the userRefreshEvent observer and null until
     * then; the two update methods return early while it is null.
     */
    private UserEntity currentUser;
    /**
     * Member slot the dialogs act on; the assignEvent observer sets it and the finishEvent
     * observer clears it, and its index is what the assign, cancel-assign and cancel-subscribe
     * calls send.
     */
    private AssignUserEntity assignUser;

    // 支付宝支付结果
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // Runs on the thread whose looper created the handler, which is the activity's main
        // thread, so the toast and view model calls below happen off the payment worker thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_RESULT_WHAT) {
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>)msg.obj;
                // The map is the one returned by PayTask.payV2 in the alipayOrderEvent observer.
                String resultStatus = map.get("resultStatus");
                // Only the status string "9000" goes on to the server-side check; any other
                // status, including a missing one, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // viewModel.title holds the out_trade_no stored just before payment started;
                    // if it is empty there is no trade to verify, so the payment is reported as
                    // failed.
                    if (!TextUtils.isEmpty(viewModel.title.get())) {
                        viewModel.queryAlipayPayResult(viewModel.title.get());
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                    }
                    // Cleared after use so a later result cannot re-query an old trade number.
                    viewModel.title.set(null);
                } else {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                }
            }
        }
    };

    /**
     * Copies the given extras, if any, into a fresh intent; a null argument simply starts the
     * screen with no extras.
     */
    public static void startWithExtras(Activity activity, Intent intentExtras) {
        Intent intent = new Intent();
        intent.setClass(activity, MemberManagementActivity.class);
        if (null != intentExtras) {
            intent.putExtras(intentExtras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * Convenience entry point with no extras.
     */
    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    @Override
    public void loadData() {
        // Both calls only start loading; their results come back through the events observed in
        // observeViewModel.
        viewModel.loadUser();
        viewModel.loadMembers();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void observeViewModel() {
        // The same dismissEvent is also observed further down with a plain finish() call, so one
        // emission reaches both handlers.
        viewModel.events.dismissEvent.observe(this, aVoid -> finishWithTransition());

        // Copies the listed fields onto the stored logged-in user object instead of replacing it,
        // so any field not copied here keeps its old value. If no user is logged in, the event is
        // ignored entirely and nothing is redrawn.
        viewModel.events.userRefreshEvent.observe(this, userEntity -> {
            UserEntity oldUser = LoginHelper.getCurrentUser();
            if (null != oldUser) {
                oldUser.setHeadimg(userEntity.getHeadimg());
                oldUser.setNickname(userEntity.getNickname());
                oldUser.setMobile(userEntity.getMobile());
                oldUser.setSex(userEntity.getSex());
                oldUser.setBirthday(userEntity.getBirthday());
                oldUser.setPos_acl(userEntity.getPos_acl());
                oldUser.setVip(userEntity.isVip());
                oldUser.setVip_expired_time(userEntity.getVip_expired_time());
                oldUser.setRenew_vip_time(userEntity.getRenew_vip_time());
                oldUser.setIs_regular_member(userEntity.getIs_regular_member());
                oldUser.setRegular_expired_time(userEntity.getRegular_expired_time());
                oldUser.setRenew_regular_time(userEntity.getRenew_regular_time());
                oldUser.setIs_assign_member(userEntity.getIs_assign_member());
                oldUser.setAssign_expired_time(userEntity.getAssign_expired_time());
                oldUser.setRefundable(userEntity.getRefundable());
                oldUser.setFreeze(userEntity.getFreeze());
                oldUser.setSign_num(userEntity.getSign_num());
                oldUser.setInviteUsers(userEntity.getInviteUsers());
                oldUser.setIs_temp_member(userEntity.getIs_temp_member());
                oldUser.setTemp_expired_time(userEntity.getTemp_expired_time());
                oldUser.setView_num(userEntity.getView_num());
                // Persistence is skipped when there is no DAO session, but the in-memory user and
                // the screen are still updated.
                if (ZaiApp.getInstance().getDaoSession() != null) {
                    ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(oldUser);
                }
                viewModel.user.set(oldUser);
                currentUser = oldUser;
                // Redraws the membership period, the renewal line and the benefit styles from the
                // updated user.
                updateMemberStatus();
            }
        });

        // Clears assignUser so the cancel-subscribe path that follows sends slot index 0. VIP and
        // regular members get the options dialog, and everyone else is sent to the purchase
        // screen.
        viewModel.events.finishEvent.observe(this, aVoid -> {
            assignUser = null;
            if (currentUser.isVip()) {
                showMemberOptionsDialog();
            } else if (currentUser.getIs_regular_member()) {
                showMemberOptionsDialog();
            } else {
                BuyMemberActivity.start(activity);
            }
        });

        // Nulls on either side count as 0. For example, count 2 with limit 3 opens friend
        // selection, while a missing limit becomes 0 and any count shows the limit dialog.
        viewModel.events.closeEvent.observe(this, aVoid -> {
            int selectedCount = 0;
            if (null != viewModel.memberCount && null != viewModel.memberCount.get()) {
                selectedCount = viewModel.memberCount.get();
            }
            int memberLimit = 0;
            if (null != viewModel.memberLimit && null != viewModel.memberLimit.get()) {
                memberLimit = viewModel.memberLimit.get();
            }

            // The limit dialog only informs; its positive button just dismisses it.
            if (selectedCount >= memberLimit) {
                stopAutoSize();
                new CustomDialog(activity)
                        .setTitle(getString(R.string.assign_member_count_limit_title))
                        .setMessage(getString(R.string.assign_member_count_limit_content))
                        .setPositiveText(getString(R.string.got_it))
                        .setListener(new CustomDialog.ButtonListener() {
                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog) {
                            }
                        }).show();
                restartAutoSize();
            } else {
                // A null list stops here with a toast, but an empty non-null list still opens the
                // selection screen.
                ArrayList<String> pidList = new ArrayList<>();
                if (null != viewModel.pidList && null != viewModel.pidList.get()) {
                    pidList.addAll(viewModel.pidList.get());
                } else {
                    UiUtils.showCustomToast("可指派商品列表为空");
                    return;
                }
                Intent intentExtras = new Intent();
                // Opened in non-assign mode with the product ids; the assign path in
                // showAssignOptionsDialog opens the same screen with true and a slot index
                // instead.
                intentExtras.putExtra(SelectFriendsAssignMemberActivity.isAssignExtra, false);
                intentExtras.putExtra(SelectFriendsAssignMemberActivity.pidListExtra, pidList);
                SelectFriendsAssignMemberActivity.startWithExtras(activity, intentExtras);
            }
        });

        // Reloading the user ends in a userRefreshEvent, which refreshes currentUser and the
        // screen.
        viewModel.events.refreshEvent.observe(this, aVoid -> viewModel.loadUser());

        viewModel.events.dismissEvent.observe(this, aVoid -> finish());

        // Stores the tapped slot before the dialog opens, because the dialog callbacks read
        // assignUser.
        viewModel.events.assignEvent.observe(this, assignUserEntity -> {
            assignUser = assignUserEntity;
            showAssignOptionsDialog();
        });

        // The boolean carried by the event is not used; every emission posts the same bus event.
        viewModel.events.booleanEvent.observe(this, aBoolean -> {
            EventBus.getDefault().post(new MessageEvent(28));
        });

        // Shows the server message as-is in a single-button dialog.
        viewModel.events.errorEvent.observe(this, message -> {
            stopAutoSize();
            new CustomDialog(activity)
                    .setTitle(getString(R.string.tip))
                    .setMessage(message)
                    .setPositiveText(getString(R.string.got_it))
                    .setListener(new CustomDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                        }
                    }).show();
            restartAutoSize();
        });

        // The trade number is stored before the thread starts so payHandler can query it once the
        // result returns. payV2 waits for the payment to finish, which is why it runs on its own
        // thread.
        viewModel.events.alipayOrderEvent.observe(this, orderEntity -> {
            // 支付宝下单
            viewModel.title.set(orderEntity.getOut_trade_no());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 支付宝支付
                    PayTask alipay = new PayTask(MemberManagementActivity.this);
                    Map<String, String> result = alipay.payV2(orderEntity.getOrderString(), true);
                    // The result map goes back through payHandler so it is handled on the main
                    // thread.
                    Message msg = new Message();
                    msg.what = PAY_RESULT_WHAT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            }).start();
        });

        // Posts the same bus event as paySuccessEvent below.
        viewModel.events.payDoneEvent.observe(this, aVoid -> {
            EventBus.getDefault().post(new MessageEvent(10));
        });

        // Keeps the trade number on the view model; this observer only builds and sends the
        // payment request and does not wait for its outcome.
        viewModel.events.wechatOrderEvent.observe(this, wechatOrderEntity -> {
            // 唤起微信支付
            viewModel.payOrderNo.set(wechatOrderEntity.getOut_trade_no());
            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Every field comes from the server's order response except packageValue, which is a
            // fixed string.
            PayReq payReq = new PayReq();
            payReq.appId = wechatOrderEntity.getAppid();
            payReq.partnerId = wechatOrderEntity.getMch_id();
            payReq.prepayId = wechatOrderEntity.getPrepay_id();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = wechatOrderEntity.getNonce_str();
            payReq.timeStamp = wechatOrderEntity.getTimestamp();
            payReq.sign = wechatOrderEntity.getSign();
            api.sendReq(payReq);
        });

        // Posts the same bus event as payDoneEvent above.
        viewModel.events.paySuccessEvent.observe(this, aVoid -> {
            EventBus.getDefault().post(new MessageEvent(10));
        });

        // Shows the purchase result dialog; both of its callbacks are empty, so closing it does
        // nothing else.
        viewModel.events.closePageEvent.observe(this, aVoid -> {
            stopAutoSize();
            new BuyVipResultDialog(activity, activity, true)
                    .setListener(new BuyVipResultDialog.BuyVipActionListener() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
            restartAutoSize();
        });
    }

    /**
     * Chooses one status in priority order: VIP, then regular, then assigned, then temporary, then
     * expired. Each expiry is stored in seconds and formatted for display. The auto-renew line is
     * shown only for VIP and regular members whose renew time is non-zero and not yet past; a
     * renew time of 0 hides it.
     */
    private void updateMemberStatus() {
        if (null == currentUser) {
            return;
        }
        if (currentUser.isVip()) {
            // VIP会员
            binding.memberList.setBackgroundResource(R.drawable.vip_avatar_bg);
            binding.memberPeriodDescText.setText(
                    getString(R.string.vip_member_period_format,
                            DateUtils.formatSeconds(String.valueOf(currentUser.getVip_expired_time()),
                                    UiUtils.getString(R.string.vip_time_format))));
            long vipRenewTime = currentUser.getRenew_vip_time();
            if (0 != vipRenewTime && !DateUtils.isPast(String.valueOf(vipRenewTime))) {
                // 当前VIP会员为续费会员
                binding.memberWayText.setVisibility(View.VISIBLE);
                binding.memberWayText.setText(
                        getString(R.string.auto_renewal_format,
                                DateUtils.formatSeconds(String.valueOf(vipRenewTime),
                                        UiUtils.getString(R.string.vip_time_format))));
            } else {
                // 当前VIP会员为非续费会员
                binding.memberWayText.setVisibility(View.GONE);
            }
        } else {
            // Every non-VIP case, including expired, uses the regular background.
            binding.memberList.setBackgroundResource(R.drawable.member_avatar_bg);
            if (currentUser.getIs_regular_member()) {
                // 不是VIP会员，但是普通会员没有过期
                binding.memberPeriodDescText.setText(
                        getString(R.string.normal_member_period_format,
                                DateUtils.formatSeconds(String.valueOf(currentUser.getRegular_expired_time()),
                                        UiUtils.getString(R.string.vip_time_format))));
                long normalMemberRenewTime = currentUser.getRenew_regular_time();
                if (0 != normalMemberRenewTime && !DateUtils.isPast(String.valueOf(normalMemberRenewTime))) {
                    // 当前普通会员为续费会员
                    binding.memberWayText.setVisibility(View.VISIBLE);
                    binding.memberWayText.setText(
                            getString(R.string.auto_renewal_format,
                                    DateUtils.formatSeconds(String.valueOf(normalMemberRenewTime),
                                            UiUtils.getString(R.string.vip_time_format))));
                } else {
                    // 当前普通会员为非续费会员
                    binding.memberWayText.setVisibility(View.GONE);
                }
            } else if (currentUser.getIs_assign_member()) {
                // 不是VIP会员，并且当前会员不是普通会员，但是指派会员没有过期
                binding.memberPeriodDescText.setText(
                        getString(R.string.normal_member_period_format,
                                DateUtils.formatSeconds(String.valueOf(currentUser.getAssign_expired_time()),
                                        UiUtils.getString(R.string.vip_time_format))));
                binding.memberWayText.setVisibility(View.GONE);
            } else if (currentUser.getIs_temp_member()) {
                // 不是VIP会员，并且当前会员不是普通会员，也不是指派会员，但是是临时会员没有过期
                binding.memberPeriodDescText.setText(
                        getString(R.string.temp_member_period_format,
                                DateUtils.formatSeconds(String.valueOf(currentUser.getTemp_expired_time()),
                                        "MM-dd HH:mm:ss")));
                binding.memberWayText.setVisibility(View.GONE);
            } else {
                // 所有会员已经过期，请订阅
                binding.memberWayText.setVisibility(View.VISIBLE);
                binding.memberPeriodDescText.setText(R.string.member_is_expired);
                binding.memberWayText.setText(R.string.subscribe_for_rights);
            }
        }
        // Benefit styling is redone after every status change so the two stay in step.
        updateMemberTextStyles();
    }

    /**
     * Two groups of benefit texts change roles with VIP status. For non-VIP users the basic
     * benefits are dimmed, and the VIP-only benefits are dimmed gold and struck through. For VIP
     * users the colours are full, the VIP-only texts lose the strike-through, and the clean-ad
     * text gains it.
     */
    private void updateMemberTextStyles() {
        if (null == currentUser) {
            return;
        }
        if (!currentUser.isVip()) {
            // 非VIP权益设置
            binding.viewLocationOnTimeText.setTextColor(getResources().getColor(R.color.rx_b3ffffff));
            binding.cleanAdText.setTextColor(getResources().getColor(R.color.rx_b3ffffff));
            // Setting the paint flags to 0 removes the anti-alias flag as well as the
            // strike-through.
            binding.cleanAdText.setPaintFlags(0);
            binding.sendFaceEmojiText.setTextColor(getResources().getColor(R.color.rx_b3ffffff));
            binding.chatText.setTextColor(getResources().getColor(R.color.rx_b3ffffff));
            binding.bindLocatorText.setTextColor(getResources().getColor(R.color.rx_b3ffffff));
            binding.emptyHint.setTextColor(getResources().getColor(R.color.rx_b3ffffff));
            // VIP权益设置
            binding.viewFriendHistoryLocationText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.viewFriendHistoryLocationText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.setThreeLocationReminderText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.setThreeLocationReminderText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.viewFriendNetStatusText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.viewFriendNetStatusText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.viewFriendPhoneModelText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.viewFriendPhoneModelText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.settingViewText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.settingViewText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.stealthText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.stealthText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.readStatusText.setTextColor(getResources().getColor(R.color.rx_b3ffd43b));
            binding.readStatusText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // VIP会员权益设置
            binding.viewLocationOnTimeText.setTextColor(getResources().getColor(R.color.rx_ffffff));
            binding.cleanAdText.setTextColor(getResources().getColor(R.color.rx_ffffff));
            binding.cleanAdText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.sendFaceEmojiText.setTextColor(getResources().getColor(R.color.rx_ffffff));
            binding.chatText.setTextColor(getResources().getColor(R.color.rx_ffffff));
            binding.bindLocatorText.setTextColor(getResources().getColor(R.color.rx_ffffff));
            binding.emptyHint.setTextColor(getResources().getColor(R.color.rx_ffffff));
            // VIP权益设置
            binding.viewFriendHistoryLocationText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.viewFriendHistoryLocationText.setPaintFlags(0);
            binding.setThreeLocationReminderText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.setThreeLocationReminderText.setPaintFlags(0);
            binding.viewFriendNetStatusText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.viewFriendNetStatusText.setPaintFlags(0);
            binding.viewFriendPhoneModelText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.viewFriendPhoneModelText.setPaintFlags(0);
            binding.settingViewText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.settingViewText.setPaintFlags(0);
            binding.stealthText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.stealthText.setPaintFlags(0);
            binding.readStatusText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.readStatusText.setPaintFlags(0);
        }
    }

    /**
     * The accept and reject actions both rely on assignUser, which assignEvent set just before
     * this dialog opened.
     */
    private void showAssignOptionsDialog() {
        stopAutoSize();
        new AssignManagementDialog(activity, activity, assignUser)
                .setListener(new AssignManagementDialog.AssignActionListener() {
                    @Override
                    public void onAccept() {
                        if (null != assignUser) {
                            // A uid of "0" marks a slot with nobody assigned, matching the branch
                            // comments: accept then opens friend selection for that slot index.
                            // Otherwise accept offers to cancel the assignment.
                            if (assignUser.getUid().equals("0")) {
                                // 未指派，（增加、续费指派）
                                Intent intentExtras = new Intent();
                                intentExtras.putExtra(SelectFriendsAssignMemberActivity.isAssignExtra, true);
                                intentExtras.putExtra(SelectFriendsAssignMemberActivity.assignIndexExtra, assignUser.getIndex());
                                SelectFriendsAssignMemberActivity.startWithExtras(activity, intentExtras);
                            } else {
                                // 已经指派，取消指派
                                showCancelAssignDialog();
                            }
                        }
                    }

                    @Override
                    public void onReject() {
                        // 取消指派自动续费
                        showCancelSubscribeDialog(true);
                    }
                }).show();
        restartAutoSize();
    }

    /**
     * Confirming writes uid "0" with an empty second value into the slot, the same uid value the
     * accept branch above treats as unassigned.
     */
    private void showCancelAssignDialog() {
        stopAutoSize();
        new CustomDialog(activity)
                .setTitle(getString(R.string.cancel_assign))
                .setMessage(getString(R.string.cancel_assign_member_desc_format, assignUser.getNickname()))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        viewModel.addMember("0", "", assignUser.getIndex());
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
        restartAutoSize();
    }

    /**
     * The title and message default to the plain subscription wording and switch to the assignment
     * wording when isAssign is true; the message changes only if a slot is known.
     */
    private void showCancelSubscribeDialog(boolean isAssign) {
        stopAutoSize();

        String title = getString(R.string.cancel_subscribe);
        String desc = getString(R.string.cancel_subscribe_desc);
        if (isAssign) {
            title = getString(R.string.cancel_assign_auto_pay);
            if (null != assignUser) {
                desc = getString(R.string.cancel_assign_auto_desc_format, assignUser.getNickname());
            }
        }
        new CustomDialog(activity)
                .setTitle(title)
                .setMessage(desc)
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // Operate code selection: an assignment cancel always sends "2". Otherwise
                        // a VIP user sends "0", a regular member "1", an assign-only member keeps
                        // "2", and a user with none of these sends "0". For example, a non-VIP,
                        // non-regular assigned member sends "2".
                        String operate = "2";
                        if (!isAssign) {
                            if (!currentUser.isVip()) {
                                if (currentUser.getIs_regular_member()) {
                                    operate = "1";
                                } else if (!currentUser.getIs_assign_member()) {
                                    operate = "0";
                                }
                            } else {
                                operate = "0";
                            }
                        }

                        // From the member options path, finishEvent has already cleared
                        // assignUser, so index 0 is sent unless an assignEvent arrived in between.
                        int index = 0;
                        if (null != assignUser) {
                            index = assignUser.getIndex();
                        }
                        viewModel.deleteMember(operate, index);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
        restartAutoSize();
    }

    /**
     * The listener's callback names do not match what they trigger. onMute opens the purchase
     * screen, onBlock offers a refund, onRemove offers a VIP upgrade, and onTransfer offers to
     * cancel auto-renewal.
     */
    private void showMemberOptionsDialog() {
        new MemberManagementDialog(activity, activity, currentUser)
                .setListener(new MemberManagementDialog.MemberActionListener() {
                    @Override
                    public void onMute() {
                        // 购买会员
                        BuyMemberActivity.start(activity);
                    }

                    @Override
                    public void onBlock() {
                        // 退款
                        showRefundDialog();
                    }

                    @Override
                    public void onRemove() {
                        // 升级VIP会员
                        showUpgradeDialog();
                    }

                    @Override
                    public void onTransfer() {
                        // 取消订阅自动续费
                        showCancelSubscribeDialog(false);
                    }
                }).show();
    }

    /**
     * Sends refund type "0" for a VIP user and "1" otherwise, including when currentUser is null.
     */
    private void showRefundDialog() {
        stopAutoSize();
        new CustomDialog(activity)
                .setTitle(getString(R.string.refund))
                .setMessage(getString(R.string.refund_desc))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.refund))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        if (null != currentUser && currentUser.isVip()) {
                            // 退款VIP会员
                            viewModel.refundOrder("0");
                        } else {
                            // 退款普通会员
                            viewModel.refundOrder("1");
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
        restartAutoSize();
    }

    /**
     * Subscribers are offered Alipay only. Other users pick between WeChat as the first option and
     * Alipay as the second. Each choice first checks that the app is installed, and both create
     * the same order ("0", "1"), whose result returns through the order events.
     */
    private void showUpgradeDialog() {
        stopAutoSize();
        new CustomDialog(activity)
                .setTitle(getString(R.string.upgrade_to_vip_member))
                .setMessage(getString(R.string.upgrade_to_vip_member_desc))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        if (currentUser.isSubscriber()) {
                            if (BatteryUtils.isAlipayInstalled(activity)) {
                                viewModel.createAlipayOrder("0", "1");
                            } else {
                                UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_zhifubao));
                            }
                        } else {
                            // 普通会员升级到VIP会员
                            stopAutoSize();
                            // Opened from inside the first dialog's callback, so it gets its own
                            // stopAutoSize/restartAutoSize pair.
                            new ChoosePayDialog(activity, activity).setPayListener(new ChoosePayDialog.PayListener() {
                                @Override
                                public void onFirstOption() {
                                    if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                        viewModel.createWechatOrder("0", "1");
                                    } else {
                                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_wechat));
                                    }
                                }

                                @Override
                                public void onSecondOption() {
                                    if (BatteryUtils.isAlipayInstalled(activity)) {
                                        viewModel.createAlipayOrder("0", "1");
                                    } else {
                                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_zhifubao));
                                    }
                                }
                            }).show();
                            restartAutoSize();
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
        restartAutoSize();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_member_management;
    }

    @Override
    public int getBindingVariableId() {
        return 7;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Removes this screen through the shared activity stack and plays the opposite pair of slide
     * animations to the one used in startWithExtras.
     */
    @Override
    protected void finishWithTransition() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
