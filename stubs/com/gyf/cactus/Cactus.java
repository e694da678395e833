// Stand-in for Cactus (com.gyf.cactus, keep-alive library, not served). Keeping a process alive
// is the host's business; here register() records the configuration, counts the run and tells
// the callbacks, and unregister() stops them.
package com.gyf.cactus;

import android.app.PendingIntent;
import android.content.Context;

import com.gyf.cactus.callback.CactusCallback;
import com.gyf.cactus.entity.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Only records the settings: the debug, music, background-music, one-pixel, crash-restart-UI and
 * worker flags are stored and never read. register() shows no notification and starts no service;
 * it sets running, raises times by one and passes the new count to each callback. Cactus itself
 * starts a foreground service that shows this notification.
 */
public class Cactus {
    private static final Cactus INSTANCE = new Cactus();

    private final List<CactusCallback> callbacks = new ArrayList<>();
    private NotificationConfig notificationConfig = new NotificationConfig();
    private boolean debug;
    private boolean musicEnabled;
    private boolean backgroundMusicEnabled;
    private boolean onePixEnabled;
    private boolean crashRestartUIEnabled;
    private boolean workerEnabled;
    private boolean running;
    private int times;

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Cactus setPendingIntent(PendingIntent pendingIntent) {
        notificationConfig.pendingIntent = pendingIntent;
        return this;
    }

    public Cactus setNotificationConfig(NotificationConfig config) {
        PendingIntent pendingIntent = notificationConfig.pendingIntent;
        notificationConfig = config;
        if (config.pendingIntent == null) {
            config.pendingIntent = pendingIntent;
        }
        return this;
    }

    public Cactus setChannelId(String channelId) {
        notificationConfig.channelId = channelId;
        return this;
    }

    public Cactus setChannelName(String channelName) {
        notificationConfig.channelName = channelName;
        return this;
    }

    public Cactus setTitle(String title) {
        notificationConfig.title = title;
        return this;
    }

    public Cactus setContent(String content) {
        notificationConfig.content = content;
        return this;
    }

    public Cactus setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
        return this;
    }

    public Cactus setBackgroundMusicEnabled(boolean enabled) {
        backgroundMusicEnabled = enabled;
        return this;
    }

    public Cactus setOnePixEnabled(boolean enabled) {
        onePixEnabled = enabled;
        return this;
    }

    public Cactus setCrashRestartUIEnabled(boolean enabled) {
        crashRestartUIEnabled = enabled;
        return this;
    }

    public Cactus setWorkerEnabled(boolean enabled) {
        workerEnabled = enabled;
        return this;
    }

    public Cactus addCallback(CactusCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public boolean isRunning() {
        return running;
    }

    public void register(Context context) {
        running = true;
        times++;
        for (CactusCallback callback : callbacks) {
            callback.doWork(times);
        }
    }

    public void unregister(Context context) {
        if (!running) {
            return;
        }
        running = false;
        for (CactusCallback callback : callbacks) {
            callback.onStop();
        }
    }
}
