/*
 * Row model for one blocked user in an unblock list. A tap on unblock sends only that user's uid
 * to the parent's unblockEvent. The layout can also ask for the row's position, whether it is the
 * last row, and an 80dp gap in pixels.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.BlackListEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class FriendUnBlockItem extends BaseItemViewModel<FriendUnBlockViewModel> {

    public ObservableField<BlackListEntity> entity = new ObservableField<>();


    public BindingCommand unblockAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            // With no entity there is no uid to send, so the tap is ignored and getUid is never
            // called on null.
            if(entity.get() == null) {
                return;
            }

            viewModel.events.unblockEvent.setValue(entity.get().getUid());
        }
    });

    public FriendUnBlockItem(@NonNull FriendUnBlockViewModel viewModel, BlackListEntity data) {
        super(viewModel);

        entity.set(data);
    }

    public int getPosition() {
        return viewModel.indexOfItem(this);
    }

    public boolean isLast() {
        // Uses the current size of the parent's blockedItems, so the last row is found again each
        // time the list changes.
        return getPosition() == viewModel.blockedItems.size() - 1;
    }

    public int getSpacing() {
        return UiUtils.dpToPx(80.0F);
    }
}
