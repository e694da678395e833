/*
 * Drives a settings screen: seven bindable commands each fire a matching event in uiEvents, and a
 * slider-verification result arrives as a MessageEvent with code 17. That result is checked
 * against the screen it came from and then sent to the server for token verification. On success
 * the returned token is published through tokenEvent for the view to use. Loading and error
 * feedback for that request flows through the base class's shared UI events.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.JSVerifyDataEntity;
import com.draririo.app.entity.app.JSVerifyTokenEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.ui.set.activity.AboutZaiActivity;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

public class AboutZaiViewModel extends BaseViewModel {
    public AboutZaiUiEvents uiEvents = new AboutZaiUiEvents();

    /**
     * The seven commands only relay to the events with the same ordinal name; observers of
     * uiEvents decide what each one does.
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

    public AboutZaiViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the three values from the verification callback plus a scene name to the server, with
     * no null or empty checks on them. The request runs on an IO thread and reports back on the
     * main thread, so tokenEvent is set there.
     */
    public void submitVerify(String nc_token, String sessionId, String sig, String scene) {
        ApiClient.apiService.getJsVerifyToken(nc_token, sessionId, sig, scene)
                .map(new HttpResultFunction<JSVerifyTokenEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSVerifyTokenEntity>() {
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
                    protected void onSuccess(JSVerifyTokenEntity entity) {
                        // Only the token string is forwarded, not the whole entity.
                        uiEvents.tokenEvent.setValue(entity.getToken());
                    }
                });
    }

    /**
     * The base class's onMessageEvent is not called here, so this override alone decides what
     * happens to each event, and every code other than 17 is ignored.
     */
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // 滑动验证结果
        if (messageEvent.code == 17) {
            // The cast requires code 17 to carry a JSVerifyDataEntity. A null payload is tolerated
            // by the check below, but a payload of another type would throw ClassCastException.
            JSVerifyDataEntity dataEntity = (JSVerifyDataEntity) messageEvent.data;
            if (dataEntity != null) {
                String clzName = dataEntity.getFromClass();
                // Only results whose fromClass equals AboutZaiActivity's canonical name are
                // verified; a different name or a null one is dropped. Calling equals on the
                // constant side keeps a null fromClass from throwing.
                if (AboutZaiActivity.class.getCanonicalName().equals(clzName)) {
                    // 获取这三个值： sessionid、sig、token
                    String nc_token = dataEntity.getNc_token();
                    String sig = dataEntity.getSig();
                    String sessionId = dataEntity.getSessionid();
                    // 在线验签
                    submitVerify(nc_token, sessionId, sig, "nc_message_h5");
                }
            }
        }
    }

    /**
     * Seven plain action events mirror the commands, and tokenEvent carries the verified token.
     */
    public class AboutZaiUiEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fifthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> sixthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> seventhEvent = new SingleLiveEvent<>();
        /**
         * 验证接口返回的token值
         */
        public SingleLiveEvent<String> tokenEvent = new SingleLiveEvent<>();
    }
}
