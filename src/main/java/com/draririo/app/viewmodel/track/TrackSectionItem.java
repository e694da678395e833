/*
 * Backs one track section row: it holds a section entry as an observable field and, on click,
 * hands that section to the parent track view model's show-detail event.
 */
package com.draririo.app.viewmodel.track;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.entity.app.TrackList;

import binding.Action;
import binding.BindingCommand;
import unnamed.TaggedViewModel;

public class TrackSectionItem extends TaggedViewModel<TrackViewModel> {
    public ObservableField<TrackList.PosSectionsBean> section;
    public BindingCommand<TrackList.PosSectionsBean> clickCommand;

    public TrackSectionItem(@NonNull TrackViewModel viewModel, TrackList.PosSectionsBean section) {
        super(viewModel);
        this.section = new ObservableField<>();
        this.clickCommand = new BindingCommand<>(new Action() {
            @Override
            public void call() {
                //查看轨迹
                if (TrackSectionItem.this.section.get() == null) {
                    // A row whose section was never set, or was set to null, posts nothing, so
                    // listeners of the show-detail event never get a null section from here.
                    return;
                }
                TrackSectionItem.this.model.events.showDetailEvent.setValue(TrackSectionItem.this.section.get());
            }
        });

        this.section.set(section);
    }

    public int getPosition() {
        // Returns -1 once this row is no longer in the model's items, since it uses List.indexOf.
        return model.items.indexOf(this);
    }
}
