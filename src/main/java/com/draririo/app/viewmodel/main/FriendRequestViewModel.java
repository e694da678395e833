package com.draririo.app.viewmodel.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles one incoming friend request held as a SystemMessage. Each action calls the server first.
 * The result is then written to the stored system message and to the bound object.
 */
public class FriendRequestViewModel extends BaseViewModel {
    public ObservableField<SystemMessage> request = new ObservableField<>();
    public RequestEvents events = new RequestEvents();

    public BindingCommand acceptCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // All three commands do nothing while no request is bound.
            if (request.get() == null) {
                return;
            }
            acceptRequest(request.get());
        }
    });

    public BindingCommand ignoreCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (request.get() == null) {
                return;
            }
            ignoreRequest(request.get());
        }
    });

    public BindingCommand detailCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (request.get() == null) {
                return;
            }
            events.blockEvent.setValue(request.get());
        }
    });

    public FriendRequestViewModel(@NonNull Application application) {
        super(application);
    }

    public void acceptRequest(final SystemMessage message) {
        ApiClient.apiService.acceptFriend(message.getFromAccount())
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // The status is set to passed before the tip is added, so the request
                        // shows as handled even though it stays in the list.
                        updateRequestStatus(true, message);
                        // Adds a local tip to the P2P session with the sender. It counts toward
                        // unread but triggers no push.
                        IMMessage imMessage = MessageBuilder.createTipMessage(message.getFromAccount(), SessionTypeEnum.P2P);
                        imMessage.setContent(UiUtils.getString(R.string.add_friend_tip_msg_other));
                        imMessage.setStatus(MsgStatusEnum.success);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableUnreadCount = true;
                        config.enablePush = false;
                        imMessage.setConfig(config);
                        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
                        events.finishEvent.call();
                    }

                    @Override
                    protected void showError(String desc) {
                        // Any failure marks the request expired and still fires finishEvent.
                        // The screen closes as on success, and the error text is never shown.
                        expireRequest(message);
                        events.finishEvent.call();
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().dismissDialog().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showDialog().call();
                    }
                });
    }

    /**
     * Refusing and ignoring both end as declined locally. Only the server call differs.
     */
    public void refuseRequest(final SystemMessage message) {
        ApiClient.apiService.refuseFriend(message.getFromAccount())
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        updateRequestStatus(false, message);
                        events.finishEvent.call();
                    }

                    @Override
                    protected void showError(String desc) {
                        expireRequest(message);
                        events.finishEvent.call();
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().dismissDialog().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showDialog().call();
                    }
                });
    }

    public void ignoreRequest(final SystemMessage message) {
        ApiClient.apiService.ignoreFriend(message.getFromAccount())
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // Ignoring is stored as declined, the same as refusing.
                        updateRequestStatus(false, message);
                        events.finishEvent.call();
                    }

                    @Override
                    protected void showError(String desc) {
                        expireRequest(message);
                        events.finishEvent.call();
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().dismissDialog().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showDialog().call();
                    }
                });
    }

    /**
     * Updates both the SDK's stored record and the in-memory message, so later queries and the
     * bound view agree.
     */
    public void expireRequest(SystemMessage message) {
        SystemMessageStatus status = SystemMessageStatus.expired;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
    }

    public void updateRequestStatus(boolean isAccepted, SystemMessage message) {
        // true gives passed and false gives declined. There is no separate ignored state.
        SystemMessageStatus status = isAccepted ? SystemMessageStatus.passed : SystemMessageStatus.declined;
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
    }

    public class RequestEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<SystemMessage> blockEvent = new SingleLiveEvent<>();
    }
}
