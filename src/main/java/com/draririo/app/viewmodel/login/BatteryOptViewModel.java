/*
 * Backs the battery optimization prompt. Each of its four commands raises one payload-free event,
 * and the observing view performs the actual system request or navigation, since this class makes
 * no calls of its own.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class BatteryOptViewModel extends BaseViewModel {
    // UI事件
    public BatteryOptEvents events = new BatteryOptEvents();

    // 忽略优化命令
    public BindingCommand optimizeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.optimizeEvent.call();
        }
    });

    // 知道了
    public BindingCommand ignoreCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.ignoreEvent.call();
        }
    });

    // 设置电池优化
    public BindingCommand settingsCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.settingsEvent.call();
        }
    });

    // 下一步命令
    public BindingCommand finishCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });

    public BatteryOptViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class BatteryOptEvents {
        /**
         * Paired one to one with the commands; for example settingsCommand fires settingsEvent and
         * finishCommand fires finishEvent. None carries data, so the view decides the next step
         * from which event arrived.
         */
        public SingleLiveEvent<Void> optimizeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> ignoreEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> settingsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
