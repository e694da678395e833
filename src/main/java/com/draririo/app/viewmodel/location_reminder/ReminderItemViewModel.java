/*
 * View model for one saved location reminder row in the parent reminder list. Its edit and delete
 * commands pass this item itself through the parent's editItemEvent or deleteItemEvent. Its
 * position and last-row check are asked of the parent on every call rather than stored, so they
 * follow changes to the parent's list.
 */
package com.draririo.app.viewmodel.location_reminder;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.R;
import com.draririo.app.entity.app.LocationReminderListEntity;

import binding.Action;
import binding.BindingCommand;
import unnamed.UiUtils;
import unnamed.ViewModelBinding;

public class ReminderItemViewModel extends ViewModelBinding<LocationReminderViewModel> {

    public ObservableField<LocationReminderListEntity.PoiBean> poi = new ObservableField<>();

    public BindingCommand onEditCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // Sends this row object, not just its data, so the parent can locate the row in its
            // list.
            viewModel.events.editItemEvent.setValue(ReminderItemViewModel.this);
        }
    });

    public BindingCommand onDeleteCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.deleteItemEvent.setValue(ReminderItemViewModel.this);
        }
    });

    public ReminderItemViewModel(@NonNull LocationReminderViewModel viewModel, LocationReminderListEntity.PoiBean poi) {
        super(viewModel);
        this.poi.set(poi);
    }

    public int getPosition() {
        return viewModel.indexOfItem(this);
    }

    public int getIconResId() {
        return R.drawable.icon_ddtx_dd;
    }

    public int getActionIconResId() {
        return R.drawable.icon_shezhi_gerenguanli;
    }

    public boolean isLast() {
        // With three items, only the row whose position is 2, which is size minus one, counts as
        // last.
        return getPosition() == viewModel.items.size() - 1;
    }

    public int getItemHeight() {
        return UiUtils.dp2px(80.0F);
    }

}
