/*
 * Membership purchase screen that loads the plan list through the view model, builds one card per
 * plan and tracks the chosen card through selectedPositionEvent. Each pay button checks that
 * WeChat or Alipay is installed, then asks the view model for an order for the selected plan's
 * pid. The returned order is handed to the matching SDK. Alipay runs on a worker thread and
 * reports back through payHandler, which asks the view model to confirm the order. Either success
 * event posts MessageEvent(10) on EventBus and closes the screen.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityVipBinding;
import com.draririo.app.databinding.ItemVipComboLayoutBinding;
import com.draririo.app.entity.app.VipComboList;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.view.LinkSpan;
import com.draririo.app.viewmodel.set.VipViewModel;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * 会员套餐
 */
public class VipActivity extends BaseActivity<ActivityVipBinding, VipViewModel> {
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeViewModel() {
        viewModel.events.buyEvent.observe(this, unused -> finishWithAnimation());
        viewModel.events.goodsListEvent.observe(this, goodsBeans -> {
            // A null or empty list leaves the existing cards untouched; otherwise every card is
            // removed and rebuilt.
            if (goodsBeans != null && goodsBeans.size() > 0) {
                binding.vipComboRoot.removeAllViews();
                for (int i = 0; i < goodsBeans.size(); i++) {
                    ItemVipComboLayoutBinding childView = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_vip_combo_layout, null, false);
                    // Strikes through the title text on each card.
                    childView.titleText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //单价
                    VipComboList.GoodsBean item = goodsBeans.get(i);
                    if (item.getDiscount_price() != 0) {
                        // Per-day price is discount_price divided by vip_time*100, rounded to two
                        // places with rounding mode 4, which BigDecimal defines as half-up. For
                        // example, 1990 over 30 days gives 1990/3000 = 0.6633, shown as ¥0.66 plus
                        // the per-day suffix. A zero discount price leaves the price text as laid
                        // out.
                        double unitPrice = new BigDecimal((float) item.getDiscount_price() / (item.getVip_time() * 100)).setScale(2, 4).doubleValue();
                        childView.priceText.setText("¥" + unitPrice + getString(R.string.per_day));
                    }
                    LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every card gets a 16dp left margin, and only the last card also gets a 16dp
                    // right margin.
                    childParams.leftMargin = AppContext.dpToPx(16.0F);
                    if (i == goodsBeans.size() - 1) {
                        childParams.rightMargin = AppContext.dpToPx(16.0F);
                    }
                    binding.vipComboRoot.addView(childView.getRoot(), childParams);
                    // Binds card i to goodsItems entry i, so the view model's list must line up
                    // one-to-one with goodsBeans.
                    childView.setViewModel(viewModel.goodsItems.get(i));
                }
                //默认选择第一个会员项目
                viewModel.events.selectedPositionEvent.setValue(0);
            }
        });
        viewModel.events.selectedPositionEvent.observe(this, index -> {
            // Negative indices are ignored. Otherwise only the card at that index is marked
            // selected; for example, index 1 of three cards selects only the middle one.
            if (index < 0) {
                return;
            }
            for (int i = 0; i < binding.vipComboRoot.getChildCount(); i++) {
                binding.vipComboRoot.getChildAt(i).setSelected(i == index);
            }
        });
        viewModel.events.wechatPayEvent.observe(this, unused -> {
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                // With no selection yet, or no goods in the selected item, the tap does nothing;
                // otherwise the selected plan's pid is used to request an order.
                if (viewModel.events.selectedPositionEvent.getValue() == null || viewModel.goodsItems.get(viewModel.events.selectedPositionEvent.getValue()).goods.get() == null) {
                    return;
                }
                viewModel.requestWechatOrder(viewModel.goodsItems.get(viewModel.events.selectedPositionEvent.getValue()).goods.get().getPid());
            } else {
                AppContext.showCustomToast(AppContext.getString(R.string.have_not_install_wechat));
            }
        });
        viewModel.events.wechatOrderEvent.observe(this, wechatOrderEntity -> {
            // Keeps the trade number in orderInfo for a later result check.
            viewModel.orderInfo.set(wechatOrderEntity.getOut_trade_no());
            // Fills a PayReq from the server order fields. The package value is the fixed string
            // the WeChat SDK uses for app payment.
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(activity, null);
            wxAPI.registerApp("YOUR_WECHAT_APP_ID");
            PayReq payReq = new PayReq();
            payReq.appId = wechatOrderEntity.getAppid();
            payReq.partnerId = wechatOrderEntity.getMch_id();
            payReq.prepayId = wechatOrderEntity.getPrepay_id();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = wechatOrderEntity.getNonce_str();
            payReq.timeStamp = wechatOrderEntity.getTimestamp();
            payReq.sign = wechatOrderEntity.getSign();
            wxAPI.sendReq(payReq);
        });
        viewModel.events.wechatPaySuccessEvent.observe(this, unused -> {
            // Both success paths post the same MessageEvent(10) so EventBus subscribers are
            // notified before the screen closes.
            EventBus.getDefault().post(new MessageEvent(10));
            finishWithAnimation();
        });
        viewModel.events.zhifubaoPayEvent.observe(this, unused -> {
            if (BatteryUtils.isZhifubaoInstalled(activity)) {
                if (viewModel.events.selectedPositionEvent.getValue() == null || viewModel.goodsItems.get(viewModel.events.selectedPositionEvent.getValue()).goods.get() == null) {
                    return;
                }
                viewModel.requestZhifubaoOrder(viewModel.goodsItems.get(viewModel.events.selectedPositionEvent.getValue()).goods.get().getPid());
            } else {
                AppContext.showCustomToast(AppContext.getString(R.string.have_not_install_zhifubao));
            }
        });
        viewModel.events.zhifubaoOrderEvent.observe(this, zhifubaoOrderEntity -> {
            //调用支付宝SDK进行支付
            viewModel.payStatus.set(zhifubaoOrderEntity.getOut_trade_no());
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
            // is then posted to payHandler, which handles it on the thread that created the
            // handler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipActivity.this);
                    Map<String, String> result = alipay.payV2(zhifubaoOrderEntity.getOrderString(), true);
                    Message msg = new Message();
                    msg.what = PAY_FLAG;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        });
        viewModel.events.zhifubaoPaySuccessEvent.observe(this, unused -> {
            EventBus.getDefault().post(new MessageEvent(10));
            finishWithAnimation();
        });
    }

    /**
     * Message code that marks Alipay results in payHandler.
     */
    private static final int PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                // Only resultStatus "9000" counts as success, and the saved trade number is then
                // sent for a query. The number is cleared afterward, so a repeated message cannot
                // query again. Any other status, or success with no saved number, shows the
                // pay-failed toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付宝支付成功
                    if (!TextUtils.isEmpty(viewModel.payStatus.get())) {
                        viewModel.queryZhifubaoPayResult(viewModel.payStatus.get());
                    } else {
                        AppContext.showCustomToast(AppContext.getString(R.string.pay_failed));
                    }
                    viewModel.payStatus.set(null);
                } else {
                    AppContext.showCustomToast(AppContext.getString(R.string.pay_failed));
                }
            }
        }
    };

    @Override
    protected boolean isSwipeEnabled() {
        // Swipe-to-close is turned off for this screen.
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.title.getLayoutParams();
        linearLayoutParams.topMargin = AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.title.setLayoutParams(linearLayoutParams);
        //设置协议点击
        SpannableString contentSpan = new SpannableString(AppContext.getString(R.string.pay_bottom));
        // The span covers the four characters of 服务协议 in the pay_bottom text and opens the
        // membership terms page; LinkMovementMethod makes it respond to taps.
        int startIndex = AppContext.getString(R.string.pay_bottom).indexOf("服务协议");
        contentSpan.setSpan(new LinkSpan(activity, AppContext.getString(R.string.vip_terms), "https://docs.example/vipterms.html"), startIndex, startIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.bottom.setText(contentSpan);
        binding.bottom.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void loadData() {
        // Plan loading is left to the view model, and the cards are built when goodsListEvent
        // fires.
        viewModel.loadVipCombos();
    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void finishWithAnimation() {
        // Closes through the activity stack using the right-enter, left-exit transition.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Copies extras when an intent is given, starts the screen and plays the left-entry
     * transition.
     */
    public static void startWithExtras(Activity activity, Intent intent) {
        Intent starter = new Intent();
        starter.setClass(activity, VipActivity.class);
        if (intent != null) {
            starter.putExtras(intent);
        }
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }
}
