/*
 * Sends the user's location-sharing choice to the server and reports the outcome through
 * LocateEvents, a toast and the shared loading dialog.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;
import binding.Action;
import binding.BindingCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareLocateViewModel extends BaseViewModel {

    public LocateEvents events = new LocateEvents();

    public class LocateEvents {

        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();

        /**
         * Carries back the type that was sent, and only after the server accepts it.
         */
        public SingleLiveEvent<Integer> locationEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> shareDoneEvent = new SingleLiveEvent<>();
    }

    /**
     * Only forwards the click to closeEvent.
     */
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public ShareLocateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * On success the same type is emitted on locationEvent. On failure shareDoneEvent fires before
     * the error toast and no type is emitted, so in this method shareDoneEvent signals only the
     * failure path.
     */
    public void shareLocation(int type) {
        ApiClient.service.setShareLocate(type).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity entity) {
                events.locationEvent.setValue(type);
            }

            @Override
            protected void showError(String msg) {
                events.shareDoneEvent.call();
                UiUtils.showCustomToast(msg);
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }
}
