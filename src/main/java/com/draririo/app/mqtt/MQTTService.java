/*
 * Keeps one process-wide MQTT connection for the app as an Android service whose state lives in
 * static fields, so the static helpers work whether or not a service instance exists. Starting the
 * service records the user's event topic and connects. Connecting builds the client once, installs
 * a callback, then connects asynchronously with the account credentials. Every remembered topic is
 * subscribed again each time a connect completes. Incoming messages are Base64-decoded JSON routed
 * by their uri field to EventBus posts or location changes, and a 25-second timer switches
 * watch-mode locating off unless fresh watch messages keep arriving.
 */
package com.draririo.app.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.dgrlucky.log.c_2;
import com.google.gson.Gson;
import org.eclipse.paho.android.service.MqttAndroidClient;
import com.draririo.app.entity.app.BaseMqttEntity;
import com.draririo.app.entity.app.MqttFaceEntity;
import com.draririo.app.entity.app.MqttLBSEntity;
import com.draririo.app.entity.app.MqttWatchEntity;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.DeviceUtils;
import com.draririo.app.util.Logger;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import event.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.greenrobot.eventbus.EventBus;

import unnamed.MqttConfig;

/**
 * 关于mqtt的工具方法
 */

public class MQTTService extends Service {
    private static final String TAG = "MqttUtils";
    /**
     * 600 seconds; the client pings the broker within this interval while no other traffic flows.
     */
    private static final int KEEP_ALIVE_SECONDS = 10 * 60;
    private static final int CONNECTION_TIMEOUT_SECONDS = 80;
    /**
     * Shared by all static methods; null until initClient runs and again after disconnect, which
     * forces a new client on the next connect.
     */
    private static MqttAndroidClient client;
    private static String serverUrl;
    private static String clientId;
    private static int qos = 1;
    private static Disposable watchModeTimer;
    /**
     * Topics to keep subscribed across reconnects; subscribe adds without duplicates,
     * removeSubscription with isRemove true drops one, and disconnect clears them all.
     */
    private static List<String> subscribedTopics = new ArrayList<>();

    /**
     * Built fresh on each call so the current account uid and token are read at connect time. With
     * a clean session the broker keeps no subscriptions, which is why connectComplete subscribes
     * again.
     */
    private static MqttConnectOptions buildConnectOptions() {
        final MqttConnectOptions options = new MqttConnectOptions();
        options.setKeepAliveInterval(KEEP_ALIVE_SECONDS);
        options.setConnectionTimeout(CONNECTION_TIMEOUT_SECONDS);
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        String userName = NimAccountStore.getUid();
        String token = NimAccountStore.getToken();
        // String.valueOf turns a null uid into the text "null" rather than failing.
        options.setUserName(String.valueOf(userName));
        // A missing token is sent as an empty password.
        options.setPassword(token == null ? "".toCharArray() : token.toCharArray());
        return options;
    }

    /**
     * Synchronized so concurrent callers cannot build two clients; an already connected client
     * makes this a no-op. Failures from building or connecting are only logged, so callers get no
     * error signal.
     */
    public static synchronized void connect(final Context context) {
        if (isConnected()) { //已连接
            return;
        }

        try {
            initClient(context);
            connectClient();
        } catch (Exception e) {
            Logger.info(TAG, "mqtt connect error");
        }
    }

    /**
     * Unsubscribes every remembered topic before forgetting them all, so after the next connect
     * only topics added later, such as the event topic re-added by onStartCommand, are subscribed.
     */
    public static synchronized void disconnect() {
        for (int i = 0; i < subscribedTopics.size(); i++) {
            unsubscribe(subscribedTopics.get(i));
        }
        subscribedTopics.clear();

        if (client != null) {
            try {
                Logger.info(TAG, "关闭mClient");
                client.disconnect();
            } catch (Exception e) {
                Logger.info(TAG, "关闭mClient" + e.getMessage());
            }
            // Runs even if disconnect threw, so the client's service binding and receivers are
            // released before the reference is dropped.
            client.unregisterResources();
            client = null;
        } else {
            Logger.info(TAG, "mqtt 已是断开状态");
        }
    }

