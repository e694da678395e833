/*
 * A LiveData in which setValue raises a pending flag, and the wrapper installed by observe passes
 * a value on only when it manages to clear that flag.
 */
package com.draririo.app.base;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

// LiveData that hands each value set on it to its observer only once.
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final String TAG = "SingleLiveEvent";


    // True while a value set via setValue has not yet been delivered.
    public final AtomicBoolean pending = new AtomicBoolean(false);


    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // This only warns: the extra observer is still registered, but whichever wrapper runs
        // first clears the flag and the others skip the value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }


        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // The flag is cleared atomically. If no observer is active when a value is set,
                // the flag stays true and the value is delivered once an observer becomes active.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        // The flag is set before super.setValue because super dispatches synchronously to active
        // observers, and they must already see the flag raised.
        pending.set(true);
        super.setValue(t);
    }


    @MainThread
    public void call() {
        // For Void events null is the only possible value, so observers receive null.
        setValue(null);
    }
}
