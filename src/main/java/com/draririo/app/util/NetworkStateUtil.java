package com.draririo.app.util;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.core.app.NotificationManagerCompat;

import com.draririo.app.R;
import com.gyf.cactus.entity.NotificationConfig;

import unnamed.ServiceNotificationHelper;

/**
 * Watches the device's network (each change is kept in the "net_status" preference that the
 * device report sends), builds the location services' notification and tells whether the app may
 * notify.
 */
public class NetworkStateUtil {
    private static ConnectivityManager.NetworkCallback callback;

    /** Registers the network watch once per process. */
    public static synchronized void register(Application application) {
        if (callback != null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                PrefsUtil.putString("net_status", NetworkUtil.getNetStatus());
            }

            @Override
            public void onLost(Network network) {
                PrefsUtil.putString("net_status", NetworkUtil.getNetStatus());
            }
        };
        cm.registerDefaultNetworkCallback(callback);
    }

    public static void initNetworkMonitor(Context context) {
        register((Application) context.getApplicationContext());
    }

    public static Notification createNotification(Context context, String channelId, String channelName) {
        return ServiceNotificationHelper.buildLocationNotification(context, channelId, channelName);
    }

    /** What tapping the location service's notification opens: the app's launch screen. */
    public static PendingIntent buildServiceIntent(Context context, String channelId, String channelName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** The keep-alive service's notification: the location channel, titled with the app. */
    public static NotificationConfig buildServiceConfig(String channelId, String channelName) {
        NotificationConfig config = new NotificationConfig();
        config.channelId = channelId;
        config.channelName = channelName;
        config.title = UiUtils.getString(R.string.app_name);
        return config;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }
}
