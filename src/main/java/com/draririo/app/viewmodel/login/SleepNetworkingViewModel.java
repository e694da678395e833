/*
 * Relays four bound commands to four payload-free one-shot events on ui, one command per event in
 * declaration order, leaving the response to the view that observes them; no state is kept and
 * nothing else runs here.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class SleepNetworkingViewModel extends BaseViewModel {
    public SleepNetworkingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * An inner class, so each view model owns one set of events, reached through ui.
     */
    public class SleepNetworkingUiEvents{
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
    }

    /**
     * Field initializers run in order, so ui is set before any command below can be invoked from
     * the bound view.
     */
    public SleepNetworkingUiEvents ui = new SleepNetworkingUiEvents();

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

    public BindingCommand onThirdCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.thirdEvent.call();
        }
    });

    public BindingCommand onFourthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.fourthEvent.call();
        }
    });
}
