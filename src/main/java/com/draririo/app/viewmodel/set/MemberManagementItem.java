/*
 * Row model for one assigned member in a member management list. A tap on remove posts this row's
 * member to the parent's assignEvent. The layout can ask for the row's position, whether it is
 * last, and a 20dp gap in pixels.
 */
package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel;
import com.draririo.app.entity.app.AssignUserEntity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class MemberManagementItem extends BaseItemViewModel<MemberManagementViewModel> {

    public ObservableField<AssignUserEntity> member = new ObservableField<>();

    public BindingCommand removeAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            viewModel.events.assignEvent.setValue(member.get());
        }
    });

    public MemberManagementItem(@NonNull MemberManagementViewModel viewModel, AssignUserEntity data) {
        super(viewModel);

        member.set(data);
    }

    public int getPosition() {
        // The position is found by asking the parent for this row's index, not stored in the row,
        // so it follows reordering.
        return viewModel.indexOfMember(this);
    }

    public boolean isLast() {
        return getPosition() == viewModel.members.size() - 1;
    }

    public int getSpacing() {
        // Returns 20dp in pixels, a smaller gap than the 80dp that the friend rows use.
        return UiUtils.dpToPx(20.0F);
    }
}
