package com.draririo.app.http;

import android.text.TextUtils;

import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.UiUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. showLoading when it starts, onSuccess with the unwrapped data,
 * hideLoading when it ends, showError with the server's err text or the network failure (a toast
 * unless overridden). A reply saying the login has expired also ends the session (once) and opens
 * the login screen. Screens written against the other hook names (onBegin/onStart, onSucceed,
 * onFailure, onFinish) get them at the same points.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public static final int CODE_LOGIN_EXPIRED = 401;

    @Override
    public void onSubscribe(Disposable d) {
        onBegin();
        onStart();
        showLoading();
    }

    @Override
    public void onNext(T t) {
        onSucceed(t);
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        String msg = e.getMessage() != null ? e.getMessage() : e.toString();
        onFailure(msg);
        showError(msg);
        onFinish();
        if (e instanceof HttpResultFunction.ApiException && ((HttpResultFunction.ApiException) e).code == CODE_LOGIN_EXPIRED
                && !TextUtils.isEmpty(NimAccountStore.getToken())) {
            LoginHelper.logout();
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
        onFinish();
    }

    protected void showLoading() {
    }

    protected void hideLoading() {
    }

    protected void showError(String msg) {
        UiUtils.showCustomToast(msg);
    }

    protected void onSuccess(T t) {
    }

    protected void onBegin() {
    }

    protected void onStart() {
    }

    protected void onSucceed(T t) {
    }

    protected void onFailure(String msg) {
    }

    protected void onFinish() {
    }
}
