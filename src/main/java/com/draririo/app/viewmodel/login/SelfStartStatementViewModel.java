/*
 * Forwards two bound commands to two payload-free one-shot events on ui, which the view observes;
 * there is no other state or logic.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class SelfStartStatementViewModel extends BaseViewModel {
    public SelfStartStatementViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Declared as an inner class, so each set of events belongs to one view model and is reached
     * through ui.
     */
    public class SelfStartStatementUiEvents{
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
    }

    public SelfStartStatementUiEvents ui = new SelfStartStatementUiEvents();

    public BindingCommand onFirstCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.firstEvent.call();
        }
    });

    public BindingCommand onSecondCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.secondEvent.call();
        }
    });
}
