/*
 * Backs the locator password dialog and performs the bind request. Typing updates inputText and
 * hasInput through the watcher, and confirm and close only raise events. bindLocator sends an ID
 * and password to the server and reports the outcome on deviceUidEvent. Nothing here links confirm
 * to bindLocator, so the view that observes confirmEvent must make the call with its own ID and
 * password.
 */
package com.draririo.app.viewmodel.locator;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.BindLocatorEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import binding.Action;
import binding.BindingCommand;

public class InputLocatorPasswordViewModel extends BaseViewModel {
    public ObservableField<String> inputText = new ObservableField<>();
    public ObservableBoolean hasInput = new ObservableBoolean(false);

    // UI事件
    public InputLocatorPasswordEvents events = new InputLocatorPasswordEvents();

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full text so confirm handlers see exactly what is in the field; hasInput
            // is derived from that stored value, so an empty field gives false.
            inputText.set(s.toString());
            hasInput.set(!TextUtils.isEmpty(inputText.get()));
        }
    };

    // 确认操作
    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.confirmEvent.call();
        }
    });

    // 关闭对话框
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public InputLocatorPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class InputLocatorPasswordEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();
        /**
         * Carries the bound device UID on success and null on the error path, so an observer must
         * treat null as the failure signal rather than as a missing value.
         */
        public SingleLiveEvent<String> deviceUidEvent = new SingleLiveEvent<>();
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, which is why
     * the callbacks can update events and the dialog directly. The HttpResultFunction step maps
     * the raw response to BindLocatorEntity before the observer sees it.
     */
    public void bindLocator(String uid, String password) {
        ApiClient.http.bindLocator(uid, password)
                .map(new HttpResultFunction<BindLocatorEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BindLocatorEntity>() {
                    @Override
                    protected void showError(String message) {
                        // Sets null before the toast so listeners waiting on deviceUidEvent get an
                        // answer on this path too.
                        events.deviceUidEvent.setValue(null);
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

                    @Override
                    protected void onSuccess(BindLocatorEntity result) {
                        events.deviceUidEvent.setValue(result.getDevice_uid());
                    }
                });
    }
}
