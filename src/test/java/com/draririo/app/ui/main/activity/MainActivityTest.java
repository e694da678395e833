package com.draririo.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.draririo.app.databinding.DialogUpdateBinding;
import com.draririo.app.databinding.UserMarkerViewBinding;
import com.draririo.app.entity.app.MqttLBSEntity;
import com.draririo.app.map.MapMarker;
import com.draririo.app.map.MarkerManager;
import com.draririo.app.ui.locator.dialog.SwitchModeDialog;
import com.draririo.app.ui.main.dialog.MapPermissionDismissDialog;
import com.draririo.app.ui.main.dialog.NoNotificationDialog;
import com.draririo.app.ui.main.dialog.PartnerOfflineDialog;
import com.draririo.app.ui.SplashActivity;
import com.draririo.app.util.PrefsUtil;
import com.draririo.stub.server.StubApi;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import event.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Frames come only as the looper's clock is advanced: a selected marker's endless spinner
     * would otherwise draw frame after frame, each moving the clock on, and idling never ends.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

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

    @Test
    public void aBoundLocatorsRowShowsItsMarkerWhoseModeIconSwitchesItToEmergency() {
        String code = "LOC" + System.nanoTime();
        StubApi.start().addLocator(code, "123456");
        Accounts me = Accounts.fresh().member();
        String device = Accounts.call(me, "POST", "api/iot/bind", "short_code=" + code + "&pwd=123456").get("device_uid").getAsString();
        StubApi.start().locatorAt(code, 39.9087, 116.3975, 80);
        me.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The locator's row in the contacts sheet, tapped: its marker comes; tapped, it is selected.
        waitFor(() -> main.viewModel.indexOfSession(device) != -1);
        main.viewModel.recentItems.get(main.viewModel.indexOfSession(device)).clickCommand.execute();
        waitFor(() -> markers(main).findMarker(0, device) != null);
        markers(main).findMarker(0, device).getView().performClick();
        // Selected, the app asks the server about the account; a locator's is answered too.
        waitFor(() -> "".equals(ReflectionHelpers.getField(main, "selectedSessionId")));
        assertEquals("", ReflectionHelpers.getField(main, "selectedSessionId"));

        // The mode icon, then the dialog's confirm: the locator goes to emergency mode.
        main.binding.ivScan.performClick();
        ((SwitchModeDialog) ShadowDialog.getLatestDialog()).confirmCommand.execute();
        waitFor(() -> myLocator(me).get("emergency").getAsInt() == 1);
        assertEquals(1, myLocator(me).get("emergency").getAsInt());
    }

    @Test
    public void aFriendsRowPickedReadsTheirSharingStateFromTheServer() {
        Accounts me = Accounts.fresh().member();
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        // Sharing on (device bits 1 and 2), notifications off (4 and 16 set, 32 clear).
        Accounts.call(friend, "POST", "api/user/profile", "pos_acl=2&device_pos_acl=23");
        me.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The friend's row in the contacts sheet, tapped; then their marker.
        waitFor(() -> main.viewModel.indexOfSession(friend.uid) != -1);
        main.viewModel.recentItems.get(main.viewModel.indexOfSession(friend.uid)).clickCommand.execute();
        waitFor(() -> markers(main).findMarker(0, friend.uid) != null);
        markers(main).findMarker(0, friend.uid).getView().performClick();
        waitFor(() -> "".equals(ReflectionHelpers.getField(main, "selectedSessionId")));
        assertEquals("", ReflectionHelpers.getField(main, "selectedSessionId"));

        // No "location turned off" or "temporarily offline" warning; the update icon tells of the
        // notifications.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MapPermissionDismissDialog);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PartnerOfflineDialog);
        UserMarkerViewBinding marker = DataBindingUtil.getBinding(markers(main).findMarker(0, friend.uid).getView());
        assertEquals(View.VISIBLE, marker.updateIcon.getVisibility());
        marker.updateIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoNotificationDialog);
    }

    @Test
    public void theSelectedFriendIsRefreshedAtMostOnceInFiveSeconds() {
        Accounts me = Accounts.fresh().member();
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        MainActivity main = selectFriend(me.signIn(), friend);

        // The detail panel's refresh button (a bound view without an id).
        View refresh = ReflectionHelpers.getField(main.binding, "ivMapButton");
        friend.at(39.9200, 116.4100);
        refresh.performClick();
        waitFor(() -> latitude(main, friend) == 39.9200);
        assertEquals(39.9200, latitude(main, friend), 1e-6);

        // A second tap within the five seconds (past the one-second tap guard) fetches nothing.
        friend.at(39.9300, 116.4200);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        refresh.performClick();
        waitFor(() -> latitude(main, friend) == 39.9300);
        assertEquals(39.9200, latitude(main, friend), 1e-6);
    }

    @Test
    public void aZaimojiIsSentWithTheCountOfItsHoldAndAQuickTapAsOne() throws InterruptedException {
        Accounts me = Accounts.fresh().member();
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        MainActivity main = selectFriend(me.signIn(), friend);

        // Held about half a second: (held ms - 200) / 100 of the first emoji.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View emoji = ((ViewGroup) ((ViewGroup) main.binding.mapUserDetail.recyclerView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        emoji.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(500);
        emoji.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> faces(friend, me).size() > 0);
        String msg = faces(friend, me).get(0).getAsJsonObject().get("msg").getAsString();
        assertTrue(msg, msg.matches("ZAImoji_wow\\$[1-9]\\d?"));

        // Released at once: the receiver plays the single animation for a count of 1.
        emoji.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        emoji.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> faces(friend, me).size() > 1);
        assertEquals("ZAImoji_wow$1", faces(friend, me).get(1).getAsJsonObject().get("msg").getAsString());
    }

    @Test
    public void aNewerVersionIsOfferedButOnlyAnHttpsDownloadIsTaken() {
        Accounts.fresh().signIn();
        StubApi.start().release("1", "9.9.9", "Faster maps", new byte[]{'P', 'K', 3, 4});
        // All-files access, which the user grants in the settings as an app op.
        ShadowEnvironment.addExternalDir("sdcard");
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.uid, app.packageName, AppOpsManager.MODE_ALLOWED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getUpgradeDialog() != null && main.getUpgradeDialog().isShowing());
        DialogUpdateBinding dialog = ReflectionHelpers.getField(main.getUpgradeDialog(), "binding");
        assertEquals("Faster maps", dialog.titleView.getText().toString());

        // The stand-in serves the APK over plain http: the download is refused, the dialog stays
        // and tells why, and nothing is installed.
        main.getUpgradeDialog().confirmCommand.execute();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Only HTTPS update downloads are supported", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getUpgradeDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theRatingPromptComesAfterTwentyMinutesOnTheMainScreenAndCanBePutOff() {
        Accounts.fresh().signIn();
        // A user since long ago (the prompt waits 12 hours from the first use).
        PrefsUtil.putLong("first_use_timestamp", 1);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty minutes on the main screen, second by second (the prompt's check runs each second).
        for (int second = 0; second < 21 * 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), main.getInviteDialog() != null && main.getInviteDialog().isShowing());

        main.getInviteDialog().laterCommand.execute();
        assertTrue(PrefsUtil.getLong("click_to_next_time") > 0);
    }

    /** The main screen with the friend's marker tapped: the detail panel shows them. */
    static MainActivity selectFriend(Accounts me, Accounts friend) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewModel.loadMapUsers(friend.uid);
        waitFor(() -> markers(main).findMarker(0, friend.uid) != null);
        markers(main).findMarker(0, friend.uid).getView().performClick();
        waitFor(() -> main.binding.mapUserDetail.getUser() != null);
        assertEquals(friend.uid, main.binding.mapUserDetail.getUser().getUid());
        return main;
    }

    static double latitude(MainActivity main, Accounts friend) {
        return markers(main).findMarker(0, friend.uid).getPosition().latitude;
    }

    static com.google.gson.JsonArray faces(Accounts to, Accounts from) {
        JsonObject data = Accounts.call(to, "GET", "api/chat/face", "fuid=" + from.uid);
        return data.getAsJsonArray("faceChats");
    }

    static JsonObject myLocator(Accounts me) {
        return Accounts.call(me, "GET", "api/iot/my_iot", "").getAsJsonArray("list").get(0).getAsJsonObject();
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
