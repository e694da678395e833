/*
 * Lets a layout trigger four separate view reactions: each bound command calls its numbered Void
 * event, which the view observes; nothing else is stored or computed.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class LockedClearAppViewModel extends BaseViewModel {

    /**
     * Read at call time by the commands, so replacing it would stop existing observers from
     * hearing any command.
     */
    public LockedClearAppEvents events = new LockedClearAppEvents();

    public LockedClearAppViewModel(@NonNull Application application) {
        super(application);
    }

    public class LockedClearAppEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
    }

    /**
     * firstCommand pairs with firstEvent; the pairing holds only through this action body.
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

    /**
     * fourthCommand is the last mapping; adding a fifth action needs both a new event field and a
     * new command.
     */
    public BindingCommand fourthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.fourthEvent.call();
        }
    });
}
