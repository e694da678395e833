/*
 * Runs MQTTService against an in-process moquette broker on a free loopback port, with a plain
 * Paho MqttClient acting as the friend account 2002 that publishes to it. setUp points
 * MqttConfig.BROKER_URL at the broker, resets static state left by earlier tests, gives the
 * Android Paho client a bound MqttService and registers this test on EventBus, whose MessageEvent
 * posts are collected into events. Published JSON is Base64-encoded and retained, and the tests
 * wait for event codes or LocationManager2 mode changes. The second test signs out, signs in a
 * different uid and checks that only that uid's event topic still reaches the app.
 */
package com.draririo.app.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.draririo.app.entity.app.MqttFaceEntity;
import com.draririo.app.entity.app.MqttLBSEntity;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.nim.NimAccountStore;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import event.MessageEvent;
import io.moquette.broker.Server;
import unnamed.MqttConfig;

/**
 * MQTTService against a real broker (moquette) on 127.0.0.1: the service subscribes the user's
 * event topic and a friend's board, and what a friend publishes becomes app events.
 */
@RunWith(RobolectricTestRunner.class)
public class MQTTServiceTest {

    private Server broker;
    private MqttClient friend;
    private Application app;
    /**
     * The subscriber may be called on whatever thread posts the event while the test thread reads
     * the list, hence a copy-on-write list.
     */
    private final List<MessageEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port; the socket is closed so the broker
        // can take that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(config);
        // Set before the service starts, since the service connects to this URL.
        MqttConfig.BROKER_URL = "tcp://127.0.0.1:" + port;

        app = RuntimeEnvironment.getApplication();
        // The singleton outlives a test's application; each test starts from a new one.
        ReflectionHelpers.setStaticField(LocationManager2.class, "instance", null);
        // So is the MQTT client of an earlier sign-in (bound to that test's application).
        ReflectionHelpers.setStaticField(MQTTService.class, "client", null);
        // Paho's MqttAndroidClient binds its MqttService; Robolectric hands it this instance.
        MqttService pahoService = Robolectric.setupService(MqttService.class);
        // Binding to Paho's MqttService component now returns the binder of the service set up
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), pahoService.onBind(new Intent()));
        // With uid 1001 the service's own event topic is /user/event/1001, which the tests publish
        // to.
        NimAccountStore.setUid("1001");
        NimAccountStore.setToken("token-1001");
        EventBus.getDefault().register(this);

        // A second client under its own id, connected directly, publishes the friend's messages.
        friend = new MqttClient(MqttConfig.BROKER_URL, "app_2002", new MemoryPersistence());
        friend.connect();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // The service's client is disconnected before the broker stops, so no reconnect attempt is
        // left against a stopped broker.
        MQTTService.disconnect();
        friend.disconnect();
        broker.stopServer();
    }

    @Test
    public void friendMessagesBecomeAppEvents() throws Exception {
        Robolectric.buildService(MQTTService.class).create().startCommand(0, 1);
        waitFor(MQTTService::isConnected);
        // The friend's board is subscribed explicitly, in addition to the user's own event topic.
        MQTTService.subscribe("/user/board/2002");

        // Retained, so each reaches the app whenever its subscription lands.
        publish("/user/board/2002", "{\"id\":1,\"uri\":\"/user/board/lbs\",\"data\":{\"lat\":31.23,\"lng\":121.47,\"accuracy\":12}}");
        publish("/user/event/1001", "{\"id\":2,\"uri\":\"/user/chat/face\",\"data\":{\"seqId\":\"7\",\"uid\":\"2002\",\"msg\":\"hi\"}}");
        // A board location message arrives as code 3 and a chat face message as code 22, as the
        // casts below rely on.
        waitFor(() -> event(3) != null && event(22) != null);

        MqttLBSEntity lbs = (MqttLBSEntity) event(3).data;
        // The payload carries no uid; 2002 comes from the board topic it was published on.
        assertEquals("2002", lbs.getUid());
        assertEquals(31.23, lbs.getLat(), 1e-9);
        assertEquals("hi", ((MqttFaceEntity) event(22).data).getMsg());

        // A fresh watch request switches location to watch mode; a stale one (older than 25 s) ends it.
        long now = System.currentTimeMillis() / 1000;
        publish("/user/event/1001", "{\"id\":3,\"uri\":\"/user/pos/watch\",\"data\":{\"uid\":\"2002\",\"watching\":1,\"time\":" + now + ",\"frequency\":5}}");
        waitFor(() -> LocationManager2.currentMode == LocationManager2.MODE_WATCH);
        // A time 60 s old is past the 25 s limit, so this request ends watch mode instead of
        // renewing it.
        publish("/user/event/1001", "{\"id\":4,\"uri\":\"/user/pos/watch\",\"data\":{\"uid\":\"2002\",\"watching\":1,\"time\":" + (now - 60) + ",\"frequency\":5}}");
        waitFor(() -> LocationManager2.currentMode == LocationManager2.MODE_NORMAL);

        // This message carries no data field, yet it still becomes an event with code 36.
        publish("/user/event/1001", "{\"id\":5,\"uri\":\"/user/friend/poi\"}");
        waitFor(() -> event(36) != null);
    }

    @Test
    public void theNextAccountGetsNoneOfThePreviousAccountsEvents() throws Exception {
        Robolectric.buildService(MQTTService.class).create().startCommand(0, 1);
        waitFor(MQTTService::isConnected);
        // Signing out takes MQTT down this way; then another account signs in on the same device.
        MqttServiceManager.getInstance(app).disconnect();
        NimAccountStore.setUid("1003");
        NimAccountStore.setToken("token-1003");
        // A second service start under uid 1003 must subscribe only that uid's event topic.
        Robolectric.buildService(MQTTService.class).create().startCommand(0, 1);
        waitFor(MQTTService::isConnected);

        // Retained, so a client still subscribed to 1001's topic would get it even though it was
        // published before the check.
        publish("/user/event/1001", "{\"id\":6,\"uri\":\"/user/chat/face\",\"data\":{\"seqId\":\"8\",\"uid\":\"2002\",\"msg\":\"for 1001\"}}");
        publish("/user/event/1003", "{\"id\":7,\"uri\":\"/user/chat/face\",\"data\":{\"seqId\":\"9\",\"uid\":\"2002\",\"msg\":\"for 1003\"}}");
        waitFor(() -> faceMessages().contains("for 1003"));
        // A 500 ms quiet period, still idling the main looper, lets any late delivery for 1001
        // arrive before the final check.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("for 1003"), faceMessages());
    }

    private List<String> faceMessages() {
        List<String> messages = new ArrayList<>();
        for (MessageEvent e : events) {
            if (e.code == 22) messages.add(((MqttFaceEntity) e.data).getMsg());
        }
        return messages;
    }

    private void publish(String topic, String json) throws Exception {
        // NO_WRAP keeps the Base64 text on a single line.
        byte[] payload = Base64.encode(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // QoS 1 and retained true, so the broker keeps the last message on each topic for any
        // later subscriber.
        friend.publish(topic, payload, 1, true);
    }

    /**
     * Returns the first collected event with this code, or null if none has arrived yet.
     */
    private MessageEvent event(int code) {
        for (MessageEvent e : events) {
            if (e.code == code) return e;
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most ten seconds, idling the main looper each pass so callbacks
        // posted there can run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
