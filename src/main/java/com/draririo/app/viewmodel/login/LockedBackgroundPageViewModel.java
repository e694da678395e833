/*
 * Exposes four data-bound commands, each of which fires the event of the same ordinal for the view
 * to observe; no state beyond these events is kept and no request is made.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class LockedBackgroundPageViewModel extends BaseViewModel {

    /**
     * All four commands fire through this one holder, so a view must observe its fields rather
     * than a fresh LockedBackgroundPageEvents.
     */
    public LockedBackgroundPageEvents events = new LockedBackgroundPageEvents();

    public LockedBackgroundPageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Inner class: each instance is tied to its view model, and its four events carry no value.
     */
    public class LockedBackgroundPageEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
    }

    public BindingCommand firstCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.firstEvent.call();
        }
    });

    public BindingCommand secondCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.secondEvent.call();
        }
    });

    public BindingCommand thirdCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.thirdEvent.call();
        }
    });

    public BindingCommand fourthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.fourthEvent.call();
        }
    });
}
