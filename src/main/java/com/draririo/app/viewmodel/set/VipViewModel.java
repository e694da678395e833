/*
 * Drives the membership screen. It builds a fixed list of benefit rows from parallel resource
 * arrays, loads the purchasable goods from the server into goodsItems, and creates WeChat or
 * Zhifubao orders for a uid. The commands only fire events; the observing view starts each step.
 * For WeChat, the SDK result arrives through onMessageEvent. A code 0 leads to a server query with
 * orderInfo, and success is only reported after the server confirms it. Every request runs on the
 * io scheduler, delivers on the main thread, and drives the loading dialog through the base UI
 * LiveData.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.VipComboList;
import com.draririo.app.entity.app.VipRightEntity;
import com.draririo.app.entity.app.WechatOrderEntity;
import com.draririo.app.entity.app.WechatOrderResultEntity;
import com.draririo.app.entity.app.ZhifubaoOrderEntity;
import com.draririo.app.entity.app.ZhifubaoOrderResultEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class VipViewModel extends BaseViewModel {

    //会员权益图标数组
    private int[] iconIds = {
            R.drawable.chahua_lsgj,
            R.drawable.chuahua_ydwd,
            R.drawable.chahua_yskj,
            R.drawable.chuahua_ddtx,
            R.drawable.chuahua_mgg
    };
    //会员权益标题数组
    private int[] titleIds = {
            R.string.vipRightTitle_1,
            R.string.vipRightTitle_2,
            R.string.vipRightTitle_3,
            R.string.vipRightTitle_4,
            R.string.vipRightTitle_5
    };
    //会员权益描述数组
    private int[] descIds = {
            R.string.vipRightDesc_1,
            R.string.vipRightDesc_2,
            R.string.vipRightDesc_3,
            R.string.vipRightDesc_4,
            R.string.vipRightDesc_5
    };

    /**
     * The last combo list from the server; null until loadVipCombos succeeds, and read by
     * updateGoodsItems.
     */
    private VipComboList combos;

    public ObservableList<VipRightItem> rightItems = new ObservableArrayList<>();
    /**
     * Binds each benefit row into item_vip_right under binding variable id 7, which must match the
     * variable the layout declares.
     */
    public ItemBinding<VipRightItem> rightItemBinding = ItemBinding.of(7, R.layout.item_vip_right);

    public ObservableList<VipGoodsItem> goodsItems = new ObservableArrayList<>();
    /**
     * Source of each new goods row's selected flag; it begins true and updateGoodsItems copies it
     * into every row it builds.
     */
    public ObservableBoolean goodsSelected = new ObservableBoolean(true);
    //订单信息
    public ObservableField<String> orderInfo = new ObservableField<>();
    public ObservableField<String> payStatus = new ObservableField<>();

    /**
     * One events holder per view model; the view observes these to react to taps, loaded goods and
     * payment outcomes.
     */
    public VipEvents events = new VipEvents();

    public class VipEvents {
        public SingleLiveEvent<Void> buyEvent = new SingleLiveEvent<>();
        /**
         * Carries the non-null goods in the same order as goodsItems, so an index from
         * selectedPositionEvent points to the same goods in this list.
         */
        public SingleLiveEvent<List<VipComboList.GoodsBean>> goodsListEvent = new SingleLiveEvent<>();
        /**
         * Set by a VipGoodsItem tap to that row's index in goodsItems.
         */
        public SingleLiveEvent<Integer> selectedPositionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> wechatPayEvent = new SingleLiveEvent<>();
        /**
         * Carries the order only after both server status codes read SUCCESS.
         */
        public SingleLiveEvent<WechatOrderEntity> wechatOrderEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> wechatPaySuccessEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> zhifubaoPayEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ZhifubaoOrderEntity> zhifubaoOrderEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> zhifubaoPaySuccessEvent = new SingleLiveEvent<>();
    }

    /**
     * None of the three commands makes a request; they only fire events, and the observer decides
     * what follows.
     */
    public BindingCommand buyCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.buyEvent.call();
        }
    });

    public BindingCommand wechatPayCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.wechatPayEvent.call();
        }
    });

    public BindingCommand zhifubaoPayCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.zhifubaoPayEvent.call();
        }
    });


    public VipViewModel(@NonNull Application application) {
        super(application);

        // iconIds, titleIds and descIds are parallel. The loop runs over iconIds.length and uses
        // the same i in the other two, so all three must have the same length or construction
        // throws ArrayIndexOutOfBoundsException. Five entries give five benefit rows, built once
        // per view model.
        for(int i = 0; i < iconIds.length; i++) {
            rightItems.add(new VipRightItem(this, new VipRightEntity(
                    iconIds[i],
                    UiUtils.getString(titleIds[i]),
                    UiUtils.getString(descIds[i]))));
        }
    }

    /**
     * Rebuilds goodsItems from combos and publishes the matching goods list; only a successful
     * load calls it.
     */
    private void updateGoodsItems() {
        // If there is no data or the goods list is empty, it returns before clearing, so rows from
        // an earlier load stay on screen.
        if(combos == null || combos.getGoods().size() <= 0) {
            return;
        }

        List<VipComboList.GoodsBean> secondGoods = new ArrayList<>();

        // Clearing comes after the guard, so a reload replaces the rows instead of adding to them.
        goodsItems.clear();
        for(int i = 0; i < combos.getGoods().size(); i++) {
            VipComboList.GoodsBean goods = combos.getGoods().get(i);
            // Null entries are skipped in both lists at once. For goods [A, null, B], goodsItems
            // holds rows for A and B and the event carries [A, B], so a tap on B posts 1 and index
            // 1 in the list is B.
            if(goods != null) {
                VipGoodsItem item = new VipGoodsItem(this, goods, goodsSelected.get());
                goodsItems.add(item);
                secondGoods.add(goods);
            }
        }

        // Posted only once goodsItems is complete, so observers already see the rows.
        events.goodsListEvent.setValue(secondGoods);
    }

    /**
     * 加载会员套餐
     */
    public void loadVipCombos() {
        // HttpResultFunction unwraps the response. The call runs on the io scheduler and delivers
        // on the main thread, so onSuccess can set observable fields and LiveData directly; the
        // other requests below follow the same chain.
        ApiClient.apiService.getVipComboList("0", "-1")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<VipComboList>() {
                    @Override
                    protected void onSuccess(VipComboList data) {
                        // Stored first because updateGoodsItems reads combos, not the callback
                        // argument.
                        combos = data;
                        updateGoodsItems();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        // The loading dialog is driven through the shared UI LiveData from
                        // BaseViewModel; ApiObserver decides when showLoading and hideLoading run.
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base handling runs first for every event; the payment branch only adds to it.
        super.onMessageEvent(event);

        // Only code 7 reaches the payment logic; any other code is left to the base class.
        if (event.code == 7) {
            //微信支付结果回调
            BaseResp baseResp = (BaseResp) event.data;
            // A null payload, or a response of any type other than 5, skips the result checks but
            // still reaches the orderInfo reset below.
            if (baseResp != null && baseResp.getType() == 5) {
                // errCode 0 goes on to the server check; -1 and -2 show the failure toast; any
                // other code shows nothing.
                if(baseResp.errCode == 0) {
                    // The server check needs the stored order info, so without it failure is
                    // shown. The value is passed as an argument before orderInfo is cleared at the
                    // end of this branch, so clearing it does not affect the query already
                    // started.
                    if(!TextUtils.isEmpty(orderInfo.get())) {
                        //请求服务器检查支付结果
                        queryWechatPayResult(orderInfo.get());
                    } else {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                    }
                } else if(baseResp.errCode == -1) {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                } else if(baseResp.errCode == -2) {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                }
            }

            //订单信息置空
            orderInfo.set(null);
        }
    }

    //微信支付请求订单
    public void requestWechatOrder(String uid) {
        // Creates a WeChat order on the server for the given uid; the order reaches the view only
        // if both status codes match.
        ApiClient.apiService.createWechatOrder(uid, "0")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WechatOrderEntity>() {
                    @Override
                    protected void onSuccess(WechatOrderEntity data) {
                        // Both return_code and result_code must equal SUCCESS. TextUtils.equals
                        // treats null against SUCCESS as unequal, so a missing code counts as
                        // failure.
                        if(TextUtils.equals(data.getReturn_code(), "SUCCESS") && TextUtils.equals(data.getResult_code(), "SUCCESS")) {
                            events.wechatOrderEvent.setValue(data);
                        } else {
                            // On rejection the server's return_msg is shown as the reason, and no
                            // event fires.
                            UiUtils.showCustomToast(data.getReturn_msg());
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        // Network or unwrapping errors show their own message here, unlike the
                        // result queries, which always show the generic failure text.
                        UiUtils.showCustomToast(msg);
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

    public void requestZhifubaoOrder(String uid) {
        // Unlike the WeChat order, no status field is checked; any successful response goes
        // straight to zhifubaoOrderEvent.
        ApiClient.apiService.createZhifubaoOrder(uid, "0")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZhifubaoOrderEntity>() {
                    @Override
                    protected void onSuccess(ZhifubaoOrderEntity data) {
                        events.zhifubaoOrderEvent.setValue(data);
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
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
     * Asks the server for the final state of the order described by body; onMessageEvent calls it
     * with orderInfo after an errCode of 0.
     */
    public void queryWechatPayResult(String body) {
        ApiClient.apiService.queryWechatOrderResult(body)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WechatOrderResultEntity>() {
                    @Override
                    protected void onSuccess(WechatOrderResultEntity data) {
                        // Only the exact message SUCCESS counts as paid; any other value,
                        // including null, shows the failure toast and fires no event.
                        if(TextUtils.equals(data.getMsg(), "SUCCESS")) {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_success));
                            // Fired only after the server confirms the payment, never on the SDK
                            // result alone.
                            events.wechatPaySuccessEvent.call();
                        } else {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        // The error message is replaced by the generic failure text, so a failed
                        // query looks to the user like a failed payment.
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
     * Same flow as queryWechatPayResult, but the caller supplies body and success is judged by a
     * different message.
     */
    public void queryZhifubaoPayResult(String body) {
        ApiClient.apiService.queryZhifubaoOrderResult(body)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ZhifubaoOrderResultEntity>() {
                    @Override
                    protected void onSuccess(ZhifubaoOrderResultEntity data) {
                        // Only TRADE_SUCCESS counts here; any other message, SUCCESS included, is
                        // treated as failure.
                        if(TextUtils.equals(data.getMsg(), "TRADE_SUCCESS")) {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_success));
                            events.zhifubaoPaySuccessEvent.call();
                        } else {
                            UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                        }
                    }

                    @Override
                    protected void showError(String msg) {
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
     * Uses indexOf on goodsItems, so it returns -1 for a row no longer in the list, for example
     * after a reload replaced the rows.
     */
    public int indexOfGoods(VipGoodsItem item) {
        return goodsItems.indexOf(item);
    }
}
