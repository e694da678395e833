/*
 * Drives a phone-and-code login screen: text watchers copy typed input into observable fields,
 * updateSubmitState enables submitting from the phone length and the selected country's limit, and
 * a four-character code starts loginByCode right away. Country and captcha data arrive through
 * onMessageEvent, which updates the country fields or calls verifyCaptchaToken. Each request runs
 * on an IO thread, observes its result on the Android main thread, and publishes the outcome into
 * a LoginEvents field; the button commands only fire events and leave the actual requests to the
 * observing view.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.CountryEntity;
import com.draririo.app.entity.app.GetVerifyMsgEntity;
import com.draririo.app.entity.app.JSVerifyDataEntity;
import com.draririo.app.entity.app.JSVerifyTokenEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;

import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel {

    // Phone input state
    public ObservableField<String> countryEmoji = new ObservableField<>();
    /**
     * Set only from a CountryEntity in onMessageEvent; updateSubmitState checks this value for
     * "60", and loginByCode strips any "+" from the code it is given.
     */
    public ObservableField<String> countryCode = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    /**
     * Starts false and changes only in updateSubmitState, which runs after each phone edit and
     * each country change.
     */
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public ObservableField<String> verifyCode = new ObservableField<>();

    /**
     * Shared by the commands, watchers and network callbacks below; the view observes its fields.
     */
    public LoginEvents events = new LoginEvents();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    // Phone TextWatcher: keeps the phone field and the submit state in sync
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The phone field is updated before recomputing, because updateSubmitState reads the
            // field, not the Editable.
            phone.set(s.toString());
            updateSubmitState();
        }
    };

    // Verify code watcher: auto-login when length == 4
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            verifyCode.set(s.toString());
            // Country and phone come from the fields, so they hold whatever the phone watcher and
            // the last country event stored.
            String cc = countryCode.get();
            String ph = phone.get();
            // Only exactly four characters trigger a request: typing a fifth or deleting to three
            // sends nothing, but returning to four from either sends again.
            if (!TextUtils.isEmpty(verifyCode.get()) && verifyCode.get().length() == 4) {
                // The before-submit UI event fires first, then the request.
                getUiChangeLiveData().getBeforeSubmitEvent().call();
                // The fourth argument is "1" or "0" depending on RomUtil.
                loginByCode(cc, ph, verifyCode.get(), RomUtil.isHuaweiFamily()?"1":"0");
            }
        }
    };

    // Commands
    public BindingCommand emptyCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // no-op
        }
    });

    /**
     * Only fires sendCodeEvent; the view decides when to call sendVerifyCode and with which
     * captcha token.
     */
    public BindingCommand sendCodeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.sendCodeEvent.call();
        }
    });

    public BindingCommand loginCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.loginEvent.call();
        }
    });

    public BindingCommand submitCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Fires the before-submit UI event, then loginDone; no request is made here.
            getUiChangeLiveData().getBeforeSubmitEvent().call();
            events.loginDone.call();
        }
    });

    public BindingCommand verifyCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.captchaRequested.call();
        }
    });

    public class LoginEvents {
        // Network result fields
        public SingleLiveEvent<Integer> intervalSeconds = new SingleLiveEvent<>();
        public SingleLiveEvent<UserEntity> userLoginResult = new SingleLiveEvent<>();   // 登录结果
        /**
         * Called from loginByCode's error path, before its toast.
         */
        public SingleLiveEvent<Void> loginSucceeded = new SingleLiveEvent<>();

        // UI events
        public SingleLiveEvent<Void> sendCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> loginEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> loginDone = new SingleLiveEvent<>();
        /**
         * Receives the token returned by a successful verifyCaptchaToken.
         */
        public SingleLiveEvent<String> captchaToken = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> captchaRequested = new SingleLiveEvent<>();
        /**
         * Country phone length from onMessageEvent; while it is null or 0, updateSubmitState falls
         * back to 11 characters.
         */
        public SingleLiveEvent<Integer> phoneLengthLimit = new SingleLiveEvent<>();
    }

    /** 发送验证码 */
    public void sendVerifyCode(String countryCode, String phone, String captchaToken, String sourceType) {
        // Requests a code for the given country and phone; the loading hooks fire the shared UI
        // events, errors show a toast, and success sets intervalSeconds.
        ApiClient.apiService
                .getVerifyCode(countryCode, phone, captchaToken, sourceType)
                .map(new HttpResultFunction<GetVerifyMsgEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GetVerifyMsgEntity>() {
                    @Override protected void showLoading() {
                        getUiChangeLiveData().getShowLoadingEvent().call();
                    }
                    @Override protected void hideLoading() {
                        getUiChangeLiveData().getHideLoadingEvent().call();
                    }
                    @Override protected void showError(String message) {
                        UiUtils.showCustomToast(message);
                    }
                    @Override protected void onSuccess(GetVerifyMsgEntity entity) {
                        events.intervalSeconds.setValue(entity.getInterval());
                    }
                });
    }

    /** 使用验证码登录 */
    public void loginByCode(String countryCode, String phone, String code, String captchaToken) {
        String cc = countryCode;
        // Only a non-empty code loses its plus signs, e.g. "+86" becomes "86"; null or empty is
        // sent unchanged.
        if (!TextUtils.isEmpty(cc)) {
            cc = cc.replace("+", "");
        }
        // Device id, OS version and app version from BatteryUtils are sent along with the
        // credentials.
        ApiClient.apiService
                .loginUser(
                        cc,
                        phone,
                        code,
                        BatteryUtils.getDeviceId(),
                        BatteryUtils.getOsVersion(),
                        BatteryUtils.getAppVersion(),
                        captchaToken
                )
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override protected void showLoading() {
                        getUiChangeLiveData().getShowLoadingEvent().call();
                    }
                    @Override protected void hideLoading() {
                        getUiChangeLiveData().getHideLoadingEvent().call();
                    }
                    @Override protected void showError(String message) {
                        // Any reported error fires loginSucceeded before the toast.
                        events.loginSucceeded.call();
                        UiUtils.showCustomToast(message);
                    }
                    @Override protected void onSuccess(UserEntity entity) {
                        // Success only publishes the UserEntity; nothing here stores it.
                        events.userLoginResult.setValue(entity);
                    }
                });
    }

    private void updateSubmitState() {
        // Without a phone value nothing is recomputed, so submitEnabled keeps its last state.
        if (phone.get() == null) return;
        int len = 0;
        if (events.phoneLengthLimit.getValue() != null) {
            len = events.phoneLengthLimit.getValue();
        }
        // With no known limit exactly 11 characters enable submit; 10 or 12 leave it false.
        if (len == 0) {
            submitEnabled.set(!TextUtils.isEmpty(phone.get()) && phone.get().length() == 11);
        } else {
            // A non-zero limit needs a non-null countryCode here. contains matches anywhere, so
            // "60" and "260" both get the allowance: with limit 10 they accept 9 or 10 characters,
            // while "1" accepts only 10.
            if (countryCode.get().contains("60")) {
                // codes containing "60" also accept one digit less than the limit
                submitEnabled.set(!TextUtils.isEmpty(phone.get()) && (phone.get().length() == len || phone.get().length() == len - 1));
            } else {
                submitEnabled.set(!TextUtils.isEmpty(phone.get()) && phone.get().length() == len);
            }
        }


    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Codes other than 31 and 17 are ignored.
        switch (event.code) {
            case 31:
                // Code 31 carries a CountryEntity; a null payload changes nothing. The limit is
                // stored before updateSubmitState runs so the new country applies at once.
                CountryEntity data = (CountryEntity) event.data;
                if (data != null) {
                    countryCode.set(data.getCode());
                    countryEmoji.set(data.getEmoji());
                    events.phoneLengthLimit.setValue(data.getPhoneLengthLimit());
                    updateSubmitState();
                }
                break;
            case 17:
                // Code 17 carries a JSVerifyDataEntity; a null payload is dropped, otherwise its
                // token, session id and signature go to verifyCaptchaToken with a fixed scene
                // string.
                JSVerifyDataEntity data2 = (JSVerifyDataEntity) event.data;
                if (data2 == null) break;
                String token = data2.getNc_token();
                String sig = data2.getSig();
                verifyCaptchaToken(token, data2.getSessionid(), sig, "nc_message_h5");
                break;
        }
    }

    public void verifyCaptchaToken(String nc_token, String sessionid, String sig, String scene) {
        // Checks the captcha values through the API; success hands the returned token to
        // captchaToken, failure only shows a toast.
        ApiClient.apiService
                .verifyCaptcha(nc_token, sessionid, sig, scene)
                .map(new HttpResultFunction<JSVerifyTokenEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSVerifyTokenEntity>() {
                    @Override protected void showLoading() {
                        getUiChangeLiveData().getShowLoadingEvent().call();
                    }
                    @Override protected void hideLoading() {
                        getUiChangeLiveData().getHideLoadingEvent().call();
                    }
                    @Override protected void showError(String message) {
                        UiUtils.showCustomToast(message);
                    }
                    @Override protected void onSuccess(JSVerifyTokenEntity entity) {
                        events.captchaToken.setValue(entity.getToken());
                    }
                });
    }
}
