// Stand-in for Huawei's HMF tasks (com.huawei.hmf.tasks): the outcome of an asynchronous call.
// Listeners added after completion run at once; listeners added before run when it completes.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    Task() {
    }

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    public synchronized TResult getResult() { return result; }

    public synchronized Exception getException() { return exception; }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    void finish(TResult result, Exception exception) {
        synchronized (this) {
            if (complete) return;
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        // Listeners run on the thread that calls finish, or at once on the adding thread after
        // completion, while HMF tasks deliver them on the main thread by default.
        if (exception == null) {
            for (OnSuccessListener<? super TResult> l : successListeners) l.onSuccess(result);
        } else {
            for (OnFailureListener l : failureListeners) l.onFailure(exception);
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
