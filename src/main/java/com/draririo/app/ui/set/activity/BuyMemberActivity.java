/*
 * Runs the membership purchase screen, where tabs pick between buying for oneself (goodsType "1")
 * and the friend offer (goodsType "0"), and between renewing (renewState "1") or not (renewState
 * "0"). Every tab change restyles the page and asks the view model to reload combos for the
 * current pair; goodsListEvent then rebuilds one item view per combo and selects the first. A pay
 * button opens a confirm dialog, and confirming sends the selected combo's pid to create an Alipay
 * or WeChat order. The returned order event starts the matching payment SDK, and a success event
 * posts to EventBus and closes the screen.
 */
package com.draririo.app.ui.set.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alipay.sdk.app.PayTask;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityBuyMemberBinding;
import com.draririo.app.databinding.ItemMemberCombLayoutBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.VipComboList;
import com.draririo.app.entity.app.WechatOrderEntity;
import com.draririo.app.entity.app.ZhifubaoOrderEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.set.dialog.SubscribeConfirmDialog;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.ExternalAppLauncher;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.LinkSpan;
import com.draririo.app.viewmodel.set.BuyMemberViewModel;
import event.MessageEvent;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BuyMemberActivity extends BaseActivity<ActivityBuyMemberBinding, BuyMemberViewModel> {

    /**
     * Tag that payHandler's switch matches, so messages sent by the Alipay worker thread can be
     * told apart from any others.
     */
    private static final int PAY_RESULT_WHAT = 1;

    /**
     * selectedTab and goodsType describe the same choice and are always changed together: tab 0
     * goes with "1" and tab 1 with "0".
     */
    private int selectedTab = 0; // 0=会员购买, 1=好友互助
    /**
     * Kept in step with renewState: index 0 pairs with "1" and index 1 with "0". updateTypeTabs
     * reads the index, while loadVipCombos receives the string.
     */
    private int renewTypeIndex = 0; // 0=续费, 1=不续费
    private String renewState = "1"; // 续费状态：1=续费, 0=不续费
    private String goodsType = "1"; // 商品类型：1=自己购买, 0=好友代购
    private int payMethod = 1;
    /**
     * Read once in loadData and checked only when the pay dialog is confirmed, where its
     * regular-member flag helps choose the renew flag sent with the order.
     */
    private UserEntity currentUser; // 保存当前用户数据

    // 支付宝支付结果回调
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // 支付宝支付结果解析
                    String resultInfo = map.get("resultStatus");
                    // The code treats only resultStatus "9000" as success. Any other status, or a
                    // missing one, shows the pay-failed toast without querying the server.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 支付成功后按订单号查询真实状态
                        if (!TextUtils.isEmpty(viewModel.payTip.get())) {
                            viewModel.queryZhifubaoResult(viewModel.payTip.get());
                        } else {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                        }
                        // Cleared after any success branch, so a second identical result cannot
                        // query the same order again.
                        viewModel.payTip.set(null);
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies any extras onto a fresh explicit intent and starts the screen with a slide-in
     * transition. finishWithAnimation plays the mirrored pair when the screen closes.
     */
    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, BuyMemberActivity.class);
        // Null extras are allowed; start() passes null to open the screen without arguments.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_buy_member;
    }

    @Override
    public int getBindingVariable() {
        // 布局中 ViewModel 变量的 BR id
        return 7;
    }

    @Override
    public void loadData() {
        // 初始化用户数据
        currentUser = LoginHelper.getCurrentUser();

        // Sends the goodsType and renewState held right now. Later tab events reload with the same
        // two fields after updating one of them.
        viewModel.loadVipCombos(goodsType, renewState);
    }

    @Override
    public void observeViewModel() {
        // firstEvent closes the screen the same way a completed payment does, only without posting
        // the EventBus message.
        viewModel.uiEvents.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                finishWithAnimation();
            }
        });

        viewModel.uiEvents.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Switches to the self-purchase tab. Because goodsType changes before the reload,
                // the items rebuilt afterwards show goods details and hide the crossed-out price.
                selectedTab = 0;
                updateTabStyles();
                goodsType = "1"; // 会员购买
                viewModel.loadVipCombos(goodsType, renewState);
            }
        });

        viewModel.uiEvents.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Friend tab: goodsType "0" makes the item builder below show the fixed friend
                // title and the original price struck through.
                selectedTab = 1;
                updateTabStyles();
                goodsType = "0"; // 好友代购
                viewModel.loadVipCombos(goodsType, renewState);
            }
        });

        viewModel.uiEvents.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Turning renewal on changes only the renew half of the query; goodsType keeps its
                // current value, so the reload keeps the open purchase tab.
                renewTypeIndex = 0;
                renewState = "1"; // 续费
                updateTypeTabs();
                viewModel.loadVipCombos(goodsType, renewState);
            }
        });

        viewModel.uiEvents.fifthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Same as the renew case but with renewState "0"; updateTypeTabs then swaps
                // actionLayout for vPaySingle.
                renewTypeIndex = 1;
                renewState = "0"; // 不续费
                updateTypeTabs();
                viewModel.loadVipCombos(goodsType, renewState);
            }
        });

        viewModel.uiEvents.goodsListEvent.observe(this, new Observer<List<VipComboList.GoodsBean>>() {
            @Override
            public void onChanged(List<VipComboList.GoodsBean> goodsBeans) {
                // A null or empty list returns at once and leaves the previous items and selection
                // on screen.
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    // Old items are cleared so the row always holds exactly one view per entry of
                    // the new list, in list order.
                    binding.vMemberComb.removeAllViews();

                    for (int i = 0; i < goodsBeans.size(); i++) {
                        VipComboList.GoodsBean goodsBean = goodsBeans.get(i);

                        // 使用 DataBinding inflate布局
                        ItemMemberCombLayoutBinding memberCombBinding =
                                DataBindingUtil.inflate(LayoutInflater.from(activity),
                                        R.layout.item_member_comb_layout,
                                        null, false);

                        // 设置数据
                        if (goodsType.equals("1")) {
                            // 会员购买 - 显示商品详情，隐藏划线价
                            memberCombBinding.goodsDescText.setText(goodsBean.getGoods_detail());
                            memberCombBinding.goodsOriginPriceText.setVisibility(View.GONE);
                        } else if (goodsType.equals("0")) {
                            // 好友代购 - 显示固定文案和划线价
                            memberCombBinding.goodsDescText.setText(R.string.friend_price_title);
                            memberCombBinding.goodsOriginPriceText.setVisibility(View.VISIBLE);
                            // goods_price is in cents. For example, 2990 gives "¥29.9" through
                            // formatCents.
                            memberCombBinding.goodsOriginPriceText.setText("¥" + formatCents(goodsBean.getGoods_price()));
                            memberCombBinding.goodsOriginPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }

                        // The price shown large is always discount_price; only the friend tab also
                        // shows goods_price as the struck original.
                        memberCombBinding.goodsPriceText.setText(formatCents(goodsBean.getDiscount_price()));
                        memberCombBinding.memberPeriodText.setText(formatVipTime(goodsBean));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Every item gets a 16dp left margin, and only the last also gets a 16dp
                        // right margin, so the row has even 16dp gaps and padding at both ends.
                        // With three combos, the margins run 16 | 16 | 16+16.
                        params.leftMargin = UiUtils.dpToPx(16);

                        if (i == goodsBeans.size() - 1) {
                            params.rightMargin = UiUtils.dpToPx(16);
                        }

                        binding.vMemberComb.addView(memberCombBinding.getRoot(), params);
                        // Binds item i to goodsItems entry i, so goodsItems must hold at least as
                        // many entries as goodsBeans, in the same order; the pay dialog later
                        // reads the chosen pid from that same index.
                        memberCombBinding.setViewModel(viewModel.goodsItems.get(i));
                    }

                    // 默认选中第一个
                    viewModel.uiEvents.selectedIndexEvent.setValue(0);
                }
            }
        });

        // 监听选中索引变化
        viewModel.uiEvents.selectedIndexEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // A negative index clears nothing and selects nothing. Otherwise only the child
                // whose position equals the index is marked selected, and every other child is
                // cleared.
                if (index < 0) return;

                // 遍历所有 child，更新选中状态
                for (int i = 0; i < binding.vMemberComb.getChildCount(); i++) {
                    View child = binding.vMemberComb.getChildAt(i);
                    child.setSelected(i == index);
                }
            }
        });

        viewModel.uiEvents.sixthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Pay buttons map to dialog types: sixthEvent gives 1, seventhEvent gives 2 and
                // eighthEvent gives 3. showPayDialog turns types 1 and 2 into Alipay orders and
                // type 3 into a WeChat order.
                showPayDialog(1);
            }
        });

        viewModel.uiEvents.seventhEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                showPayDialog(2);

            }
        });

        viewModel.uiEvents.eighthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                showPayDialog(3);
            }
        });

        viewModel.uiEvents.zhifubaoOrderEvent.observe(this, new Observer<ZhifubaoOrderEntity>() {
            @Override
            public void onChanged(ZhifubaoOrderEntity zhifubaoOrderEntity) {
                // The order number is saved before paying so payHandler can query this order's
                // status once the Alipay result comes back.
                viewModel.payTip.set(zhifubaoOrderEntity.getOut_trade_no());
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(BuyMemberActivity.this);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                        // thread; the result map is then handed to payHandler instead of touching
                        // views here.
                        Map<String, String> result = alipay.payV2(zhifubaoOrderEntity.getOrderString(), true);

                        Message msg = new Message();
                        msg.what = PAY_RESULT_WHAT;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };

                // A new thread is started for each order event, so repeated events start separate
                // payment flows.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });

        viewModel.uiEvents.paySuccessEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Both success paths, this one and zhifubaoSuccessEvent, post the same
                // MessageEvent code before closing, so listeners elsewhere see one signal
                // whichever SDK was used.
                EventBus.getDefault().post(new MessageEvent(10));
                finishWithAnimation();
            }
        });


        viewModel.uiEvents.wechatOrderEvent.observe(this, new Observer<WechatOrderEntity>() {
            @Override
            public void onChanged(WechatOrderEntity entity) {
                // The order number is kept in payOrderNo, a different field from the one the
                // Alipay path uses in payTip.
                viewModel.payOrderNo.set(entity.getOut_trade_no());

                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");

                PayReq request = new PayReq();
                request.appId = entity.getAppid();
                request.partnerId = entity.getMch_id();
                request.prepayId = entity.getPrepay_id();
                // Every request field is copied from the server's order entity except
                // packageValue, which is the fixed value this SDK expects for app payments.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = entity.getNonce_str();
                request.timeStamp = entity.getTimestamp();
                request.sign = entity.getSign();
                // sendReq only hands the request to the WeChat app; this observer neither waits
                // for nor receives the payment result.
                wxapi.sendReq(request);

            }
        });

        viewModel.uiEvents.zhifubaoSuccessEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                EventBus.getDefault().post(new MessageEvent(10));
                finishWithAnimation();
            }
        });

        viewModel.uiEvents.ninthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                ExternalAppLauncher.openTaobaoItem(activity);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化tab状态
        selectedTab = 0;
        // The screen always opens on the self-purchase tab, matching goodsType's initial "1".
        updateTabStyles();
        
        // OPPO 系列机型默认选择"不续费"
        if (RomUtil.isOppoFamily()) {
            renewTypeIndex = 1; // 不续费
            renewState = "0";
        } else {
            renewTypeIndex = 0; // 续费
            renewState = "1";
        }
        updateTypeTabs();

        // 设置协议文本
        SpannableString spannableString = new SpannableString(UiUtils.getString(R.string.buy_member_comb_protocol_tip));
        // Each title is searched in the same resource text that fills the SpannableString, so its
        // offset points at the right characters. The resource must contain both titles exactly; a
        // missing title would give -1 as a span start.
        int fullTextMemberCombStart = UiUtils.getString(R.string.buy_member_comb_protocol_tip).indexOf("《ZAI会员服务条款》");
        int fullTextAutoRenewStart = UiUtils.getString(R.string.buy_member_comb_protocol_tip).indexOf("《ZAI会员自动续费协议》");
        // 设置蓝色可点击部分 - 使用自定义LinkSpan
        spannableString.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.member_service_protocol), "https://docs.example/vipterms.html", R.color.rx_3478F6),
                fullTextMemberCombStart, fullTextMemberCombStart + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.member_automatic_renewal_agreement), "https://docs.example/renew.html", R.color.rx_3478F6),
                fullTextAutoRenewStart, fullTextAutoRenewStart + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        binding.tvBuyMemberProtocol.setText(spannableString);
        // Without LinkMovementMethod the LinkSpan regions would display but would not react to
        // taps.
        binding.tvBuyMemberProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void finishWithAnimation() {
        // Finishing goes through ActivityStack instead of finish(), so the shared activity stack
        // is updated along with the screen. The transition mirrors the one used in
        // startWithExtras.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public void initListener() {
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * 更新tab样式
     */
    private void updateTabStyles() {
        // Repaints the header, panels and benefit labels for the current tab. In tab 0 the listed
        // benefit labels are drawn in the brown color and struck through, while tvStealth is not.
        // Tab 1 reverses this, striking tvStealth and clearing the others, with all text in
        // yellow.
        if (selectedTab == 0) {
            // 会员购买tab选中
            binding.vMemberTab.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, UiUtils.dpToPx(16), UiUtils.dpToPx(16))
                    .setSolidColor(getResources().getColor(R.color.rx_554eaa))
                    .build());
            
            binding.tvChat.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, UiUtils.dpToPx(16), UiUtils.dpToPx(16))
                    .setSolidColor(getResources().getColor(R.color.rx_F8F8F8))
                    .build());
            
            // 更新其他组件的背景
            binding.tvSettingView.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, 0, UiUtils.dpToPx(16))
                    .setSolidColor(getResources().getColor(R.color.rx_554eaa))
                    .build());
            
            binding.vMemberDescContent.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(UiUtils.dpToPx(16), UiUtils.dpToPx(16), 0, 0)
                    .setSolidColor(getResources().getColor(R.color.rx_F8F8F8))
                    .build());
            
            // 更新文字颜色
            binding.topActionText.setTextColor(getResources().getColor(R.color.rx_3c3c3c));
            binding.tvStealth.setTextColor(getResources().getColor(R.color.rx_3c3c3c));
            // Passing 0 clears every paint flag, including anti-aliasing, which the strike-through
            // case sets again alongside STRIKE_THRU_TEXT_FLAG.
            binding.tvStealth.setPaintFlags(0);
            binding.tvSetThreeLocationReminder.setTextColor(getResources().getColor(R.color.rx_3c3c3c));
            binding.tvCleanAd.setTextColor(getResources().getColor(R.color.rx_3c3c3c));
            binding.tvSetTwentyLocationReminder.setTextColor(getResources().getColor(R.color.rx_3c3c3c));
            binding.actionText.setTextColor(getResources().getColor(R.color.rx_3c3c3c));
            
            // 更新权益文字颜色和删除线
            binding.tvViewFriendNetStatus.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvViewFriendNetStatus.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvViewFriendHistoryLocation.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvViewFriendHistoryLocation.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvReadStatus.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvReadStatus.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvAutoRenewal.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvAutoRenewal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvSendFaceEmoji.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvSendFaceEmoji.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvBindLocator.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvBindLocator.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvViewLocationOnTime.setTextColor(getResources().getColor(R.color.rx_53440b));
            binding.tvViewLocationOnTime.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            
        } else {
            // 好友tab选中
            binding.vMemberTab.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, UiUtils.dpToPx(16), UiUtils.dpToPx(16))
                    .setSolidColor(getResources().getColor(R.color.rx_F8F8F8))
                    .build());
            
            binding.tvChat.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, UiUtils.dpToPx(16), 0)
                    .setSolidColor(getResources().getColor(R.color.rx_F8F8F8))
                    .build());
            
            // 更新其他组件的背景
            binding.tvSettingView.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(0, 0, UiUtils.dpToPx(16), UiUtils.dpToPx(16))
                    .setSolidColor(getResources().getColor(R.color.rx_554eaa))
                    .build());
            
            binding.vMemberDescContent.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(UiUtils.dpToPx(16), UiUtils.dpToPx(16), 0, 0)
                    .setSolidColor(getResources().getColor(R.color.rx_554eaa))
                    .build());
            
            // 更新文字颜色
            binding.topActionText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvStealth.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvStealth.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.tvSetThreeLocationReminder.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvCleanAd.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvSetTwentyLocationReminder.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.actionText.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            
            // 更新权益文字颜色和删除线
            binding.tvViewFriendNetStatus.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvViewFriendNetStatus.setPaintFlags(0);
            binding.tvViewFriendHistoryLocation.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvViewFriendHistoryLocation.setPaintFlags(0);
            binding.tvReadStatus.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvReadStatus.setPaintFlags(0);
            binding.tvAutoRenewal.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvAutoRenewal.setPaintFlags(0);
            binding.tvSendFaceEmoji.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvSendFaceEmoji.setPaintFlags(0);
            binding.tvBindLocator.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvBindLocator.setPaintFlags(0);
            binding.tvViewLocationOnTime.setTextColor(getResources().getColor(R.color.rx_ffd43b));
            binding.tvViewLocationOnTime.setPaintFlags(0);
        }
    }
    
    /**
     * 更新续费类型tab的背景、显示和隐藏
     */
    private void updateTypeTabs() {
        // Only one of the two payment areas is visible and carries the white rounded background at
        // a time: actionLayout with payRelativeLayout for renewal, and vPaySingle with
        // bottomLayout otherwise.
        if (renewTypeIndex == 0) {
            // 续费tab选中
            binding.payRelativeLayout.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(UiUtils.dpToPx(13))
                    .setSolidColor(getResources().getColor(R.color.rx_ffffff))
                    .build());
            binding.bottomLayout.setBackground(null);
            
            // 显示续费布局，隐藏不续费布局
            binding.actionLayout.setVisibility(View.VISIBLE);
            binding.vPaySingle.setVisibility(View.GONE);
        } else {
            // 不续费tab选中
            binding.payRelativeLayout.setBackground(null);
            binding.bottomLayout.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(UiUtils.dpToPx(13))
                    .setSolidColor(getResources().getColor(R.color.rx_ffffff))
                    .build());
            
            // 隐藏续费布局，显示不续费布局
            binding.actionLayout.setVisibility(View.GONE);
            binding.vPaySingle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * payType is captured by the confirm callback, so each dialog pays through the channel of the
     * button that opened it.
     */
    private void showPayDialog(int payType) {
        stopAutoSize();
        SubscribeConfirmDialog subscribeConfirmDialog = new SubscribeConfirmDialog(activity,activity);
        subscribeConfirmDialog.setListener(new SubscribeConfirmDialog.SubscribeConfirmListener() {
            @Override
            public void confirm() {
                String renewFlag;
                
                // renewFlag is "1" only when a user is loaded, that user is a regular member and
                // the friend tab is open. In every other case it is "0", whatever the renew tab
                // shows.
                if (currentUser != null && currentUser.getIs_regular_member() && selectedTab == 1) {
                    renewFlag = "1";
                } else {
                    renewFlag = "0";
                }
                
                if (payType == 1) {
                    // Types 1 and 2 run the same steps: check that Alipay is installed, then
                    // create an Alipay order for the selected combo.
                    if (BatteryUtils.isAlipayInstalled(activity)) {
                        // No order is created, and nothing is shown, if no combo index has been
                        // set yet or the goods item at that index holds no goods.
                        if (viewModel.uiEvents.selectedIndexEvent.getValue() != null
                                && viewModel.goodsItems.get(viewModel.uiEvents.selectedIndexEvent.getValue().intValue()).goods.get() != null) {
                            viewModel.createZhifubaoOrder(viewModel.goodsItems.get(viewModel.uiEvents.selectedIndexEvent.getValue().intValue()).goods.get().getPid(), renewFlag);
                        }
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_zhifubao));
                    }
                } else if (payType == 2) {
                    if (BatteryUtils.isAlipayInstalled(activity)) {
                        if (viewModel.uiEvents.selectedIndexEvent.getValue() != null
                                && viewModel.goodsItems.get(viewModel.uiEvents.selectedIndexEvent.getValue().intValue()).goods.get() != null) {
                            viewModel.createZhifubaoOrder(viewModel.goodsItems.get(viewModel.uiEvents.selectedIndexEvent.getValue().intValue()).goods.get().getPid(), renewFlag);
                        }
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_zhifubao));
                    }
                } else if (payType == 3) {
                    // For WeChat, the Umeng share API's install check decides whether to go on. A
                    // missing app gives a toast instead of an order.
                    if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        if (viewModel.uiEvents.selectedIndexEvent.getValue() != null
                                && viewModel.goodsItems.get(viewModel.uiEvents.selectedIndexEvent.getValue().intValue()).goods.get() != null) {
                            viewModel.createWechatOrder(viewModel.goodsItems.get(viewModel.uiEvents.selectedIndexEvent.getValue().intValue()).goods.get().getPid(), renewFlag);
                        }
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_wechat));
                    }
                }
            }
        });
        subscribeConfirmDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by tapping outside or pressing back, so it ends only through
        // its own controls.
        subscribeConfirmDialog.setCancelable(false);
        subscribeConfirmDialog.show();
        restartAutoSize();
    }
    
    private static String formatCents(long cents) {
        // Converts cents to yuan and drops zeros left after the decimal point. For example, 1990
        // becomes 19.90 and then "19.9", and 2000 becomes "20" because toPlainString avoids the
        // 2E+1 form that stripTrailingZeros leaves.
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /**
     * 格式化会员时长显示
     */
    private String formatVipTime(VipComboList.GoodsBean goodsBean) {
        // A null combo gives an empty label rather than an error.
        if (goodsBean == null) {
            return "";
        }
        
        int vipTime = goodsBean.getVip_time();
        String vipTimeUnit = goodsBean.getVip_time_unit();
        
        // With no unit, vip_time is treated as days. For example, 30 gives "30天".
        if (TextUtils.isEmpty(vipTimeUnit)) {
            return vipTime + "天";
        }
        
        // 根据vip_time_unit返回带单位的文字
        // MONTH=个月, DAY=天(如果能整除365就返回年), YEAR=年
        if ("MONTH".equals(vipTimeUnit)) {
            return vipTime + "个月";
        } else if ("DAY".equals(vipTimeUnit)) {
            // 如果天数能整除365，返回"x年"
            if (vipTime >= 365 && vipTime % 365 == 0) {
                return (vipTime / 365) + "年";
            }
            return vipTime + "天";
        } else if ("YEAR".equals(vipTimeUnit)){
            return vipTime  + "年";
        }
        // 其他情况直接返回时长+单位
        return vipTime + vipTimeUnit;
    }
}
