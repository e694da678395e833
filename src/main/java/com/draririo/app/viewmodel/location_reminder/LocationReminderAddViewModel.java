/*
 * Keeps the add/edit form state for one location reminder and turns the user's taps into events
 * that the page observes. selectedPoi is the shared state. It stays null until the page sets it,
 * and the confirm path and both message handlers do nothing without it. The page passes the form
 * values to createReminder or updateReminder, which differ only in the server call they make.
 * Messages posted from other pages can rewrite the selected point's name, address and coordinates
 * in place. After that, refreshMapEvent asks the page to redraw.
 */
package com.draririo.app.viewmodel.location_reminder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import event.MessageEvent;

/**
 * 地点提醒添加/编辑ViewModel
 */
public class LocationReminderAddViewModel extends BaseViewModel {

    /**
     * Form fields bound to the add/edit page; remindType, notice and noticeCount all start at 0.
     */
    public ObservableField<String> poiId = new ObservableField<>();
    public ObservableInt remindType = new ObservableInt(0);
    public ObservableInt notice = new ObservableInt(0);
    public ObservableInt noticeCount = new ObservableInt(0);

    /**
     * The point being added or edited. Every handler that reads it returns early while it is null.
     */
    public ObservableField<LocationReminderListEntity.PoiBean> selectedPoi = new ObservableField<>();

    /**
     * This view model never closes, navigates or redraws by itself. It only posts to these events,
     * and the page's observers act on them.
     */
    public AddEvents events = new AddEvents();

    /**
     * 点击完成
     */
    public BindingCommand finishCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Closes without sending any of the form to the server.
            events.closeEvent.call();
        }
    });

    /**
     * 确认
     */
    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // With nothing selected there is nothing to hand back, so the tap is ignored.
            if (selectedPoi.get() == null) {
                return;
            }
            // Hands the current selection to the page, which decides what confirming means.
            events.poiSelectEvent.setValue(selectedPoi.get());
        }
    });

    /**
     * 删除提醒
     */
    public BindingCommand deleteCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.searchEvent.call();
        }
    });

    public LocationReminderAddViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates a reminder on the server. The loading dialog is shown and dismissed through the base
     * UI events, and errors become a toast. Only success fires saveEvent, so the page
     * decides when to close.
     */
    public void createReminder(String name, String addr, double latitude,
                               double longitude, int kind, int notice, String coordinate) {
        // The response goes through HttpResultFunction before it reaches the observer. The request
        // runs on the io scheduler and the callbacks run on the main thread, so the event, toast
        // and dialog calls below happen on the UI thread.
        ApiClient.apiService.addLocationReminder(name, addr, latitude, longitude, kind, notice, coordinate)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        events.saveEvent.call();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    /**
     * Same flow as createReminder, but for the existing point identified by poiId. Both methods
     * report success through the same saveEvent.
     */
    public void updateReminder(String poiId, String name, String addr, double latitude,
                               double longitude, int kind, int notice, String coordinate) {
        // Same arguments as addLocationReminder, with poiId passed first to name the existing
        // record.
        ApiClient.apiService.updateLocationReminder(poiId, name, addr, latitude, longitude, kind, notice, coordinate)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        events.saveEvent.call();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.code) {
            case 14:
                LocationReminderListEntity.PoiBean poiBean = (LocationReminderListEntity.PoiBean) event.data;
                // Nothing changes unless there is both a current selection and a payload. A null
                // payload is ignored.
                if (selectedPoi.get() == null) {
                    return;
                }
                if (poiBean == null) {
                    return;
                }
                LocationReminderListEntity.PoiBean currentPoi = selectedPoi.get();
                // Only name, address and coordinates are copied onto the existing object, so its
                // other fields, such as its id, survive for a later updateReminder call.
                currentPoi.setName(poiBean.getName());
                currentPoi.setAddr(poiBean.getAddr());
                currentPoi.setLat(poiBean.getLat());
                currentPoi.setLng(poiBean.getLng());
                // ObservableField.set raises no change when given the same instance, so
                // notifyChange follows to make bindings reread the mutated fields.
                selectedPoi.set(currentPoi);
                selectedPoi.notifyChange();
                // The coordinates may have moved, so the page is asked to redraw the map.
                events.refreshMapEvent.call();
                break;
            case 16:
                if (selectedPoi.get() == null) {
                    return;
                }
                // Code 16 re-sends the selection through the same event confirmCommand uses.
                events.poiSelectEvent.setValue(selectedPoi.get());
            default:
                break;
        }
    }

    /**
     * Events for the page. poiSelectEvent carries the selected point, and the rest carry nothing.
     */
    public class AddEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<LocationReminderListEntity.PoiBean> poiSelectEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> searchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshMapEvent = new SingleLiveEvent<>();
    }
}
