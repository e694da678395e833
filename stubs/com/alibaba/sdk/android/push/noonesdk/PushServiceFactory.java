// Stand-in for Aliyun EMAS push (com.alibaba.sdk.android.push), a push service that cannot be
// reached here: registering gives a device id made from the app's own input (package and
// ANDROID_ID); aliases are kept in memory. No message ever arrives.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.PushControlService;

import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PushServiceFactory {
    private static Context appContext;
    private static final Service SERVICE = new Service();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(PushInitConfig config) {
        if (config.application != null) init(config.application);
    }

    public static CloudPushService getCloudPushService() { return SERVICE; }

    public static PushControlService getPushControlService() { return SERVICE; }

    static final class Service implements CloudPushService, PushControlService {
        private String deviceId = "";
        private final Set<String> aliases = new LinkedHashSet<>();
        private ConnectionChangeListener listener;
        private boolean connected;

        /**
         * The level is ignored here; the Aliyun SDK uses it to set how much it logs.
         */
        @Override
        public void setLogLevel(int level) {
        }

        /**
         * Succeeds at once on the calling thread; the Aliyun SDK registers with its server, calls
         * back later and can fail.
         */
        @Override
        public void register(Context context, CommonCallback callback) {
            init(context);
            deviceId = digest(appContext.getPackageName() + ":" + Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
            connected = true;
            if (callback != null) callback.onSuccess(deviceId);
            if (listener != null) listener.onConnect();
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            if (!connected) {
                if (callback != null) callback.onFailed("10001", "push service not registered");
                return;
            }
            aliases.add(alias);
            if (callback != null) callback.onSuccess(alias);
        }

        /**
         * Does nothing here; the Aliyun SDK removes the push notifications it has shown.
         */
        @Override
        public void clearNotifications() {
        }

        @Override
        public String getDeviceId() { return deviceId; }

        @Override
        public void setConnectionChangeListener(ConnectionChangeListener l) { listener = l; }

        @Override
        public boolean isConnected() { return connected; }

        @Override
        public void reconnect() {
            if (!deviceId.isEmpty()) {
                connected = true;
                if (listener != null) listener.onConnect();
            }
        }
    }

    static String digest(String input) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(input.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.substring(0, 32);
        } catch (Exception e) {
            return Integer.toHexString(input.hashCode());
        }
    }
}
