/*
 * A base Android ViewModel that lets screens observe one-shot UI events and disposes RxJava
 * subscriptions when it is cleared. Helpers such as showDialog, dismissDialog, showToast and
 * postObject fire events on a UIChangeLiveData holder that is built lazily, and most of the
 * holder's SingleLiveEvent fields are also created on first access. As an RxJava Observer of
 * Disposable, it collects each subscription it receives in a CompositeDisposable, which onCleared
 * empties. Once register has put it on the default EventBus, it receives location messages on the
 * main thread and republishes them as the object event, until unregister is called.
 */
package com.draririo.app.base;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.huawei.hms.location.HWLocation;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class BaseViewModel extends AndroidViewModel implements IBaseViewModel, Observer<Disposable> {

    public UIChangeLiveData uiChangeLiveData;
    /**
     * The field is public and can be reassigned, so both addDisposable and onCleared check it for
     * null before using it.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * If the container has been set to null, a new one is created, so a disposable added after
     * that is still tracked.
     */
    public void addDisposable(Disposable d) {
        if (Objects.isNull(compositeDisposable)) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }


    public void showDialog() {
        // call() sets a null value, and that is enough to fire a Void event.
        getUiChangeLiveData().lazyDialogEvent().call();
    }


    public UIChangeLiveData getUiChange() {
        return getUiChangeLiveData();
    }


    /**
     * The first caller builds the holder and later calls return the same instance, so the code
     * that fires events and the screens that observe them share the same event objects.
     */
    public UIChangeLiveData getUiChangeLiveData() {
        if (Objects.isNull(uiChangeLiveData)) {
            uiChangeLiveData = new UIChangeLiveData();
        }
        return uiChangeLiveData;
    }


    public void dismissDialog() {
        getUiChangeLiveData().lazyFinishEvent().call();
    }


    public void postObject(Object object) {
        // postValue lets this run off the main thread. LiveData applies the value later on the
        // main thread through setValue, which marks it pending for single delivery. If several
        // posts arrive before that happens, only the last one is delivered.
        getUiChangeLiveData().lazyObjectEvent().postValue(object);
    }


    /**
     * This fires the string event with a null value, so no text is carried.
     */
    public void showToast() {
        getUiChangeLiveData().lazyStringEvent().call();
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Each subscription this observer receives is kept so that onCleared can dispose of it.
        addDisposable(d);
    }


    @Override
    public void onNext(Disposable d) {

    }


    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void onComplete() {

    }


    @Override
    public void onCleared() {
        super.onCleared();
        if (Objects.nonNull(compositeDisposable)) {
            // clear disposes of every held disposable but leaves the container usable for later
            // additions.
            compositeDisposable.clear();
        }
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }


    @Override
    public void onCreate() {

    }


    @Override
    public void onStart() {

    }


    @Override
    public void onResume() {

    }


    @Override
    public void onPause() {

    }


    @Override
    public void onStop() {

    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void register() {
        // EventBus rejects a second registration of the same subscriber, so this check makes
        // repeated calls to register do nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }


    // Code 0 forwards the carried location to the object event; code 24 fires the reset event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case 0:
                // A null payload fails both instanceof tests and reaches the final cast, which
                // lets null through, so null is posted.
                Object obj = event.data;
                if (obj instanceof HWLocation) {
                    HWLocation location = (HWLocation) obj;
                    postObject(location);
                } else if (obj instanceof Location) {
                    Location location = (Location) obj;
                    postObject(location);
                } else {
                    // Any payload that is neither an HWLocation nor a Location is cast to
                    // AMapLocation.
                    AMapLocation location = (AMapLocation) obj;
                    postObject(location);
                }
                break;
            case 24:
                // resetEvent is created eagerly, so it is called directly rather than through a
                // lazy getter.
                getUiChangeLiveData().resetEvent.call();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyMessageEvent(MessageEvent event) {

    }


    /**
     * Holds one SingleLiveEvent for each UI action. Every event except resetEvent starts as null
     * and is built by its lazy getter.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {

        public SingleLiveEvent<Void> dialogEvent;
        public SingleLiveEvent<Void> finishEvent;
        public SingleLiveEvent<Object> objectEvent;
        public SingleLiveEvent<String> stringEvent;
        public SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();

        /**
         * Returns the given event, or a new one when it is null. Callers must assign the result
         * back to their field, otherwise each call would hand out a different instance that no
         * observer is watching.
         */
        public final <T> SingleLiveEvent<T> ensureEvent(SingleLiveEvent<T> event) {
            if (Objects.isNull(event)) {
                return new SingleLiveEvent<T>();
            }
            return event;
        }


        public SingleLiveEvent<Void> lazyDialogEvent() {
            dialogEvent = ensureEvent(dialogEvent);
            return dialogEvent;
        }


        public SingleLiveEvent<Void> lazyFinishEvent() {
            finishEvent = ensureEvent(finishEvent);
            return finishEvent;
        }

        public SingleLiveEvent<Object> lazyObjectEvent() {
            objectEvent = ensureEvent(objectEvent);
            return objectEvent;
        }

        public SingleLiveEvent<Void> hideKeyboardEvent;

        // The names the screens and base classes call the events by: show = dialog event,
        // dismiss/hide = finish event, message = object event; before-submit hides the keyboard.
        public SingleLiveEvent getShowDialogEvent() {
            return lazyDialogEvent();
        }

        public SingleLiveEvent getShowLoadingEvent() {
            return lazyDialogEvent();
        }

        public SingleLiveEvent<Void> showDialog() {
            return lazyDialogEvent();
        }

        public SingleLiveEvent<Void> showLoadingEvent() {
            return lazyDialogEvent();
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return lazyFinishEvent();
        }

        public SingleLiveEvent<Void> getDismissLoadingEvent() {
            return lazyFinishEvent();
        }

        public SingleLiveEvent<Void> getHideLoadingEvent() {
            return lazyFinishEvent();
        }

        public SingleLiveEvent<Void> dismissDialog() {
            return lazyFinishEvent();
        }

        public SingleLiveEvent<Void> dismissDialogEvent() {
            return lazyFinishEvent();
        }

        public SingleLiveEvent<Void> hideLoadingEvent() {
            return lazyFinishEvent();
        }

        public SingleLiveEvent<Object> getMessageEvent() {
            return lazyObjectEvent();
        }

        /**
         * The three keyboard aliases and getBeforeSubmitEvent all share this one field.
         */
        public SingleLiveEvent<Void> getHideKeyboardEvent() {
            hideKeyboardEvent = ensureEvent(hideKeyboardEvent);
            return hideKeyboardEvent;
        }

        public SingleLiveEvent<Void> getHideSoftKeyboardEvent() {
            return getHideKeyboardEvent();
        }

        public SingleLiveEvent<Void> hideKeyboardEvent() {
            return getHideKeyboardEvent();
        }

        public SingleLiveEvent<Void> getBeforeSubmitEvent() {
            return getHideKeyboardEvent();
        }

        public SingleLiveEvent<String> lazyStringEvent() {
            stringEvent = ensureEvent(stringEvent);
            return stringEvent;
        }

        @Override
        public void observe(LifecycleOwner owner, androidx.lifecycle.Observer observer) {
            // This delegates unchanged, so observers of the holder itself get SingleLiveEvent's
            // single-delivery wrapper and its warning.
            super.observe(owner, observer);
        }

    }

    public final static class ArgKeys {

        public static String classKey = "CLASS";
        public static String bundleKey = "BUNDLE";

    }
}
