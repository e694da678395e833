// Stand-in for the NetEase IM (NIM) SDK: the result of a call, handed to the callback on the main thread.
package com.netease.nimlib.standin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public class Future<T> implements AbortableFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The account whose call this answers: its callback runs as that account. */
    private final String owner = NimServer.client().account;
    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private int code;
    private T result;

    static <T> Future<T> success(T result) {
        Future<T> future = new Future<>();
        future.complete(ResponseCode.RES_SUCCESS, result);
        return future;
    }

    static <T> Future<T> failed(int code) {
        Future<T> future = new Future<>();
        future.complete(code, null);
        return future;
    }

    synchronized void complete(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        // Abort cancels no work here; it only keeps the callback from being delivered. It gives
        // false once the result is in, which already holds for every future made by success or
        // failed.
        aborted = !done;
        return aborted;
    }

    private void deliver() {
        final RequestCallback<T> target = callback;
        if (!done || aborted || target == null) {
            return;
        }
        callback = null;
        final int code = this.code;
        final T result = this.result;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                NimServer.client().runAs(owner, new Runnable() {
                    @Override
                    public void run() {
                        if (code == ResponseCode.RES_SUCCESS) {
                            target.onSuccess(result);
                        } else {
                            target.onFailed(code);
                        }
                    }
                });
            }
        });
    }
}
