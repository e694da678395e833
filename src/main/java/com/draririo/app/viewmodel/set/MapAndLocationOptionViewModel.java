/*
 * Saves the chosen map option to the server and reports the outcome through optionEvents.
 * optionEvent carries the saved value on success, errorEvent fires on failure before the error
 * toast, and the close command fires finishEvent. The request runs on an I/O thread, and the
 * loading dialog is shown and dismissed through the base UI-change events.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MapAndLocationOptionViewModel extends BaseViewModel {
    public class MapOptionEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> optionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    }

    public MapOptionEvents optionEvents = new MapOptionEvents();

    public BindingCommand closeCommand = new BindingCommand((Action) () -> optionEvents.finishEvent.call());

    public MapAndLocationOptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void saveMapOption(int mapOption){
        ApiClient.apiService.setMapOption(mapOption)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        optionEvents.errorEvent.call();

                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        // The value sent back is the argument captured by the callback, not
                        // anything read from the response. The screen therefore receives exactly
                        // the option it asked to save, and only after the server accepted it.
                        optionEvents.optionEvent.setValue(mapOption);
                    }
                });
    }
}
