/*
 * Exposes a single bound command that fires one Void event for the view to observe; nothing else
 * is held.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class NotSupportPhoneViewModel extends BaseViewModel {

    public NotSupportPhoneEvents events = new NotSupportPhoneEvents();

    public NotSupportPhoneViewModel(@NonNull Application application) {
        super(application);
    }

    public class NotSupportPhoneEvents {
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
    }

    /**
     * The sole action; each invocation calls firstEvent again, with no guard against repeats.
     */
    public BindingCommand firstCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.firstEvent.call();
        }
    });
}
