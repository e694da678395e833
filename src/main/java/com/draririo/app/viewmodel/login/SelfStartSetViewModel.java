/*
 * Backs a screen with four buttons, each bound to its own BindingCommand that only fires a
 * matching one-shot event on ui for the view to handle; the view model keeps no other state and
 * makes no calls of its own.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class SelfStartSetViewModel extends BaseViewModel {
    public SelfStartSetViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Events carry no payload (Void), so observers react to the firing alone.
     */
    public class SelfStartUiEvents{
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
    }

    /**
     * Created with the instance, so these events exist before any command can fire.
     */
    public SelfStartUiEvents ui = new SelfStartUiEvents();

    public BindingCommand onOpenSettingsCommand = new BindingCommand(new Action() {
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
