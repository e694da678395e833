/*
 * Forwards three UI commands to three matching Void events for the view to observe; it holds no
 * data and calls no services.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class IgnoreBatteryOptViewModel extends BaseViewModel {

    /**
     * Single holder read by every command below; replacing it would leave existing observers on an
     * instance no command fires.
     */
    public IgnoreBatteryOptEvents events = new IgnoreBatteryOptEvents();

    public IgnoreBatteryOptViewModel(@NonNull Application application) {
        super(application);
    }

    public class IgnoreBatteryOptEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
    }

    /**
     * Command n always fires event n, e.g. thirdCommand fires thirdEvent, so the pairing does not
     * depend on field order.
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
}
