/*
 * Backs the dialog for setting a locator password and sends that password to the server. The
 * watcher mirrors the field into inputText and hasInput, confirm and close only raise events, and
 * setLocatorPassword reports the result as true or false on passwordSetEvent. Nothing inside links
 * confirm to the request, so the confirm observer must call setLocatorPassword itself with the UID
 * and the text.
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
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import binding.Action;
import binding.BindingCommand;

public class SetLocatorPasswordViewModel extends BaseViewModel {
    public ObservableField<String> inputText = new ObservableField<>();
    public ObservableBoolean hasInput = new ObservableBoolean(false);

    // UI事件
    public SetLocatorPasswordEvents events = new SetLocatorPasswordEvents();

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the whole field text; hasInput then reads that value back, so for example
            // clearing the field to "" flips it to false.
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

    public SetLocatorPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class SetLocatorPasswordEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();
        /**
         * Emits true when the request succeeds and false on the error path, so one observer can
         * handle both outcomes.
         */
        public SingleLiveEvent<Boolean> passwordSetEvent = new SingleLiveEvent<>();
    }

    /**
     * Sends the UID, the password and a fixed "0" as the third argument. It subscribes on the io
     * scheduler and observes on the main thread, so the callbacks below can touch LiveData and the
     * UI directly.
     */
    public void setLocatorPassword(String uid, String password) {
        ApiClient.http.setLocatorPassword(uid, password, "0")
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String message) {
                        // Publishes false before showing the server or network message, so the
                        // screen can reset its state even though no success arrives.
                        events.passwordSetEvent.setValue(false);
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
                    protected void onSuccess(BaseEntity result) {
                        events.passwordSetEvent.setValue(true);
                    }
                });
    }
}
