/*
 * Backs the invite-code dialog. The watcher keeps inviteCodeText equal to the field, and
 * decodeInviteCode asks the server what a code points to, then ends in one of two events:
 * inviteDataEvent with the decoded data, or dismissEvent. No command here triggers the decode, so
 * the view must pass the code itself, for example from inviteCodeText.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.DecodeQRCodeEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.nim.NimAccountStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import binding.Action;
import binding.BindingCommand;

public class EnterInviteCodeViewModel extends BaseViewModel {

    // UI事件
    public EnterInviteCodeEvents events = new EnterInviteCodeEvents();

    // 关闭操作
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    /**
     * Updated only by the watcher below, and always holds the full current text.
     */
    public ObservableField<String> inviteCodeText = new ObservableField<>();

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            inviteCodeText.set(s.toString());
        }
    };

    public EnterInviteCodeViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class EnterInviteCodeEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> inviteDataEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    }

    public void decodeInviteCode(String key) {
        // Runs on io and delivers on the main thread; the key is sent exactly as passed in, with
        // no trimming.
        ApiClient.http.decodeQrCode(key)
                .map(new HttpResultFunction<DecodeQRCodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DecodeQRCodeEntity>() {

                    @Override
                    protected void onSuccess(DecodeQRCodeEntity result) {
                        // Accepts the result only when the status is "200", the data is non-empty,
                        // fri_status is not 2 and the data is not the current account's UID. For
                        // example, status "200" with data equal to the signed-in UID falls through
                        // to dismiss.
                        if (TextUtils.equals("200", result.getStatus())) {
                            if (!TextUtils.isEmpty(result.getData()) && result.getFri_status() != 2
                                    && !TextUtils.equals(result.getData(), NimAccountStore.getUid())) {
                                events.inviteDataEvent.setValue(result.getData());
                            } else {
                                events.dismissEvent.call();
                            }
                        } else {
                            events.dismissEvent.call();
                        }
                    }

                    @Override
                    protected void showError(String message) {
                        // Errors also end in dismissEvent with no toast, so the view cannot tell a
                        // network failure from a rejected code.
                        events.dismissEvent.call();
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
