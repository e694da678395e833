// Stand-in for Aliyun EMAS push (com.alibaba.sdk.android.push), a push service that cannot be
// reached here: registering gives a device id made from the app's own input (package and
// ANDROID_ID); aliases are kept in memory. No message ever arrives.
package com.alibaba.sdk.android.push;

public interface PushControlService {
    void setConnectionChangeListener(ConnectionChangeListener listener);

    boolean isConnected();

    void reconnect();

    interface ConnectionChangeListener {
        void onConnect();

        void onDisconnect(String reason, String errorMessage);
    }
}
