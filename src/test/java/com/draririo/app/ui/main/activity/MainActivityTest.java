package com.draririo.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draririo.app.entity.app.MqttLBSEntity;
import com.draririo.app.map.MapMarker;
import com.draririo.app.map.MarkerManager;
import com.draririo.app.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import event.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void friendPositionsFromTheApiAndMqttAreMarkersOnTheMainMap() {
        Accounts me = Accounts.fresh();
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        me.signIn();

        // The program's start: with no map chosen, the splash opens the AMap main screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // What a contacts-row pick does: the friend's position is fetched and drawn as a marker.
        main.viewModel.loadMapUsers(friend.uid);
        waitFor(() -> markers(main).findMarker(0, friend.uid) != null);
        MapMarker marker = markers(main).findMarker(0, friend.uid);
        assertEquals(39.9087, marker.getPosition().latitude, 1e-6);

        // A live fix over MQTT (/user/board/<uid>) moves it.
        MqttLBSEntity fix = new MqttLBSEntity();
        fix.setUid(friend.uid);
        fix.setLat(39.9150);
        fix.setLng(116.4040);
        fix.setCoordinate("GCJ");
        fix.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        EventBus.getDefault().post(new MessageEvent(3, fix));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(markers(main).findMarker(0, friend.uid));
        assertEquals(39.9150, markers(main).findMarker(0, friend.uid).getPosition().latitude, 1e-6);
    }

    static MarkerManager markers(MainActivity main) {
        return ReflectionHelpers.getField(main, "markerManager");
    }

    /** Runs the main looper until the condition holds (the API replies on OkHttp's threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
