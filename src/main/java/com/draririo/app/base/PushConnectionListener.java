/*
 * Listens for push channel connection changes: a connect is reported through WorkScheduler, while
 * a disconnect schedules a ReconnectTask after a delay of 10000.
 */
package com.draririo.app.base;

import com.alibaba.sdk.android.push.PushControlService;

import unnamed.UiUtils;
import unnamed.WorkScheduler;

public class PushConnectionListener implements PushControlService.ConnectionChangeListener {

    public final PushControlService service;

    public PushConnectionListener(ZaiApp app, PushControlService pushControlService) {
        service = pushControlService;
    }

    @Override
    public void onConnect() {
        WorkScheduler.reportConnect(ZaiApp.getAppContext());
    }

    @Override
    public void onDisconnect(String errorCode, String errorMessage) {
        // The error code and message are not passed to the task, which rechecks network and
        // connection state itself when it runs.
        UiUtils.postDelayed(new ReconnectTask(this), 10000L);
    }
}
