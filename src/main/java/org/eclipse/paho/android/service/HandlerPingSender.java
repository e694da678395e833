/*
 * Implements MQTT keep-alive pinging by posting a Runnable to a main-looper Handler. init must
 * supply the comms first, otherwise start does nothing. start sets the started flag and schedules
 * the first ping using the comms keep-alive value, and each schedule replaces any pending post.
 * The Runnable calls checkForActivity only while started; stop clears the flag and removes any
 * pending post.
 */
package org.eclipse.paho.android.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

class HandlerPingSender implements MqttPingSender {
    private static final String TAG = "HandlerPingSender";
    private ClientComms comms;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecking started makes a post that fires after stop do nothing.
            if (HandlerPingSender.this.started && HandlerPingSender.this.comms != null) {
                Log.d(HandlerPingSender.TAG, "Sending ping at " + System.currentTimeMillis());
                HandlerPingSender.this.comms.checkForActivity();
            }
        }
    };
    /**
     * Volatile so the main-thread Runnable sees start and stop changes made on other threads.
     */
    private volatile boolean started = false;

    public HandlerPingSender() {
    }

    @Override
    public void init(ClientComms comms) {
        this.comms = comms;
    }

    @Override
    public void schedule(long delayInMilliseconds) {
        // Calls made before start, or after stop, are ignored. Removing callbacks first keeps at
        // most one ping pending.
        if (this.started) {
            this.handler.removeCallbacks(this.pingRunnable);
            this.handler.postDelayed(this.pingRunnable, delayInMilliseconds);
        }
    }

    @Override
    public void start() {
        if (this.comms != null) {
            this.started = true;
            schedule(this.comms.getKeepAlive());
        }
    }

    @Override
    public void stop() {
        this.started = false;
        this.handler.removeCallbacks(this.pingRunnable);
    }
}