    /**
     * Does nothing when there is no client or it is already connected; the outcome arrives later
     * through the listener and the callback's connectComplete.
     */
    private static void connectClient() throws Exception {
        Logger.info(TAG, "mConfig.url " + serverUrl + "     " + isConnected() + "   " + client);
        Logger.info(TAG, "mConfig.mClientId " + clientId);
        Logger.info(TAG, "username " + buildConnectOptions().getUserName());
        Logger.info(TAG, "password ****");
        if (client != null && !isConnected()) {
            Logger.info(TAG, "mqtt connecting");
            client.connect(buildConnectOptions(), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Logger.info(TAG, "mqtt connect onSuccess");
                    // After a successful connect, publishes made while offline are queued in
                    // memory (up to 100, not persisted), and once the queue is full new ones are
                    // refused rather than the oldest being dropped.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    if (client != null) {
                        client.setBufferOpts(disconnectedBufferOptions);
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    Logger.info(TAG, "mqtt connect onFailure");
                }
            });
        }
    }

    /**
     * Recomputes the broker URL and client id on every call, but the id only takes effect when a
     * new client is built, which happens only while client is null. Example: a logged-in uid 42
     * yields id app_42; otherwise the device id is used.
     */
    private static void initClient(final Context context) {
        serverUrl = MqttConfig.BROKER_URL;
        if (LoginHelper.hasAccount()) {
            clientId = "app_" + NimAccountStore.getUid();
        } else {
            clientId = "app_" + DeviceUtils.getDeviceId(context);
        }
        Logger.info(TAG, "测试设备Id  initClient: ----" + clientId);
        if (client == null) {
            // Paho keeps in-flight message state in this directory under the app's files dir.
            String dir = UiUtils.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + "mqttdirs";
            MqttDefaultFilePersistence persistence = new MqttDefaultFilePersistence(dir);
            client = new MqttAndroidClient(context, serverUrl, clientId, persistence);
        }

        // Replaced on every initClient call, so the client reports to the latest callback.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Logger.info(TAG, "connectComplete() isReconnect : " + reconnect);
                for (int i = 0; i < subscribedTopics.size(); i++) {
                    unsubscribe(subscribedTopics.get(i));
                }
                for (int i = 0; i < subscribedTopics.size(); i++) {
                    subscribe(subscribedTopics.get(i));
                }
            }

            @Override
            public void connectionLost(Throwable throwable) {
                Logger.info(TAG, "connectionLost()-11--" + isConnected());
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // Payloads are Base64 text; decoding yields the JSON bytes that every branch below
                // parses.
                byte[] buffer = Base64.decode(message.getPayload(), Base64.NO_WRAP);
                Logger.info(TAG, "messageArrived--" + topic + "  " + new String(buffer));
                // Parsed first only for its uri, which picks the handler; each branch then parses
                // the same text again with its own data type.
                BaseMqttEntity mqttEntity = new Gson().fromJson(new String(buffer), BaseMqttEntity.class);
                c_2.k(new String(buffer));
                if (TextUtils.equals("/user/board/lbs", mqttEntity.getUri())) { //位置上报
                    BaseMqttEntity<MqttLBSEntity> lbsEntity = BaseMqttEntity.fromJson(new String(buffer), MqttLBSEntity.class);
                    if (lbsEntity != null) {
                        MqttLBSEntity lbs = lbsEntity.getData();
                        if (lbs != null) {
                            String topicId = topic;
                            // The sender uid is the last topic segment, e.g. a topic ending in /42
                            // gives 42, and it is stored on the location before the location is
                            // posted.
                            topicId = topicId.substring(topicId.lastIndexOf("/") + 1, topicId.length());
                            lbsEntity.getData().setUid(topicId);
                            EventBus.getDefault().post(new MessageEvent(3, lbs));
                        }
                    }
                } else if (TextUtils.equals("/user/pushkit/lbs", mqttEntity.getUri())) {
                    // Acts only once the has_agree preference is set, and at most once per 5000
                    // ms: a message 3 s after the last accepted one is ignored, while one 6 s
                    // after triggers a one-shot upload and becomes the new reference time.
                    if (PrefsUtil.getBoolean("has_agree")) {
                        long lastLocateTime = PrefsUtil.getLong("pushkit_last_locate_time");
                        if (System.currentTimeMillis() - lastLocateTime > 5000) {
                            PrefsUtil.putLong("pushkit_last_locate_time", System.currentTimeMillis());
                            LocationManager2.getInstance(UiUtils.getContext()).setOnceUpload(true);
                        }
                    }
                } else if (TextUtils.equals("/user/chat/face", mqttEntity.getUri())) { //发送面碰
                    BaseMqttEntity<MqttFaceEntity> faceEntity = BaseMqttEntity.fromJson(new String(buffer), MqttFaceEntity.class);
                    if (faceEntity.getData() != null) {
                        MqttFaceEntity faceData = faceEntity.getData();
                        EventBus.getDefault().post(new MessageEvent(22, faceData));
                    }
                } else if (TextUtils.equals("/user/pos/watch", mqttEntity.getUri())) {
                    BaseMqttEntity<MqttWatchEntity> watchEntity = BaseMqttEntity.fromJson(new String(buffer), MqttWatchEntity.class);
                    if (watchEntity.getData() != null) {
                        long pushTime = watchEntity.getData().getTime();
                        // The push time is in seconds and is compared in milliseconds: with
                        // pushTime 1000 and now at 1,030,000 ms the gap is 30,000 ms, over 25,000,
                        // so the message counts as stale and watch locating is switched off.
                        if ((System.currentTimeMillis() - (pushTime * 1000)) > 25000) { //判断时间
                            stopWatchMode();
                            LocationManager2.getInstance(UiUtils.getContext()).startLocating(false, 0);
                        } else {
                            // A fresh message with watching 1 starts frequent locating at the sent
                            // frequency and restarts the 25 s timer, so watching lasts only while
                            // such messages keep arriving; any other value stops it at once.
                            if (1 == watchEntity.getData().getWatching()) {
                                LocationManager2.getInstance(UiUtils.getContext()).startLocating(true, watchEntity.getData().getFrequency());
                                startWatchModeTimer();
                            } else {
                                stopWatchMode();
                                LocationManager2.getInstance(UiUtils.getContext()).startLocating(false, 0);
                            }
                        }
                    }
                } else if (TextUtils.equals("/user/friend/poi", mqttEntity.getUri())) {
                    // Posted with no payload.
                    EventBus.getDefault().post(new MessageEvent(36));
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                Logger.info(TAG, "deliveryComplete()");
            }
        });
    }

    /**
     * Any exception from the client is treated as not connected, so callers never see it.
     */
    public static boolean isConnected() {
        if (client != null) {
            try {
                return client.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Silently drops the message when it is empty, the topic is blank or no client is connected;
     * otherwise it is sent at QoS 1, not retained, with no completion listener.
     */
    public static void publish(byte[] payload, String mTopic) {
        if (payload == null || payload.length == 0 || TextUtils.isEmpty(mTopic)
                || client == null
                || !isConnected()) {
            return;
        }

        try {
            client.publish(mTopic, payload, qos, false, null, null);
        } catch (Exception e) {
            Logger.info(TAG, "mqtt publish error " + mTopic + "  " + e.getMessage());
        }
    }

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    /**
     * Does nothing without a logged-in account. Extras from the given intent are copied onto an
     * explicit intent for this service; exceptions from startService are printed and swallowed.
     */
    public static void startWithIntent(Context context, Intent intent) {
        if (LoginHelper.hasAccount()) {
            Intent _intent = new Intent(context, MQTTService.class);
            if (intent != null) {
                _intent.putExtras(intent);
            }
            try {
                context.startService(_intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any pending timer first so only one countdown exists; if it runs the full 25
     * seconds, locating is switched back to non-watch mode on the main thread.
     */
    private static void startWatchModeTimer() {
        cancelWatchModeTimer();
        Logger.info("MQTTService", "启动watchModeTimer");
        watchModeTimer = Observable.timer(25 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.info("MQTTService", "watchModeTimer 超时 watch为false");
                        LocationManager2.getInstance(UiUtils.getContext()).startLocating(false, 0);
                    }
                });
    }

    /**
     * Only cancels the countdown; callers switch locating off themselves.
     */
    static void stopWatchMode() {
        cancelWatchModeTimer();
    }

    private static void cancelWatchModeTimer() {
        if (watchModeTimer != null && !watchModeTimer.isDisposed()) {
            watchModeTimer.dispose();
            watchModeTimer = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnect();
        // The timer is static and not tied to this instance, so it can still switch watch locating
        // off after the service is gone.
        startWatchModeTimer();  //服务销毁后,25秒后停止watch模式的定位上报
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adds the current account's event topic once, so repeated start commands do not duplicate
        // it.
        if (!subscribedTopics.contains("/user/event/" + NimAccountStore.getUid())) {
            subscribedTopics.add("/user/event/" + NimAccountStore.getUid());
        }
        connect(getApplicationContext());
        // Asks the system to recreate the service after it is killed, which runs this method again
        // and reconnects.
        return START_STICKY;
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, MQTTService.class);
        context.stopService(intent);
    }

    /**
     * Records the topic even when there is no client, so it is subscribed on the next
     * connectComplete; the request is asynchronous and its outcome is only logged.
     */
    public static void subscribe(final String topic) {
        if (!subscribedTopics.contains(topic)) {
            subscribedTopics.add(topic);
        }
        try {
            if (client == null) {
                return;
            }
            client.subscribe(new String[]{topic}, new int[]{qos}, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.info(TAG, "订阅频道成功 success : ---" + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.info(TAG, "订阅频道失败 onFailure---" + topic);
                }
            });
        } catch (Exception e) {
            Logger.info(TAG, "订阅频道subscribeCodinMessageChannel error---" + topic + "  " + e.getMessage());
        }
    }

    /**
     * Delegates to removeSubscription.
     */
    public static void unsubscribe(String topic, boolean isRemove) {
        removeSubscription(topic, isRemove);
    }

    /**
     * Unsubscribes on the broker but keeps the topic in the list, so it is subscribed again on the
     * next reconnect.
     */
    public static void unsubscribe(final String topic) {
        try {
            if (client == null) {
                return;
            }
            client.unsubscribe(new String[]{topic}, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.info(TAG, "反注册通道success" + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.info(TAG, "反注册通道失败");
                }
            });
        } catch (Exception e) {
            Logger.info(TAG, "订阅频道subscribeCodinMessageChannel error---" + topic + "  " + e.getMessage());
        }
    }

    /**
     * With isRemove true the topic is also forgotten and not subscribed again on reconnect; with
     * false it behaves like unsubscribe(topic).
     */
    public static void removeSubscription(final String topic, boolean isRemove) {
        if (isRemove) {
            subscribedTopics.remove(topic);
        }
        try {
            if (client == null) {
                return;
            }
            client.unsubscribe(new String[]{topic}, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.info(TAG, "反注册通道success" + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.info(TAG, "反注册通道失败");
                }
            });
        } catch (Exception e) {
            Logger.info(TAG, "订阅频道subscribeCodinMessageChannel error---" + topic + "  " + e.getMessage());
        }
    }
}
