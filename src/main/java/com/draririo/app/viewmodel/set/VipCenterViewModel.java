/*
 * Backs the membership center screen. It builds a fixed list of five right items for a bound list,
 * forwards six click commands to one-shot events, and wraps six server requests whose results
 * reach the view only through typed events in VipCenterEvents. Every request runs on the io
 * scheduler, maps the response through HttpResultFunction, and switches to the main thread before
 * setting an event. Every request also shows and hides the shared loading dialog and turns errors
 * into a toast. A bus message with code 10 triggers a user info reload.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.entity.app.ExchangeScoreEntity;
import com.draririo.app.entity.app.RewardVideoClientEntity;
import com.draririo.app.entity.app.RewardVideoEntity;
import com.draririo.app.entity.app.UnreadInviteScoreEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.VipRightEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.PrefUtil;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 会员中心ViewModel
 */
public class VipCenterViewModel extends BaseViewModel {
    /**
     * The three arrays are parallel: entry i of each builds item i, so they must keep the same
     * length and order. The constructor loops up to iconIds.length, so a longer iconIds would
     * index past the end of the other two arrays.
     */
    private int[] iconIds = {
            R.drawable.chahua_lsgj,
            R.drawable.chuahua_ydwd,
            R.drawable.chahua_yskj,
            R.drawable.chuahua_ddtx,
            R.drawable.chuahua_mgg
    };

    /**
     * Title string resources, in the same order as iconIds.
     */
    private int[] titleIds = {
            R.string.vipRightTitle_1,
            R.string.vipRightTitle_2,
            R.string.vipRightTitle_3,
            R.string.vipRightTitle_4,
            R.string.vipRightTitle_5
    };

    /**
     * Description string resources, in the same order as iconIds.
     */
    private int[] descriptionIds = {
            R.string.vipRightDesc_1,
            R.string.vipRightDesc_2,
            R.string.vipRightDesc_3,
            R.string.vipRightDesc_4,
            R.string.vipRightDesc_5
    };
    public ObservableField<UserEntity> userEntity = new ObservableField<>();//UserEntity 用户信息
    /**
     * Filled once in the constructor and not changed anywhere else in this class. The list adapter
     * renders it through rightItemBinding.
     */
    public ObservableList<VipRightItem> vipRights=new ObservableArrayList<>();//ObservableList类型的对象vipRights，其中存储了VipRightItem对象
    /**
     * ItemBinding.of takes a data-binding variable id and a layout. Each VipRightItem is bound
     * into item_vip_right_of_vip_center under variable id 7, so that layout must declare a
     * variable with that id.
     */
    public ItemBinding<VipRightItem> rightItemBinding= ItemBinding.of(7, R.layout.item_vip_right_of_vip_center);

    //单击事件的 LiveData 对象
    public VipCenterViewModel.VipCenterEvents events = new VipCenterViewModel.VipCenterEvents();

    //类定义了事件
    public class VipCenterEvents {
        /**
         * The six Void events mirror the six click commands one to one. The remaining events carry
         * server results to the view.
         */
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fifthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> sixthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<UserEntity> userInfoEvent = new SingleLiveEvent<>();
        /**
         * qrCodeEvent and qrCodeShareEvent always receive the same entity together, so separate
         * observers for displaying and for sharing each get their own one-shot delivery.
         */
        public SingleLiveEvent<EncodeQRCodeEntity> qrCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<EncodeQRCodeEntity> qrCodeShareEvent = new SingleLiveEvent<>();
        /**
         * Of these two events, loadRewardVideo sets only one per call, chosen by its isAD flag.
         */
        public SingleLiveEvent<RewardVideoEntity> rewardVideoEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<RewardVideoEntity> rewardVideoAdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<RewardVideoClientEntity> rewardVideoClientEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ExchangeScoreEntity> exchangeScoreEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<UnreadInviteScoreEntity> unreadInviteScoreEvent = new SingleLiveEvent<>();
    }

    /**
     * Field initializers, including the three arrays and vipRights, run right after super(), so
     * they are ready when the loop below executes.
     */
    public VipCenterViewModel(@NonNull Application application) {
        super(application);
        //初始化vipRights
        for (int index = 0; index < iconIds.length; index++) {
            // Builds one item per index, resolving the string resources here. For example, index 0
            // pairs chahua_lsgj with the texts of vipRightTitle_1 and vipRightDesc_1. Five
            // iterations give five items.
            vipRights.add(new VipRightItem(this, new VipRightEntity(iconIds[index], AppContext.getString(titleIds[index]), AppContext.getString(descriptionIds[index]))));
        }
    }

