/*
 * Backs the address search page. The search box's watcher and the clear and cancel buttons only
 * post events, and the page's observers do the searching, clearing and closing. Results are shown
 * as LocationReminderSearchItemViewModel rows in items, whose taps come back through
 * poiSelectedEvent. clearVisible follows whether the box holds text.
 */
package com.draririo.app.viewmodel.location_reminder;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.amap.api.services.core.PoiItem;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 地址搜索ViewModel
 */
public class LocationReminderSearchViewModel extends BaseViewModel {

    public static final int ITEM_TYPE_POI = 0;
    public static final int ITEM_TYPE_HEADER = 1;

    public ObservableList<LocationReminderSearchItemViewModel> items = new ObservableArrayList<>();
    /**
     * ItemBinding.of takes the binding variable id and the layout, so every result row is inflated
     * from item_location_reminder_search.
     */
    public ItemBinding<LocationReminderSearchItemViewModel> itemBinding = ItemBinding.of(7, R.layout.item_location_reminder_search);

    /**
     * 输入框是否有内容
     */
    public ObservableBoolean clearVisible = new ObservableBoolean(false);

    /**
     * 事件
     */
    public SearchEvents events = new SearchEvents();

    /**
     * 搜索框文本变化监听
     */
    public TextWatcher textWatcher = new TextWatcher() {
        // Required by TextWatcher. All the work happens in afterTextChanged.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit, including clearing the field. The clear button shows only for
        // non-empty text. The keyword, empty text included, is always posted to searchEvent, and
        // any searching is left to its observer.
        @Override
        public void afterTextChanged(Editable s) {
            clearVisible.set(!TextUtils.isEmpty(s.toString()));
            events.searchEvent.setValue(s.toString());
        }
    };

    /**
     * 取消命令
     */
    public BindingCommand cancelCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Only posts finishEvent. Leaving the page is up to its observer.
            events.finishEvent.call();
        }
    });

    /**
     * 清空命令
     */
    public BindingCommand clearCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Only posts clearSearchEvent; this view model holds no text of its own to clear.
            events.clearSearchEvent.call();
        }
    });

    public LocationReminderSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * searchEvent carries the current keyword, and poiSelectedEvent carries the chosen result.
     */
    public class SearchEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> clearSearchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> searchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<PoiItem> poiSelectedEvent = new SingleLiveEvent<>();
    }
}
