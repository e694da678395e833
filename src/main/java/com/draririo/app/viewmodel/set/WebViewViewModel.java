/*
 * Holds the close action for a web view screen. The bound closeCommand only fires closeEvent; the
 * observing view decides how to close.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class WebViewViewModel extends BaseViewModel {

    //Webview事件回调类
    public WebViewEvents events = new WebViewEvents();

    //Webview事件类
    public class WebViewEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    }


    /**
     * 关闭命令
     */
    public BindingCommand closeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // No state changes here; the event is the only output, so nothing closes unless
            // something observes closeEvent.
            events.closeEvent.call();
        }
    });

    public WebViewViewModel(@NonNull Application application) {
        super(application);
    }
}
