/*
 * Runs once after a push disconnect, using the listener's shared service to decide whether to
 * reconnect and which event to report.
 */
package com.draririo.app.base;

import com.draririo.app.util.NetworkUtil;

import unnamed.WorkScheduler;

public class ReconnectTask implements Runnable {

    public final PushConnectionListener listener;

    public ReconnectTask(PushConnectionListener listen) {
        listener = listen;
    }

    @Override
    public void run() {
        // It reconnects and reports sdk_disconnect only when the network is up and the service is
        // still disconnected; with network up and the service connected, it does nothing.
        if (NetworkUtil.isNetworkAvailable(ZaiApp.getAppContext()) && !listener.service.isConnected()) {
            listener.service.reconnect();
            WorkScheduler.reportEvent(ZaiApp.getAppContext(), "sdk_disconnect");
        } else if (!NetworkUtil.isNetworkAvailable(ZaiApp.getAppContext())) {
            WorkScheduler.reportEvent(ZaiApp.getAppContext(), "sdk_disconnect_offline");
        }
    }
}
