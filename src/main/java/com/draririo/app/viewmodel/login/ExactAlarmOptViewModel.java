/*
 * Relays three bound UI actions to the view: each command, when invoked, calls the event with the
 * same ordinal, and no data or other state is kept.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class ExactAlarmOptViewModel extends BaseViewModel {

    /**
     * Created once with the view model; the commands read this field on every call, so replacing
     * it would cut off views observing the old holder.
     */
    public ExactAlarmOptEvents events = new ExactAlarmOptEvents();

    public ExactAlarmOptViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Events carry no payload (Void); only the call itself matters.
     */
    public class ExactAlarmOptEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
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
}
