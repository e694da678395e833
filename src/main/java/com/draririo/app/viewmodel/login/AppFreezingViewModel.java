/*
 * Backs the app-frozen screen. Each of its four commands raises its own payload-free event, and
 * the view observing them decides what exit, contact, retry and logout actually do. This class
 * keeps no state of its own, so the same event can fire any number of times.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class AppFreezingViewModel extends BaseViewModel {
    // UI事件
    public AppFreezingEvents events = new AppFreezingEvents();

    // 退出应用命令
    public BindingCommand exitCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.exitEvent.call();
        }
    });

    // 联系客服命令
    public BindingCommand contactCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.contactEvent.call();
        }
    });

    // 重试命令
    public BindingCommand retryCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.retryEvent.call();
        }
    });

    // 登出命令
    public BindingCommand logoutCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.logoutEvent.call();
        }
    });

    public AppFreezingViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class AppFreezingEvents {
        /**
         * Paired one to one with the commands; for example retryCommand only fires retryEvent. The
         * view subscribes to each event separately, and none of them carries data.
         */
        public SingleLiveEvent<Void> exitEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> contactEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();
    }
}
