/*
 * Robolectric tests for the track playback screens (NewTrackActivity and NewTrackMapboxActivity)
 * showing a friend's positions, and for the track list and detail screens they open. Each test
 * signs in a member, befriends an account placed with at(), and may post more points with explicit
 * timestamps in seconds; the screen gets the friend's uid as the "uid" extra. Markers are read by
 * reflection from "markerManager" or "markers" and polled with MainActivityTest.waitFor until the
 * asynchronous load has filled them. placeName and route search the list screen's views and items
 * for the row under test.
 */
package com.draririo.app.ui.new_track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.draririo.app.databinding.TrackMarkerViewBinding;
import com.draririo.app.entity.app.TrackPointEntity;
import com.draririo.app.map.MapMarker;
import com.draririo.app.map.MarkerManager;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.main.activity.MainActivityTest;
import com.draririo.app.ui.track.TrackActivity;
import com.draririo.app.ui.track.TrackDetailActivity;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.viewmodel.track.TrackItemViewModel;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class NewTrackActivityTest {

    @Test
    public void todaysPointsArePlayedBackAndTheListOpensTheRouteOnItsOwnMap() {
        Accounts me = Accounts.fresh().member().signIn();
        Accounts friend = Accounts.fresh().befriend(me).at(31.2397, 121.4998);
        // A second point of the day, some seconds earlier (the markers are keyed by their time in seconds).
        Accounts.call(friend, "POST", "api/user/pos", "lat=31.2317&lng=121.4751&accuracy=30&coordinate=GCJ&time="
                + (System.currentTimeMillis() / 1000 - 5));
        // Taken after both points are posted, so waiting for the clock to pass this second
        // guarantees the newest point lies before the current second.
        long posted = System.currentTimeMillis() / 1000;

        NewTrackActivity track = Robolectric.buildActivity(NewTrackActivity.class,
                new Intent().putExtra("uid", friend.uid)).setup().get();
        MarkerManager markers = ReflectionHelpers.getField(track, "markerManager");
        // Two markers of type 2 appear, one for each point posted above.
        MainActivityTest.waitFor(() -> markers.getMarkersByType(2).size() == 2);
        assertEquals(2, markers.getMarkersByType(2).size());

        // The list button starts TrackActivity for the same friend, checked by the class and the
        // "uid" extra.
        track.viewModel.uiEvents.listClickEvent.call();
        Intent list = shadowOf(track).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(friend.uid, list.getStringExtra("uid"));

        // For a member the list holds the day's route; its row opens it on a map of its own. The list asks for
        // the points before the current second, so it opens once the second of the newest point is over.
        MainActivityTest.waitFor(() -> System.currentTimeMillis() / 1000 > posted);
        TrackActivity tracks = Robolectric.buildActivity(TrackActivity.class, list).setup().get();
        // route returns null until the list items load, so it is polled before clickCommand is
        // used.
        MainActivityTest.waitFor(() -> route(tracks) != null);
        route(tracks).clickCommand.execute();
        Intent detail = shadowOf(tracks).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), detail.getComponent().getClassName());
        TrackDetailActivity shown = Robolectric.buildActivity(TrackDetailActivity.class, detail).setup().get();
        // The detail screen draws the route as a single polyline.
        MainActivityTest.waitFor(() -> shown.binding.mapView.getMap().getPolylines().size() == 1);
        assertEquals(1, shown.binding.mapView.getMap().getPolylines().size());
    }

    @Test
    public void playbackEndsOnTheLastPointAndPlaysAgain() {
        Accounts me = Accounts.fresh().member().signIn();
        Accounts friend = Accounts.fresh().befriend(me).at(31.2397, 121.4998);
        // As in the test above, a second point five seconds earlier gives the playback two points
        // to run through.
        Accounts.call(friend, "POST", "api/user/pos", "lat=31.2317&lng=121.4751&accuracy=30&coordinate=GCJ&time="
                + (System.currentTimeMillis() / 1000 - 5));
        NewTrackActivity track = Robolectric.buildActivity(NewTrackActivity.class,
                new Intent().putExtra("uid", friend.uid)).setup().get();
        MarkerManager markers = ReflectionHelpers.getField(track, "markerManager");
        MainActivityTest.waitFor(() -> markers.getMarkersByType(2).size() == 2);

        track.viewModel.uiEvents.playEvent.call();
        // playing is set as soon as the play event is handled, before any step of the playback
        // runs.
        assertTrue(ReflectionHelpers.getField(track, "playing"));
        // Polls until the run ends on its own; the field is boxed, hence the cast to boolean.
        MainActivityTest.waitFor(() -> !(boolean) ReflectionHelpers.getField(track, "playing"));
        assertFalse(ReflectionHelpers.getField(track, "playing"));
        List<MapMarker> points = markers.getMarkersByType(2);
        // After the run, only the marker of the last point is in the locked state; the first one
        // is released.
        assertFalse(((TrackMarkerViewBinding) DataBindingUtil.getBinding(points.get(0).getView())).getLocked());
        assertTrue(((TrackMarkerViewBinding) DataBindingUtil.getBinding(points.get(1).getView())).getLocked());

        // Play again starts a new run instead of pausing the finished one.
        track.viewModel.uiEvents.playEvent.call();
        assertTrue(ReflectionHelpers.getField(track, "playing"));
    }

    @Test
    public void onMapboxAnotherDayShowsOnlyThatDaysPoints() {
        Accounts me = Accounts.fresh().member().signIn();
        Accounts friend = Accounts.fresh().befriend(me).at(31.2397, 121.4998);
        // 86400 seconds earlier is exactly one day before, so this point belongs to the previous
        // day and not to today.
        Accounts.call(friend, "POST", "api/user/pos", "lat=31.2317&lng=121.4751&accuracy=30&coordinate=GCJ&time="
                + (System.currentTimeMillis() / 1000 - 86400));
        NewTrackMapboxActivity track = Robolectric.buildActivity(NewTrackMapboxActivity.class,
                new Intent().putExtra("uid", friend.uid)).setup().get();
        List<MapMarker> markers = ReflectionHelpers.getField(track, "markers");
        // Today holds only the point set with at(), so one marker is shown.
        MainActivityTest.waitFor(() -> markers.size() == 1);

        // Yesterday holds one point as well; its bar and markers hold that point alone.
        track.viewModel.uiEvents.previousDayEvent.call();
        // The previous day's point lies at longitude 121.4751 and today's at 121.4998, so a last
        // marker below 121.48 shows the previous day has replaced today's.
        MainActivityTest.waitFor(() -> ((TrackPointEntity) markers.get(markers.size() - 1).getTag()).getLng() < 121.48);
        // The bar's maximum is 1 with the single point of that day, and no marker of today is left
        // over.
        assertEquals(1, track.binding.seekBar.getMax());
        assertEquals(1, markers.size());
    }

    @Test
    public void onMapboxADayWithoutPointsLeavesNoneOfThePreviousDay() {
        Accounts me = Accounts.fresh().member().signIn();
        Accounts friend = Accounts.fresh().befriend(me).at(31.2397, 121.4998);
        // Only the at() point exists, so the previous day has no points at all.
        NewTrackMapboxActivity track = Robolectric.buildActivity(NewTrackMapboxActivity.class,
                new Intent().putExtra("uid", friend.uid)).setup().get();
        List<MapMarker> markers = ReflectionHelpers.getField(track, "markers");
        MainActivityTest.waitFor(() -> markers.size() == 1);

        track.viewModel.uiEvents.previousDayEvent.call();
        // A maximum of 0 marks the empty day as loaded; the checks below then run on its result.
        MainActivityTest.waitFor(() -> track.binding.seekBar.getMax() == 0);
        assertEquals(0, track.binding.seekBar.getMax());
        assertTrue(markers.isEmpty());
        // No marker view remains as a child of the map view, and the circle annotations read by
        // reflection from "circleManager" are cleared as well.
        assertEquals(0, track.binding.mapView.getChildCount());
        CircleAnnotationManager circles = ReflectionHelpers.getField(track, "circleManager");
        assertTrue(circles.getAnnotations().isEmpty());
    }

    @Test
    public void onMapboxTheTrackListNamesThePlacesFromMapbox() {
        Accounts me = Accounts.fresh().member().signIn();
        Accounts friend = Accounts.fresh().befriend(me).at(31.2397, 121.4998);
        long posted = System.currentTimeMillis() / 1000;
        // Stored before the screens are built, so the list screen uses Mapbox for its place names.
        PrefsUtil.putString("map_manu", "MAPBOX");

        NewTrackMapboxActivity track = Robolectric.buildActivity(NewTrackMapboxActivity.class,
                new Intent().putExtra("uid", friend.uid)).setup().get();
        track.viewModel.uiEvents.listClickEvent.call();
        Intent list = shadowOf(track).getNextStartedActivity();
        // Same rule as in the first test: the list asks for points before the current second, so
        // it is opened once the second of the posted point is over.
        MainActivityTest.waitFor(() -> System.currentTimeMillis() / 1000 > posted);
        TrackActivity tracks = Robolectric.buildActivity(TrackActivity.class, list).setup().get();
        // The row's place name comes from Mapbox's reverse geocoding (its address format), not AMap's.
        MainActivityTest.waitFor(() -> placeName(tracks.binding.recyclerView) != null);
        // The full name in Mapbox's comma-separated form, from street to city.
        assertEquals("世纪大道1号, 陆家嘴街道, 浦东新区, 上海市", placeName(tracks.binding.recyclerView));
    }

    /**
     * Depth-first search of the view tree; it returns the text of the first TextView starting with
     * the expected street, or null when no view matches, including views that are neither a
     * TextView nor a ViewGroup.
     */
    static String placeName(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("世纪大道")) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof check in the loop condition ends the loop at once for plain views, so
        // only ViewGroups have their children searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String name = placeName(((ViewGroup) view).getChildAt(i));
            if (name != null) return name;
        }
        return null;
    }

    /**
     * Returns the first TrackItemViewModel among the list's items, skipping items of other types,
     * or null while none has loaded.
     */
    static TrackItemViewModel route(TrackActivity tracks) {
        for (Object item : tracks.viewModel.items) {
            if (item instanceof TrackItemViewModel) return (TrackItemViewModel) item;
        }
        return null;
    }
}
