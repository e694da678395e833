/*
 * Robolectric tests that open the main screen variant named by the stored "map_manu" preference
 * and check friend markers, a quick emoji tap, two deletions in a row and the notification prompt.
 * Each test makes fresh accounts on the test server and signs one in before the screen is built;
 * when the map choice matters, the screen is started through startedBySplash, so the splash's own
 * choice is checked first. Markers are read by reflection from the activity's "markersByUid" map,
 * and MainActivityTest.waitFor polls until the asynchronous loads have filled it.
 */
package com.draririo.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.draririo.app.databinding.ActivityMainMapboxBinding;
import com.draririo.app.map.MapMarker;
import com.draririo.app.ui.SplashActivity;
import com.draririo.app.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import event.MessageEvent;

/** The main screen the stored map choice (map_manu) opens at the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MapChoiceTest {

    @Test
    public void onMapboxAFriendsPositionIsAMarker() {
        Accounts me = Accounts.fresh();
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        me.signIn();
        // Written before the splash is built, because startedBySplash reads the choice through the
        // splash screen.
        PrefsUtil.putString("map_manu", "MAPBOX");

        // The intent returned by startedBySplash has already been checked to name
        // MainMapboxActivity, so the screen starts as the splash would start it.
        MainMapboxActivity main = Robolectric.buildActivity(MainMapboxActivity.class, startedBySplash(MainMapboxActivity.class)).setup().get();
        // Asks the view model for this friend's map data; the marker shows up later, which is why
        // the lookup below is polled and not read at once.
        main.viewModel.loadMapUsers(friend.uid);
        // The map is read once by reflection; the poll that follows relies on the activity putting
        // the marker into this same map instance.
        Map<String, MapMarker> markers = ReflectionHelpers.getField(main, "markersByUid");
        MainActivityTest.waitFor(() -> markers.get(friend.uid) != null);
        assertNotNull(markers.get(friend.uid));
    }

    @Test
    public void onMapboxAQuickZaimojiTapIsSentAsASingleOne() {
        // Frames only as the clock moves: the selected marker's spinner would draw endlessly.
        ShadowChoreographer.setPaused(true);
        // member() marks the signing-in account as a member before the screen opens.
        Accounts me = Accounts.fresh().member();
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        me.signIn();
        // Built without the splash intent, so the screen uses whatever map choice is stored.
        MainMapboxActivity main = Robolectric.buildActivity(MainMapboxActivity.class).setup().get();
        main.viewModel.loadMapUsers(friend.uid);
        Map<String, MapMarker> markers = ReflectionHelpers.getField(main, "markersByUid");
        MainActivityTest.waitFor(() -> markers.get(friend.uid) != null);
        // Clicking the marker selects the friend; the detail layout is bound to that user
        // asynchronously, hence the wait on getUser().
        markers.get(friend.uid).getView().performClick();
        ActivityMainMapboxBinding binding = ReflectionHelpers.getField(main, "mBinding");
        MainActivityTest.waitFor(() -> binding.mapUserDetailLayout.getUser() != null);

        // Released at once: the receiver plays the single animation for a count of 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Walks into the first row of the detail layout's emoji list, then its first child and
        // that child's first child, which is the emoji view that takes the touch.
        View emoji = ((ViewGroup) ((ViewGroup) binding.mapUserDetailLayout.recyclerView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // DOWN and UP are sent back to back at time 0, so no press time passes between them and
        // the press counts as a quick tap.
        emoji.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        emoji.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Polls until MainActivityTest.faces finds at least one emoji message between the two
        // accounts on the server.
        MainActivityTest.waitFor(() -> MainActivityTest.faces(friend, me).size() > 0);
        // The first message's "msg" holds the emoji name followed by "$" and the count, so a
        // single tap must end in "$1".
        assertEquals("ZAImoji_wow$1", MainActivityTest.faces(friend, me).get(0).getAsJsonObject().get("msg").getAsString());
    }

    @Test
    public void onMapboxAFriendDeletedWithoutAMarkerLeavesTheNextDeletionWorking() {
        // Paused for the same reason as in the previous test: the selected marker's spinner would
        // otherwise keep drawing.
        ShadowChoreographer.setPaused(true);
        Accounts me = Accounts.fresh().member();
        // Befriended but never given a position with at(), so this friend has a session but no
        // marker on the map.
        Accounts unplaced = Accounts.fresh().befriend(me);
        Accounts friend = Accounts.fresh().befriend(me).at(39.9087, 116.3975);
        me.signIn();
        MainMapboxActivity main = Robolectric.buildActivity(MainMapboxActivity.class).setup().get();
        // Both friends must be in the view model's sessions (indexOfSession returns -1 while
        // absent) before the deletions are posted; otherwise the test would not cover a deletion
        // that finds a session but no marker.
        MainActivityTest.waitFor(() -> main.viewModel.indexOfSession(unplaced.uid) != -1 && main.viewModel.indexOfSession(friend.uid) != -1);
        main.viewModel.loadMapUsers(friend.uid);
        Map<String, MapMarker> markers = ReflectionHelpers.getField(main, "markersByUid");
        MainActivityTest.waitFor(() -> markers.get(friend.uid) != null);

        // Both deleted, as the delete screen tells it; the first never had a position on the map.
        EventBus.getDefault().post(new MessageEvent(4, unplaced.uid));
        // Posted right after the deletion of the friend without a marker, so any failure left
        // behind by the first one would show here.
        EventBus.getDefault().post(new MessageEvent(4, friend.uid));
        // Runs the work the two events queued on the main looper before the marker map is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The marker of the second friend is gone, so handling the first deletion did not stop the
        // second one.
        assertNull(markers.get(friend.uid));
    }

    @Test
    public void onTheHuaweiMapTheNotificationPromptOpensTheSettings() {
        // signIn() returns the account, so it can be used later for the profile call.
        Accounts me = Accounts.fresh().signIn();
        PrefsUtil.putString("map_manu", "HUAWEI_MAP");
        // Location permissions are granted up front, so the notification prompt is the one that
        // shows when the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Notifications are switched off in the shadow NotificationManager; this is the condition
        // under which the prompt is expected.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);

        MainHuaweiMapActivity main = Robolectric.buildActivity(MainHuaweiMapActivity.class, startedBySplash(MainHuaweiMapActivity.class)).setup().get();
        // The prompt must already be showing once setup() returns.
        assertTrue(main.getNotifyDialog().isShowing());
        main.getNotifyDialog().confirmClick.execute();
        // Confirming must start the app's notification settings screen, checked by the intent's
        // action.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The screen also tells the server that notifications are off.
        MainActivityTest.waitFor(() -> Accounts.call(me, "GET", "api/user/profile", "").get("notification").getAsInt() == 0);
        // Read again after the poll so that a failure shows the actual value.
        assertEquals(0, Accounts.call(me, "GET", "api/user/profile", "").get("notification").getAsInt());
    }

    /** The screen the splash opens for the stored choice. */
    private static Intent startedBySplash(Class<?> expected) {
        // The splash is built with no extras, so the route it takes depends only on the stored
        // preference and the signed-in state.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the simulated main-looper clock by five seconds so that work the splash posts
        // with a delay runs and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails the calling test when the splash picked another screen, for example the Huawei
        // screen while the Mapbox one was expected.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
