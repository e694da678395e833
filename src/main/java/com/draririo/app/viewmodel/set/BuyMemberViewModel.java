/*
 * Runs a membership purchase screen: loadVipCombos fetches the plan list, stores it in vipCombo,
 * and rebuilds goodsItems along with goodsListEvent. The view then places a Wechat or Zhifubao
 * order, and the order responses come back through uiEvents so the view can start payment. A
 * Wechat payment result arrives as a MessageEvent with code 7; a reported success is confirmed by
 * querying the server with payOrderNo, which the handler clears afterwards. Zhifubao confirmation
 * is not triggered here, so queryZhifubaoResult must be called from outside. Nine bindable
 * commands each fire a matching plain event, and loading dialogs and error toasts use the base
 * class's UI events.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.VipComboList;
import com.draririo.app.entity.app.WechatOrderEntity;
import com.draririo.app.entity.app.WechatOrderResultEntity;
import com.draririo.app.entity.app.ZhifubaoOrderEntity;
import com.draririo.app.entity.app.ZhifubaoOrderResultEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

public class BuyMemberViewModel extends BaseViewModel {
    /**
     * Holds the last plan list returned by loadVipCombos. buildGoodsItems reads it, and each
     * successful load replaces it.
     */
    private VipComboList vipCombo;
    /**
     * Holds one BuyMemberItem per non-null good, in server order, each built with a reference to
     * this view model; indexOfGoods looks items up here.
     */
    public ObservableList<BuyMemberItem> goodsItems = new ObservableArrayList<>();
    /**
     * 微信支付订单号
     */
    public ObservableField<String> payOrderNo = new ObservableField<>();
    /**
     * payTip is a bindable holder that this class never sets or reads, so its value comes from
     * outside.
     */
    public ObservableField<String> payTip = new ObservableField<>();
    /**
     * UI事件
     */
    public BuyMemberUiEvents uiEvents = new BuyMemberUiEvents();
    /**
     * Each of the nine commands only fires its same-numbered event; the reaction is left to the
     * observers of that event.
     */
    public BindingCommand firstCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.firstEvent.call();
        }
    });
    public BindingCommand secondCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.secondEvent.call();
        }
    });
    public BindingCommand thirdCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.thirdEvent.call();
        }
    });
    public BindingCommand fourthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.fourthEvent.call();
        }
    });
    public BindingCommand fifthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.fifthEvent.call();
        }
    });
    public BindingCommand sixthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.sixthEvent.call();
        }
    });
    public BindingCommand seventhCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.seventhEvent.call();
        }
    });
    public BindingCommand eighthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.eighthEvent.call();
        }
    });
    public BindingCommand ninthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.ninthEvent.call();
        }
    });
    public BuyMemberViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 类封装成ViewModel类
     */
    private void buildGoodsItems(){
        // Nothing happens when there is no plan list or it has no goods: goodsItems keeps its
        // previous entries and goodsListEvent is not fired. The clear runs only after this check,
        // so an empty response does not blank the list.
        if(vipCombo != null && vipCombo.getGoods().size() > 0){
            List<VipComboList.GoodsBean> dataList = new ArrayList<>();
            goodsItems.clear();
            for (int i=0;i<vipCombo.getGoods().size();i++){
                VipComboList.GoodsBean good = vipCombo.getGoods().get(i);
                // Null goods are skipped in both lists at once, which keeps them index-aligned.
                // For example, goods [A, null, B] yield goodsItems [A, B] and dataList [A, B], so
                // position 1 means B in each.
                if(good != null){
                    BuyMemberItem viewModel = new BuyMemberItem(this, good);
                    goodsItems.add(viewModel);
                    dataList.add(good);
                }
            }
            // The view receives the raw beans, while goodsItems holds the wrapped item view
            // models; both come from the same loop.
            uiEvents.goodsListEvent.setValue(dataList);
        }
    }

    /**
     * 拉取会员套餐列表
     */
    public void loadVipCombos(String platform, String module_type) {
        // platform and module_type are passed straight through to the plan-list request. A failed
        // request leaves vipCombo and goodsItems unchanged and only shows the error toast.
        ApiClient.apiService.getVipComboList(platform, module_type)
                .map(new HttpResultFunction<VipComboList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<VipComboList>() {
                    @Override
                    protected void onSuccess(VipComboList vipList) {
                        // The response is stored before the rebuild because buildGoodsItems takes
                        // its data from vipCombo, not from a parameter.
                        vipCombo = vipList;
                        buildGoodsItems();
                    }

                    @Override
                    protected void showError(String errorStr) {
                        UiUtils.showCustomToast(errorStr);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // Base handling runs first, and the payment check below only adds to it.
        super.onMessageEvent(messageEvent);
        // 微信支付结果
        if(messageEvent.code == 7){
            // Code 7 is expected to carry a BaseResp from the Wechat SDK. A null payload or
            // another response type skips the checks, but the order number is still cleared.
            BaseResp resp = (BaseResp) messageEvent.data;
            // 5: 微信支付类型的回调
            if(resp != null && resp.getType() == 5) {
                // errCode 0 leads to a server query instead of an immediate success message. Codes
                // -1 and -2 show the failure toast, and any other code shows nothing at all.
                int errCode = resp.errCode;
                if (errCode == 0) {
                    // 查询订单号
                    if(!TextUtils.isEmpty(payOrderNo.get())){
                        // The query needs the order number saved when the order was placed; if
                        // none is stored, the failure toast is shown instead.
                        queryWechatResult(payOrderNo.get());
                    }else {
                        // 支付失败
                        UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                    }
                } else if (errCode == -1) {
                    // 支付失败
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                } else if (errCode == -2) {
                    // 支付失败
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                }
            }
            // 支付结果回调后，清除微信支付订单号码
            payOrderNo.set(null);
        }
    }

    /**
     * 微信下单
     */
    public void createWechatOrder(String remark, String id){
        // remark and id are sent as they are. This method does not store the order number for the
        // later query, so payOrderNo has to be set from outside before the payment result returns.
        ApiClient.apiService.createWechatOrder(remark, id)
                .map(new HttpResultFunction<WechatOrderEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WechatOrderEntity>() {
                    @Override
                    protected void onSuccess(WechatOrderEntity orderEntity) {
                        // An order counts as created only when both return_code and result_code
                        // equal "SUCCESS". Otherwise return_msg is shown and nothing is handed to
                        // the view.
                        if (TextUtils.equals(orderEntity.getReturn_code(), "SUCCESS") && TextUtils.equals(orderEntity.getResult_code(), "SUCCESS")) {
                            uiEvents.wechatOrderEvent.setValue(orderEntity);
                        } else {
                            UiUtils.showCustomToast(orderEntity.getReturn_msg());
                        }
                    }

                    @Override
                    protected void showError(String errorStr) {
                        UiUtils.showCustomToast(errorStr);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }
    /**
     * 支付宝下单
     */
    public void createZhifubaoOrder(String subject, String id){
        // subject and id go straight into the Zhifubao order request, and the order number is not
        // kept here.
        ApiClient.apiService.createZhifubaoOrder(subject, id)
                .map(new HttpResultFunction<ZhifubaoOrderEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZhifubaoOrderEntity>() {
                    @Override
                    protected void showError(String errorStr) {
                        UiUtils.showCustomToast(errorStr);
                    }
                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }
                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                    @Override
                    protected void onSuccess(ZhifubaoOrderEntity orderEntity) {
                        // Unlike the Wechat path, the Zhifubao order response is passed on without
                        // any status check.
                        uiEvents.zhifubaoOrderEvent.setValue(orderEntity);
                    }
                });
    }

    /**
     * 查询微信支付结果
     */
    public void queryWechatResult(String orderNo){
            // Only a msg of exactly "SUCCESS" counts as paid and fires paySuccessEvent; any other
            // msg shows the failure toast.
            ApiClient.apiService.queryWechatOrderResult(orderNo)
                    .map(new HttpResultFunction<WechatOrderResultEntity>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<WechatOrderResultEntity>() {
                        @Override
                        protected void onSuccess(WechatOrderResultEntity resultEntity) {
                            if(TextUtils.equals(resultEntity.getMsg(), "SUCCESS")){
                                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_success));
                                uiEvents.paySuccessEvent.call();
                            }else {
                                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                            }
                        }

                        // A failed query is reported as a payment failure rather than with the
                        // server's error text, so the user sees the same message for every
                        // failure.
                        @Override
                        protected void showError(String errorStr) {
                            // 支付失败
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                        }

                        @Override
                        protected void hideLoading() {
                            getUiChangeLiveData().getDismissDialogEvent().call();
                        }

                        @Override
                        protected void showLoading() {
                            getUiChangeLiveData().getShowDialogEvent().call();
                        }
                    });
    }

    /**
     * 查询支付宝支付结果
     */
    public void queryZhifubaoResult(String orderNo){
            // Follows the same flow as queryWechatResult, but success means msg equals
            // "TRADE_SUCCESS" and fires zhifubaoSuccessEvent instead; request errors also show the
            // generic failure toast.
            ApiClient.apiService.queryZhifubaoOrderResult(orderNo)
                    .map(new HttpResultFunction<ZhifubaoOrderResultEntity>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ZhifubaoOrderResultEntity>() {
                        @Override
                        protected void onSuccess(ZhifubaoOrderResultEntity orderEntity) {
                            if(TextUtils.equals(orderEntity.getMsg(), "TRADE_SUCCESS")){
                                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_success));
                                uiEvents.zhifubaoSuccessEvent.call();
                            }else {
                                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                            }
                        }

                        @Override
                        protected void showError(String errorStr) {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                        }

                        @Override
                        protected void hideLoading() {
                            getUiChangeLiveData().getDismissDialogEvent().call();
                        }

                        @Override
                        protected void showLoading() {
                            getUiChangeLiveData().getShowDialogEvent().call();
                        }
                    });
    }
    /**
     * 获取当前元素所在索引
     *
     */
    public int indexOfGoods(BuyMemberItem goodsItemViewModel) {
        // Returns -1 when the item is not in goodsItems; positions match those in the last
        // goodsListEvent list because both are built in the same loop.
        return goodsItems.indexOf(goodsItemViewModel);
    }

    /**
     * Nine plain action events mirror the commands. The rest carry data: selectedIndexEvent (never
     * set in this class), the goods list, the two order responses and the two payment-success
     * signals.
     */
    public class BuyMemberUiEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fifthEvent = new SingleLiveEvent<>();
        /**
         * 选中的索引
         */
        public SingleLiveEvent<Integer> selectedIndexEvent = new SingleLiveEvent<>();
        /**
         * 商品列表
         */
        public SingleLiveEvent<List<VipComboList.GoodsBean>> goodsListEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> sixthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> seventhEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> eighthEvent = new SingleLiveEvent<>();
        /**
         * 微信下单成功后事件
         */
        public SingleLiveEvent<WechatOrderEntity> wechatOrderEvent = new SingleLiveEvent<>();
        /**
         * 微信支付成功后事件
         */
        public SingleLiveEvent<Void> paySuccessEvent = new SingleLiveEvent<>();
        /**
         * 支付宝下单成功后事件
         */
        public SingleLiveEvent<ZhifubaoOrderEntity> zhifubaoOrderEvent = new SingleLiveEvent<>();
        /**
         * 支付宝支付成功后事件
         */
        public SingleLiveEvent<Void> zhifubaoSuccessEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> ninthEvent = new SingleLiveEvent<>();
    }
}
