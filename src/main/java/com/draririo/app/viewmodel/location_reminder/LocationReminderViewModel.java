/*
 * Backs the location reminder list. It loads the user's saved points from the server, wraps each
 * one in a row view model, and then appends an add row plus placeholders for home, work and school
 * types that the user has not set. Rows hold a reference to this view model to find their own
 * position and to post their taps. updateNotice and deleteReminder call the server first and
 * change the local list only on success, finding the row by point id. Each such change ends with
 * updateCountEvent. Message codes 15 and 16 reload the whole list, and code 13 only re-fires
 * updateCountEvent.
 */
package com.draririo.app.viewmodel.location_reminder;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import event.MessageEvent;

/**
 * 地点提醒列表ViewModel
 */
public class LocationReminderViewModel extends BaseViewModel {

    /**
     * Type codes stored in each PoiBean. The add row and the placeholders use ADD, HOME, WORK and
     * SCHOOL.
     */
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_ADD = 1;
    public static final int ITEM_TYPE_HOME = 2;
    public static final int ITEM_TYPE_WORK = 3;
    public static final int ITEM_TYPE_SCHOOL = 4;

    /**
     * Saved points come first, then the add row and placeholders, in the order loadReminders
     * appends them.
     */
    public ObservableList<LocationReminderItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<LocationReminderItemViewModel> itemBinding = ItemBinding.of(7, R.layout.item_location_reminder);

    public ListEvents events = new ListEvents();

