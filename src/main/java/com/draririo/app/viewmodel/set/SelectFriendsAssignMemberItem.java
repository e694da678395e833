/*
 * Row model for one friend in a list of friends to pick as assigned members. A tap posts this
 * row's friend to the parent's friendEvent. The layout can ask for the row's position in the
 * parent's friends list, whether it is last, and an 80dp gap in pixels.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class SelectFriendsAssignMemberItem extends BaseItemViewModel2<SelectFriendsAssignMemberViewModel> {

    public ObservableField<FriendEntity> entity = new ObservableField<>();

    public BindingCommand selectAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.friendEvent.setValue(entity.get());
        }
    });

    public SelectFriendsAssignMemberItem(@NonNull SelectFriendsAssignMemberViewModel viewModel, FriendEntity data) {
        super(viewModel);

        entity.set(data);
    }

    public int getPosition() {
        return viewModel.indexOfFriend(this);
    }

    public boolean isLast() {
        // The last row is the one whose index equals the current friends size minus one, checked
        // against the list as it is now.
        return getPosition() == viewModel.friends.size() - 1;
    }

    public int getSpacing() {
        return UiUtils.dpToPx(80.0F);
    }
}
