/*
 * Row model for one track section in TrackViewModel's list: it keeps the section in an observable
 * field for its layout, sends that section to the parent's showDetailEvent when clicked, and asks
 * the parent for its own list position.
 */
package com.draririo.app.viewmodel.track;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.entity.app.TrackList;

public class TrackItemViewModel extends BaseItemViewModel2<TrackViewModel> {

    public ObservableField<TrackList.PosSectionsBean> section = new ObservableField<>();
    /**
     * Passes the section to showDetailEvent; nothing is sent while no section is set.
     */
    public BindingCommand<TrackList.PosSectionsBean> clickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (section.get() == null) {
                return;
            }
            viewModel.events.showDetailEvent.setValue(section.get());
        }
    });

    public TrackItemViewModel(@NonNull TrackViewModel viewModel, TrackList.PosSectionsBean data) {
        super(viewModel);
        section.set(data);
    }

    //轨迹在列表中的位置
    public  int index() {
        // Looks itself up in the parent's items on every call, so the value follows insertions and
        // is -1 once the item is no longer in the list.
        return viewModel.indexOfItem(this);
    }

}