    //单击事件绑定
    public BindingCommand firstCommand = new BindingCommand<>(new Action() {
        // Each command only fires the event with the same ordinal. The view decides what the click
        // does.
        @Override
        public void call() {
            events.firstEvent.call();
        }
    });

    //事件
    public BindingCommand secondCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.secondEvent.call();
        }
    });

    //事件
    public BindingCommand thirdCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.thirdEvent.call();
        }
    });

    //事件
    public BindingCommand fourthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.fourthEvent.call();
        }
    });

    //事件
    public BindingCommand fifthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.fifthEvent.call();
        }
    });

    //事件
    public BindingCommand sixthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.sixthEvent.call();
        }
    });

    @Override
    public void onMessageEvent(MessageEvent messageEntity) {
        super.onMessageEvent(messageEntity);
        // Only code 10 reacts here; every message still passes through the base class handler
        // first.
        if (messageEntity.code==10){
            loadUserInfo();
            // The flag is written as soon as the reload is started. It does not wait for the
            // request and is not undone if the request fails.
            PrefUtil.putBoolean("show_ad",Boolean.FALSE);
        }
    }

    //加载二维码
    public void loadQrCode(){
        // Asks the server to encode a QR code for the current uid from NimAccountStore, with the
        // fixed arguments 0 and "deeplink" passed as they stand.
        ApiClient.apiService.encodeQRCode(0, "deeplink", NimAccountStore.getUid())
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EncodeQRCodeEntity>() {
                    @Override
                    protected void onSuccess(EncodeQRCodeEntity encodeQRCodeEntity) {
                        // Sets both events with one response, so a single request serves both the
                        // on-screen code and the share flow.
                        events.qrCodeEvent.setValue(encodeQRCodeEntity);
                        events.qrCodeShareEvent.setValue(encodeQRCodeEntity);
                    }

                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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

    //可兑换积分
    public void loadExchangeScore() {
        // Sends the fixed argument "s". The result reaches the view only through
        // exchangeScoreEvent.
        ApiClient.apiService.getExchangeScore("s")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ExchangeScoreEntity>() {
                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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
                    protected void onSuccess(ExchangeScoreEntity exchangeScoreString) {
                        // The parameter is named like a string but holds the mapped
                        // ExchangeScoreEntity, which is forwarded unchanged.
                        events.exchangeScoreEvent.setValue(exchangeScoreString);
                    }
                });
    }

    /**
     * 获得用户信息
     */
    public void loadUserInfo() {

        // Also called from onMessageEvent. The fetched user is passed on only through
        // userInfoEvent, so any screen state that depends on it changes in the observer.
        ApiClient.apiService.getUserInfo()
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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
                    protected void onSuccess(UserEntity userInfo) {
                        events.userInfoEvent.setValue(userInfo);
                    }
                });
    }

    //激励视频
    public void loadRewardVideo(boolean isAD) {
        // isAD is captured by the observer at call time, so when calls overlap, each response is
        // routed by the flag of the call that made it.
        ApiClient.apiService.getRewardVideo()
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RewardVideoEntity>() {
                    @Override
                    protected void onSuccess(RewardVideoEntity rewardVideoEntity) {
                        // true routes the same RewardVideoEntity to rewardVideoAdEvent, and false
                        // routes it to rewardVideoEvent. Nothing else differs between the two
                        // paths.
                        if (isAD){
                            events.rewardVideoAdEvent.setValue(rewardVideoEntity);
                        }else{
                            events.rewardVideoEvent.setValue(rewardVideoEntity);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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

    //激励视频结果上报服务端
    public void reportRewardVideo(String traceId,String record){
        // Passes traceId and record to the server unchanged. The server's reply is forwarded
        // through rewardVideoClientEvent.
        ApiClient.apiService.reportRewardVideo(traceId, record)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<RewardVideoClientEntity>() {
                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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
                    protected void onSuccess(RewardVideoClientEntity rewardVideoClientEntity) {
                        events.rewardVideoClientEvent.setValue(rewardVideoClientEntity);
                    }
                });
    }

    //加载未读邀请积分
    public void loadUnreadInviteScore(){
        // Fetches unread invite score with no arguments. The result goes out through
        // unreadInviteScoreEvent, and a failure goes only to a toast, with no event fired.
        ApiClient.apiService.getUnreadInviteScore()
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UnreadInviteScoreEntity>() {
                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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
                    protected void onSuccess(UnreadInviteScoreEntity unreadInviteScoreEntity) {
                        events.unreadInviteScoreEvent.setValue(unreadInviteScoreEntity);
                    }
                });
    }
}
