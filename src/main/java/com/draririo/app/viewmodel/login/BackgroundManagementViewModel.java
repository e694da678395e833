/*
 * Backs the background-running guide screen, where four buttons lead to settings, auto start,
 * battery and finish. Each command only fires its matching event, so navigation to system
 * settings, and any check of what the user enabled, happen in the view that observes these events.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class BackgroundManagementViewModel extends BaseViewModel {
    // UI事件
    public BackgroundManagementEvents events = new BackgroundManagementEvents();

    // 去开启设置命令
    public BindingCommand openSettingsCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.openSettingsEvent.call();
        }
    });

    // 允许应用自启命令
    public BindingCommand autoStartCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.autoStartEvent.call();
        }
    });

    // 允许应用后台运行命令
    public BindingCommand batteryCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.batteryEvent.call();
        }
    });

    // 完成命令
    public BindingCommand finishCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });

    public BackgroundManagementViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class BackgroundManagementEvents {
        /**
         * Each event carries no value and is raised only by its like-named command; for example
         * batteryCommand raises batteryEvent.
         */
        public SingleLiveEvent<Void> openSettingsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> autoStartEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> batteryEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
