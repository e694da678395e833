/*
 * Drives the account logoff screen through a verification chain whose order is set by the screen,
 * not enforced here. A verification page's result arrives as a MessageEvent with code 17; if that
 * page was started from LogoffActivity, requestVerifyToken exchanges it for a token published on
 * tokenEvent. requestVerifyCode asks the server for a verification message and publishes the
 * returned interval on countdownEvent. logoff then submits the phone number and code, ending in
 * logoffSuccessEvent or logoffFailedEvent. Each server call runs on an I/O thread, returns on the
 * main thread, drives the loading dialog and shows errors as toasts.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.GetVerifyMsgEntity;
import com.draririo.app.entity.app.JSVerifyDataEntity;
import com.draririo.app.entity.app.JSVerifyTokenEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.ui.set.activity.LogoffActivity;
import com.draririo.app.util.UiUtils;

import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogoffViewModel extends BaseViewModel {
    public class LogoffEvents{
        public SingleLiveEvent<Integer> countdownEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> logoffSuccessEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> logoffFailedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> tokenEvent = new SingleLiveEvent<>();
    }

    public ObservableField<String> countryCode = new ObservableField<>();
    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> verifyToken = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public LogoffEvents events = new LogoffEvents();

    public BindingCommand backCommand = new BindingCommand((Action) () -> events.backEvent.call());
    /**
     * Hides the keyboard, then only emits confirmEvent. No server call is made here; the observer
     * of confirmEvent has to start the next step.
     */
    public BindingCommand confirmCommand = new BindingCommand((Action)() -> {
        getUiChangeLiveData().getHideSoftKeyboardEvent().call();
        events.confirmEvent.call();
    });

    public LogoffViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The method takes mobile first, but the API call takes ccode first; keep the order when
     * editing either.
     */
    public void requestVerifyCode(String mobile, String ccode, String token, String code){
        ApiClient.apiService.getVerifyMsg(ccode, mobile, token, code)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GetVerifyMsgEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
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
                    protected void onSuccess(GetVerifyMsgEntity getVerifyMsgEntity) {
                        // The interval from the response is forwarded as-is. A failed request
                        // emits nothing on countdownEvent, so no countdown starts from here.
                        events.countdownEvent.setValue(getVerifyMsgEntity.getInterval());
                    }
                });
    }

    /**
     * Exchanges the verification page's token, session id and signature for a server token; the
     * scene argument is passed through unchanged. Success publishes the token string on
     * tokenEvent, and failure only shows a toast.
     */
    public void requestVerifyToken(String token, String sessionId, String sig, String scene){
        ApiClient.apiService.getVerifyToken(token, sessionId, sig, scene)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSVerifyTokenEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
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
                    protected void onSuccess(JSVerifyTokenEntity token) {
                        events.tokenEvent.setValue(token.getToken());
                    }
                });
    }

    public void logoff(String phoneNumber, String verifyCode){
        ApiClient.apiService.logoff(phoneNumber, verifyCode)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        // A failure reported through showError publishes logoffFailedEvent before
                        // the toast, while a success publishes logoffSuccessEvent, so the screen
                        // can react to either outcome.
                        events.logoffFailedEvent.call();

                        UiUtils.showCustomToast(errMessage);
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
                    protected void onSuccess(BaseEntity entity) {
                        events.logoffSuccessEvent.call();
                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only code 17 is handled; any other code falls through the switch and is ignored.
        switch (event.code){
            case 17:
                // The cast assumes code 17 carries a JSVerifyDataEntity; a null payload is handled
                // by the check below.
                JSVerifyDataEntity dataEntity = (JSVerifyDataEntity)event.data;
                if(dataEntity != null){
                    // The class name is the argument of equals, not its receiver, so a null
                    // fromClass fails the comparison instead of throwing.
                    String className = dataEntity.getFromClass();
                    // only handle verification results started from the logoff screen
                    if(LogoffActivity.class.getCanonicalName().equals(className)){
                        String token = dataEntity.getNc_token();
                        String sig = dataEntity.getSig();
                        String sessionId = dataEntity.getSessionid();
                        // The three values from the verification result are passed in the order
                        // token, sessionId, sig, followed by the fixed scene value, matching
                        // requestVerifyToken's parameters.
                        requestVerifyToken(token, sessionId, sig, "nc_message_h5");
                    }
                }
                break;
        }
    }
}
