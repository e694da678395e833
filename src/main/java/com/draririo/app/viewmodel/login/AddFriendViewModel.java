/*
 * Drives friend invitation by sharing. The view listens to stateEvent to learn which choice was
 * tapped, and calls loadShareQrCode with a chosen SHARE_MEDIA when it wants share data. That call
 * asks the server for a QR key for the current account, builds a download link containing the key,
 * and publishes a map keyed by the three string constants. The map keys are the contract with the
 * observer, so any rename must be made on both sides.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import binding.Action;
import binding.BindingCommand;

/**
 * Drives the add friend screen. The four choice buttons publish one of the values below, and
 * sharing loads a QR key and hands share data to the observer.
 */
public class AddFriendViewModel extends BaseViewModel {
    /**
     * Values sent on stateEvent. Each of the four state commands publishes a different one, so the
     * observer switches on these numbers rather than on the command names.
     */
    public static final int SHARE_WECHAT = 0;
    public static final int SHARE_QQ = 1;
    public static final int SHARE_SMS = 2;
    public static final int OPEN_USER_SEARCH = 3;

    /**
     * Keys of the map sent on shareDataEvent; the observer must read it with these same strings.
     */
    public static final String SHARE_MEDIA_KEY = "share_media";
    public static final String URL_KEY = "url";
    public static final String INVITE_CODE_KEY = "inviteCode";

    // UI事件
    public AddFriendEvents events = new AddFriendEvents();

    public BindingCommand shareCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.shareEvent.call();
        }
    });

    public BindingCommand defaultStateCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.stateEvent.setValue(SHARE_WECHAT);
        }
    });

    public BindingCommand pendingStateCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.stateEvent.setValue(SHARE_QQ);
        }
    });

    public BindingCommand acceptedStateCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.stateEvent.setValue(SHARE_SMS);
        }
    });

    public BindingCommand rejectedStateCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.stateEvent.setValue(OPEN_USER_SEARCH);
        }
    });

    public AddFriendViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class AddFriendEvents {
        public SingleLiveEvent<Integer> stateEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> shareEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Map<String, Object>> shareDataEvent = new SingleLiveEvent<>();
    }

    public void loadShareQrCode(SHARE_MEDIA share_media) {
        // Passes the current account UID from NimAccountStore, so the returned key is tied to the
        // signed-in user. The request runs on io, and results come back on the main thread.
        ApiClient.http.encodeQrCode(0,"deeplink", NimAccountStore.getUid())
                .map(new HttpResultFunction<EncodeQRCodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EncodeQRCodeEntity>() {

                    @Override
                    protected void onSuccess(EncodeQRCodeEntity result) {
                        // The link and the invite code both carry the same key, so the receiving
                        // side can use either one.
                        String url = "https://app.example/m/download?kind=deeplink&data=" + result.getKey();

                        Map<String, Object> data = new HashMap<>();
                        // The SHARE_MEDIA argument is passed through unchanged so the observer
                        // knows which target the share data belongs to.
                        data.put(SHARE_MEDIA_KEY, share_media);
                        data.put(URL_KEY, url);
                        data.put(INVITE_CODE_KEY, result.getKey());
                        events.shareDataEvent.setValue(data);
                    }

                    @Override
                    protected void showError(String message) {
                        // On failure only a toast appears; shareDataEvent is not set, so no share
                        // starts.
                        UiUtils.showCustomToast(message);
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
}
