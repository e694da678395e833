/*
 * Backs the locator QR scan screen by turning button taps and one bus message into events for the
 * view. scanSuccessEvent can fire from either scanSuccessCommand or a MessageEvent with code 25,
 * so the observer sees the same signal whichever source triggers it.
 */
package com.draririo.app.viewmodel.locator;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

import event.MessageEvent;

public class ScanLocatorQrcodeViewModel extends BaseViewModel {
    // UI事件
    public ScanLocatorQrcodeEvents events = new ScanLocatorQrcodeEvents();

    // 关闭操作
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public BindingCommand scanSuccessCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.scanSuccessEvent.call();
        }
    });

    public ScanLocatorQrcodeViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class ScanLocatorQrcodeEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> scanSuccessEvent = new SingleLiveEvent<>();
    }

    @Override
    public void onMessageEvent(MessageEvent msg) {
        // Lets the base class handle every message first; only code 25 adds the scan-success
        // event, and all other codes are left to the base handling.
        super.onMessageEvent(msg);
        if (msg.code == 25) {
            events.scanSuccessEvent.call();
        }
    }
}
