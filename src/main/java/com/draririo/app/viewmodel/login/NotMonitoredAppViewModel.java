/*
 * Passes four data-bound actions through to the view as numbered Void events; each command calls
 * exactly one event and the view model holds nothing else.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class NotMonitoredAppViewModel extends BaseViewModel {

    /**
     * Shared by all four commands and read on each invocation; a view observes these same
     * instances.
     */
    public NotMonitoredAppEvents events = new NotMonitoredAppEvents();

    public NotMonitoredAppViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Four events, one per command, none carrying data.
     */
    public class NotMonitoredAppEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
    }

    /**
     * A command only signals its event, so invoking it repeatedly signals again each time.
     */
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
