/*
 * Holds the section shown in a track detail view in selectedSection and exposes closeCommand,
 * whose only effect is to fire finishEvent as a one-shot event for whoever observes it.
 */
package com.draririo.app.viewmodel.track;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.TrackList;

public class TrackDetailViewModel extends BaseViewModel {

    public ObservableField<TrackList.PosSectionsBean> selectedSection = new ObservableField<>();
    public DetailEvents events = new DetailEvents();

    public class DetailEvents {
        /**
         * Carries no value; only the signal itself matters to an observer.
         */
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    public BindingCommand closeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });


    public TrackDetailViewModel(@NonNull Application application) {
        super(application);
    }
}
