/*
 * Backs the demonstration screen, whose only action is a close command that raises a payload-free
 * closeEvent so the view can dismiss the screen.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class DemonstrateViewModel extends BaseViewModel {
    // UI事件
    public DemonstrateEvents events = new DemonstrateEvents();

    // 关闭操作
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public DemonstrateViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class DemonstrateEvents {
        /**
         * Fires once per close tap and carries no data.
         */
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    }
}
