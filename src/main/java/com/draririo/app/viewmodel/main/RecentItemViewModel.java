/*
 * Item view model for one row of the recent-conversation list. It holds the row's RecentEntity in
 * an observable field and forwards gestures to the parent MainViewModel. A click posts the current
 * entity to recentSelectEvent, and a long click posts it to recentOpenEvent. Position and last-row
 * checks are worked out by asking the parent where this item sits.
 */
package com.draririo.app.viewmodel.main;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.RecentEntity;
import com.draririo.app.util.UiUtils;

public class RecentItemViewModel extends BaseItemViewModel<MainViewModel> {
    public ObservableField<RecentEntity> entity = new ObservableField<>();
    public BindingCommand clickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The entity is read when the click happens, so a value set after construction is the
            // one delivered.
            viewModel.events.recentSelectEvent.setValue(entity.get());
        }
    });
    public BindingCommand longClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.recentOpenEvent.setValue(entity.get());
        }
    });

    public RecentItemViewModel(@NonNull MainViewModel viewModel) {
        super(viewModel);
    }

    public RecentItemViewModel(@NonNull MainViewModel viewModel, RecentEntity entity) {
        super(viewModel);
        this.entity.set(entity);
    }

    public int getPosition() {
        // The index is found by the parent each time it is asked, so it follows reordering of the
        // list.
        return viewModel.indexOfItem(this);
    }

    public boolean isLastItem() {
        // The row is last when its index is recentItems.size() - 1, for example index 4 in a list
        // of 5.
        return getPosition() == viewModel.recentItems.size() - 1;
    }

    public int getItemHeight() {
        // The row height is a fixed 80 dp, converted to pixels for the current screen density.
        return UiUtils.dpToPx(80.0F);
    }
}
