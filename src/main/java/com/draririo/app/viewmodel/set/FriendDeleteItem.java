/*
 * Row model for one friend in a list where friends can be deleted. A tap on delete posts this
 * row's friend to the parent's friendEvent, and the view decides what follows. The layout can also
 * ask for the row's position, whether it is the last row, and the gap to leave, 80dp in pixels.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class FriendDeleteItem extends BaseItemViewModel<FriendDeleteViewModel> {

    public ObservableField<FriendEntity> entity = new ObservableField<>();

    public BindingCommand deleteAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The friend is read from the field at tap time, so the event carries whatever value
            // the field holds then.
            viewModel.events.friendEvent.setValue(entity.get());
        }
    });

    public FriendDeleteItem(@NonNull FriendDeleteViewModel viewModel, FriendEntity data) {
        super(viewModel);

        entity.set(data);
    }

    public int getPosition() {
        return viewModel.indexOfItem(this);
    }

    public boolean isLast() {
        // Compares against the last index of the parent's friendItems, so the answer changes as
        // rows are added or removed.
        return getPosition() == viewModel.friendItems.size() - 1;
    }

    public int getSpacing() {
        return UiUtils.dpToPx(80.0F);
    }
}
