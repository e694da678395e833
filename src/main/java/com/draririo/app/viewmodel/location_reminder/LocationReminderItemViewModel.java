/*
 * Wraps one reminder point as a row of the parent LocationReminderViewModel's list and forwards
 * the row's taps to the parent's events. Position and isLast are recomputed from the parent's
 * items on every call, so they stay correct after rows are added or removed.
 */
package com.draririo.app.viewmodel.location_reminder;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.R;
import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

/**
 * 地点提醒Item ViewModel
 */
public class LocationReminderItemViewModel extends BaseItemViewModel<LocationReminderViewModel> {

    public ObservableField<LocationReminderListEntity.PoiBean> poi = new ObservableField<>();

    /**
     * 点击编辑
     */
    public BindingCommand editCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Posts this row to the parent's poiEvent; what editing means is left to the page.
            viewModel.events.poiEvent.setValue(LocationReminderItemViewModel.this);
        }
    });

    /**
     * 点击删除
     */
    public BindingCommand deleteCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Posts this row on the parent's poiLongPressEvent. No server call happens here.
            viewModel.events.poiLongPressEvent.setValue(LocationReminderItemViewModel.this);
        }
    });

    public LocationReminderItemViewModel(@NonNull LocationReminderViewModel viewModel,
                                         LocationReminderListEntity.PoiBean poi) {
        super(viewModel);
        this.poi.set(poi);
    }

    public int getPosition() {
        // Asks the parent for this row's index, which is -1 once the row has left the list.
        return viewModel.indexOfItem(LocationReminderItemViewModel.this);
    }

    public int getIcon() {
        return R.drawable.icon_ddtx_dd;
    }

    public int getActionIcon() {
        return R.drawable.icon_shezhi_gerenguanli;
    }

    public boolean isLast() {
        // With three rows only position 2 matches. A removed row gets -1, which matches only when
        // the list is empty.
        return getPosition() == viewModel.items.size() - 1;
    }

    public int getItemHeight() {
        // 80 dp converted to pixels for the screen's density.
        return UiUtils.dpToPx(80.0F);
    }
}
