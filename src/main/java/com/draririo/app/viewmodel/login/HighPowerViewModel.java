/*
 * Maps four bound UI commands one-to-one onto four payload-free events, so a view can observe
 * which of four actions was taken; the view model keeps no other state and makes no calls of its
 * own.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class HighPowerViewModel extends BaseViewModel {

    /**
     * The commands resolve this holder at call time, so views must observe these same event
     * instances.
     */
    public HighPowerEvents events = new HighPowerEvents();

    public HighPowerViewModel(@NonNull Application application) {
        super(application);
    }

    public class HighPowerEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
    }

    /**
     * Each command only signals; what happens next is decided by whoever observes the matching
     * event.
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
