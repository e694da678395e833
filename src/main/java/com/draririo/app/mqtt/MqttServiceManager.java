/*
 * Forwards connect, disconnect, start and stop to the static methods of MQTTService through a
 * lazily created singleton, passing the application context.
 */
package com.draririo.app.mqtt;

import android.content.Context;

public class MqttServiceManager {

    private static MqttServiceManager instance;
    private final Context context;

    private MqttServiceManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept; later contexts are ignored.
     */
    public static MqttServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new MqttServiceManager(context);
        }
        return instance;
    }

    public static MqttServiceManager get(Context context) {
        return getInstance(context);
    }

    public void connect() {
        MQTTService.connect(context.getApplicationContext());
    }

    public void disconnect() {
        MQTTService.disconnect();
    }

    public void start() {
        MQTTService.start(context.getApplicationContext());
    }

    public void stop() {
        MQTTService.stop(context.getApplicationContext());
    }

    /**
     * Resuming only restarts the service.
     */
    public void resume() {
        start();
    }
}
