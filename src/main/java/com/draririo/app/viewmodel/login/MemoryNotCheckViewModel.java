/*
 * Binds four UI commands to four matching events and nothing more: invoking a command calls its
 * event, and the observing view performs the real work.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class MemoryNotCheckViewModel extends BaseViewModel {

    /**
     * The only state here; each command dereferences it when invoked, so observers must be
     * attached to this instance.
     */
    public MemoryNotCheckEvents events = new MemoryNotCheckEvents();

    public MemoryNotCheckViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each event is Void, so observers learn only that an action occurred, not any detail.
     */
    public class MemoryNotCheckEvents {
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

    /**
     * Like the others, fourthCommand has no checks or side effects beyond the event call.
     */
    public BindingCommand fourthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.fourthEvent.call();
        }
    });
}
