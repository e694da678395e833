/*
 * View model for one point-of-interest search result. It holds the result and its list index in
 * observable fields for data binding. When its select command runs, it passes the held result to
 * the parent search view model through that model's poiSelectedEvent.
 */
package com.draririo.app.viewmodel.location_reminder;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.amap.api.services.core.PoiItem;

import binding.Action;
import binding.BindingCommand;
import unnamed.ViewModelBinding;

public class PoiSearchItemViewModel extends ViewModelBinding<LocationReminderSearchViewModel> {

    public ObservableField<PoiItem> poi = new ObservableField<>();
    public ObservableInt index = new ObservableInt();

    public BindingCommand onSelectCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Ignores the command while no result is set, so poiSelectedEvent is never given a
            // null result.
            if (poi.get() == null)
                return;
            viewModel.events.poiSelectedEvent.setValue(poi.get());
        }
    });

    public PoiSearchItemViewModel(@NonNull LocationReminderSearchViewModel viewModel, PoiItem poi, int index) {
        super(viewModel);
        this.poi.set(poi);
        this.index.set(index);
    }

}