    /**
     * 完成命令
     */
    public BindingCommand finishCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });

    /**
     * 添加命令
     */
    public BindingCommand addCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // The add tap only posts vipAddEvent. Any check before adding belongs to its observer.
            events.vipAddEvent.call();
        }
    });

    public LocationReminderViewModel(@NonNull Application application) {
        super(application);
        // Loading starts as soon as the view model is created, so the page does not have to
        // trigger the first load.
        loadReminders();
    }

    public void updateNotice(String poiId, String name, String addr,
                             double latitude, double longitude, int kind, int isOpen, String coordinate) {
        // All fields are sent again, with isOpen in the position where the add page passes notice.
        ApiClient.apiService.updateLocationReminder(poiId, name, addr, latitude, longitude, kind, isOpen, coordinate)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // The row is looked up again by id after the reply, because the list may
                        // have been reloaded while the request ran.
                        int index = indexOfId(poiId);
                        if (index != -1) {
                            LocationReminderItemViewModel item = items.get(index);
                            // A row without a bean has nothing to update, and no count event
                            // fires.
                            if (item.poi.get() == null) {
                                return;
                            }
                            // The bean is changed in place. Setting the same row back at its index
                            // makes the ObservableArrayList report a change, so the adapter
                            // rebinds that row.
                            item.poi.get().setNotice(isOpen);
                            items.set(index, item);
                            // The page can recount. getNoticeItems now includes or drops this row
                            // depending on isOpen.
                            events.updateCountEvent.call();
                        }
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
     * A failed call only shows the error toast and leaves the list as it was.
     */
    public void deleteReminder(String poiId) {
        ApiClient.apiService.deleteLocationReminder(poiId)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // If the row is already gone, for example after a reload, nothing is
                        // removed and no count event fires.
                        int index = indexOfId(poiId);
                        if (index != -1) {
                            items.remove(index);
                            events.updateCountEvent.call();
                        }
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
     * Linear scan by point id that skips rows with no bean. TextUtils.equals also treats two null
     * ids as equal.
     */
    public int indexOfId(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).poi.get() == null) continue;
            if (TextUtils.equals(items.get(i).poi.get().getId(), id)) {
                return i;
            }
        }
        // -1 means no row has this id. Both callers check for it before touching items.
        return -1;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.code) {
            // 13 only refreshes counts, while 15 and 16 share a full reload. Other codes get no
            // handling here beyond the base class.
            case 13:
                events.updateCountEvent.call();
                break;
            case 15:
            case 16:
                loadReminders();
                break;
        }
    }

    /**
     * 加载提醒列表
     */
    public void loadReminders() {
        // Cleared first because onSuccess and addDefaultItems only append, so a reload without
        // this step would duplicate every row. The list stays empty until a successful reply,
        // because addDefaultItems runs only in onSuccess.
        items.clear();
        ApiClient.apiService.getLocationReminderList()
                .map(new HttpResultFunction<LocationReminderListEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LocationReminderListEntity>() {
                    @Override
                    protected void onSuccess(LocationReminderListEntity result) {
                        // A null result or an empty poi list still reaches addDefaultItems, so the
                        // add row appears even with no saved points.
                        if (result != null) {
                            if (result != null && result.getPoi() != null && result.getPoi().size() > 0) {
                                for (int i = 0; i < result.getPoi().size(); i++) {
                                    LocationReminderItemViewModel item = new LocationReminderItemViewModel(
                                            LocationReminderViewModel.this,
                                            result.getPoi().get(i));
                                    // Each row gets this view model as its parent, so its position
                                    // and taps resolve against this list.
                                    items.add(item);
                                }
                            }
                        }
                        addDefaultItems();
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
     * Returns, in list order, the rows whose point has notice equal to 1. Null rows or beans are
     * skipped. For example, notices of 1, 0 and 1 give the first and third rows.
     */
    public List<LocationReminderItemViewModel> getNoticeItems() {
        List<LocationReminderItemViewModel> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).poi != null && items.get(i).poi.get() != null) {
                if (items.get(i).poi.get().getNotice() == 1) {
                    list.add(items.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Appends the add row, then a home, work or school placeholder for each type whose flag on the
     * current user reads 0. With no logged-in user, only the add row is added. Each call appends,
     * which is why loadReminders clears the list first. updateCountEvent fires once at the end.
     */
    public void addDefaultItems() {
        // The add row carries ITEM_TYPE_ADD and zero coordinates, and it always comes before the
        // placeholders.
        LocationReminderItemViewModel add = new LocationReminderItemViewModel(
                this,
                new LocationReminderListEntity.PoiBean(
                        R.drawable.icon_ddtx_dd,
                        R.drawable.icon_ddtx_add,
                        ITEM_TYPE_ADD,
                        "",
                        UiUtils.getString(R.string.location_reminder_type_add_title),
                        "",
                        0.0,
                        0.0,
                        -1,
                        "GCJ"));
        items.add(add);

        // A flag of 0 on the current user adds that placeholder, and any other value leaves it
        // out. For example, home 0, work 1 and school 0 give add, home, school.
        UserEntity userEntity = LoginHelper.getCurrentUser();
        if (userEntity != null) {
            if (userEntity.getLocation_reminder_type_home() == 0) {
                LocationReminderItemViewModel home = new LocationReminderItemViewModel(
                        this,
                        new LocationReminderListEntity.PoiBean(
                                R.drawable.icon_ddtx_zhusuo,
                                R.drawable.icon_ddtx_guanbi_s,
                                ITEM_TYPE_HOME,
                                "",
                                UiUtils.getString(R.string.location_reminder_type_home_title),
                                "",
                                0.0,
                                0.0,
                                -1,
                                "GCJ"));
                items.add(home);
            }
            if (userEntity.getLocation_reminder_type_work() == 0) {
                LocationReminderItemViewModel work = new LocationReminderItemViewModel(
                        this,
                        new LocationReminderListEntity.PoiBean(
                                R.drawable.icon_ddtx_bangong,
                                R.drawable.icon_ddtx_guanbi_s,
                                ITEM_TYPE_WORK,
                                "",
                                UiUtils.getString(R.string.location_reminder_type_work_title),
                                "",
                                0.0,
                                0.0,
                                -1,
                                "GCJ"));
                items.add(work);
            }
            if (userEntity.getLocation_reminder_type_schook() == 0) {
                LocationReminderItemViewModel learn = new LocationReminderItemViewModel(
                        this,
                        new LocationReminderListEntity.PoiBean(
                                R.drawable.icon_ddtx_xuexiao,
                                R.drawable.icon_ddtx_guanbi_s,
                                ITEM_TYPE_SCHOOL,
                                "",
                                UiUtils.getString(R.string.location_reminder_type_school_title),
                                "",
                                0.0,
                                0.0,
                                -1,
                                "GCJ"));
                items.add(learn);
            }
        }
        // Fires even when only the add row was appended.
        events.updateCountEvent.call();
    }

    /**
     * Used by rows to find themselves. Returns -1 for a row not in the list.
     */
    public int indexOfItem(LocationReminderItemViewModel item) {
        return items.indexOf(item);
    }

    /**
     * 事件
     */
    public class ListEvents {
        /**
         * poiEvent and poiLongPressEvent carry the row that was tapped, and the other events carry
         * nothing.
         */
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> vipAddEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> updateCountEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<LocationReminderItemViewModel> poiEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<LocationReminderItemViewModel> poiLongPressEvent = new SingleLiveEvent<>();
    }
}
