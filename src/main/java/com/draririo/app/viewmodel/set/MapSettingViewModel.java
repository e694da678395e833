/*
 * Holds no state and makes no calls. Each of its three commands only fires its matching event,
 * leaving the screen's observers to act on the close, open-map and open-location requests.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

public class MapSettingViewModel extends BaseViewModel {
    public class MapSettingEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> openMapEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> openLocationEvent = new SingleLiveEvent<>();
    }

    public MapSettingEvents events = new MapSettingEvents();

    public BindingCommand finishCommand = new BindingCommand((Action) () -> events.finishEvent.call());
    public BindingCommand openMapCommand = new BindingCommand((Action) () -> events.openMapEvent.call());
    public BindingCommand openLocationCommand = new BindingCommand((Action) () -> events.openLocationEvent.call());

    public MapSettingViewModel(@NonNull Application application) {
        super(application);
    }
}
