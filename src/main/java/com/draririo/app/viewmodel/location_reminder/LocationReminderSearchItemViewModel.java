/*
 * Binds one map search result to a row and, on tap, hands its PoiItem to the parent search view
 * model's poiSelectedEvent. The index is set once at construction and never updated afterwards.
 */
package com.draririo.app.viewmodel.location_reminder;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.amap.api.services.core.PoiItem;
import com.draririo.app.base.BaseItemViewModel;

import binding.Action;
import binding.BindingCommand;

/**
 * 地址搜索Item ViewModel
 */
public class LocationReminderSearchItemViewModel extends BaseItemViewModel<LocationReminderSearchViewModel> {

    public ObservableField<PoiItem> poi = new ObservableField<>();
    public ObservableInt index = new ObservableInt();

    public LocationReminderSearchItemViewModel(@NonNull LocationReminderSearchViewModel viewModel, PoiItem item, int index) {
        super(viewModel);
        this.poi.set(item);
        this.index.set(index);
    }

    /**
     * 选择
     */
    public BindingCommand selectCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // A row without a result posts nothing.
            if (poi.get() == null) {
                return;
            }
            viewModel.events.poiSelectedEvent.setValue(poi.get());
        }
    });
}
