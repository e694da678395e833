package com.draririo.app.http;

import com.draririo.app.util.UiUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. showLoading when it starts, onSuccess with the unwrapped data,
 * hideLoading when it ends, showError with the server's err text or the network failure (a toast
 * unless overridden). Screens written against the other hook names (onBegin/onStart, onSucceed,
 * onFailure, onFinish) get them at the same points.
 */
public abstract class ApiObserver<T> implements Observer<T> {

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
