/*
 * Backs the first-run permission screen with two bound buttons that only raise one-shot events:
 * the first raises refuse, the second raises agree. The screen observes both and performs the
 * actual permission work, so this view model keeps no state.
 */
package com.draririo.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

/**
 * The first-run permission screen: the first button refuses, the second agrees; the screen does
 * the rest.
 */
public class PermissionRequestViewModel extends BaseViewModel {
    /**
     * These are the only outputs; each button press triggers one call on its event.
     */
    public PermissionRequestEvents events = new PermissionRequestEvents();

    // 拒绝
    public BindingCommand firstCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.refuse.call();
        }
    });

    // 同意
    public BindingCommand secondCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.agree.call();
        }
    });

    public PermissionRequestViewModel(@NonNull Application application) {
        super(application);
    }

    public class PermissionRequestEvents {
        public SingleLiveEvent<Void> agree = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refuse = new SingleLiveEvent<>();
    }
}
