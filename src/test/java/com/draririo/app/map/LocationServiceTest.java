/*
 * Runs the background location flow end to end under Robolectric against the test server from
 * StubApi.start(): LocationManager2 sends start intents to LocationService, fixes are fed in
 * through the shadow LocationManager, and the server's position list is polled to see what
 * arrived. setUp signs in a new account, opens its database, grants location permissions, enables
 * GPS and marks the network online; setOnline toggles the internet capability to exercise the
 * kept-fix path through the unuploaded-location table. fix() advances the main looper clock and a
 * private fix time together so fixes carry spaced, increasing times. Other tests call
 * recordLocation and uploadLocation on LocationManager2 directly to check the jump filter and that
 * kept fixes go out once.
 */
package com.draririo.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import com.draririo.app.TestAccount;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.POIPointEntity;
import com.draririo.app.util.PrefsUtil;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import androidx.work.impl.WorkManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Background location: LocationManager2 starts LocationService, the service takes the device's
 * fixes through the AMap client, and recorded fixes reach api/user/pos; while offline they are
 * kept and go out later through api/user/pos_batch. Entering a point of the location reminders
 * (poi_pos_list) is reported with the position.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private final ApiStubServer server = StubApi.start();
    private Application app;
    private LocationManager locationManager;
    private String uid;
    /**
     * Time in ms given to the next simulated fix; fix() advances it by the same seconds it moves
     * the looper clock.
     */
    private long fixTime;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singleton outlives a test's application; each test starts from a new one.
        ReflectionHelpers.setStaticField(LocationManager2.class, "instance", null);
        // Background location is granted too, since the service records fixes outside any screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PrefsUtil.putBoolean("has_agree", true);
        // "1380000" plus a number from 1000 to 9998 makes eleven digits, e.g. a draw of 0.5 gives
        // 1000 + 4499.5, truncated to 5499, so "13800005499".
        uid = TestAccount.login(server, "1380000" + (int) (1000 + Math.random() * 8999));
        ZaiApp.initDatabase(uid);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Online is set explicitly since a previous test may have left the network offline.
        setOnline(true);
        fixTime = System.currentTimeMillis();
    }

    @Test
    public void startedSamplingUploadsTheThirdFix() throws Exception {
        LocationManager2.getInstance(app).startLocation(true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        assertEquals("start", started.getStringExtra("action"));

        // Robolectric does not run a started service itself, so the recorded start intent is used
        // to build and start it here.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        waitFor(() -> service.amapStarted);
        // A sampling run records its third fix; fixes 500 m apart pass the stationary policy.
        fix(31.2300, 121.4700, 5);
        // Each step of 0.0045 degrees of latitude is about 500 m.
        fix(31.2345, 121.4700, 5);
        fix(31.2390, 121.4700, 5);
        waitFor(() -> hasPosition(31.2390));
        // Besides the upload, the fix is stored in the local location table of this account's
        // database.
        assertTrue(ZaiApp.getInstance().getDaoSession().getLocateEntityDao().count() >= 1);
    }

    @Test
    public void offlineFixesAreKeptAndSentWithTheNextUpload() throws Exception {
        Intent route = new Intent(app, LocationService.class);
        route.putExtra("action", "start");
        // A route-capture start without the foreground flag, sent directly rather than through
        // LocationManager2.
        route.putExtra("routeCapture", true);
        route.putExtra("foreground", false);
        LocationService service = Robolectric.buildService(LocationService.class, route).create().startCommand(0, 1).get();
        waitFor(() -> service.amapStarted);

        setOnline(false);
        fix(30.5001, 114.3001, 25);
        // While offline the fix goes into the unuploaded table and not to the server.
        waitFor(() -> ZaiApp.getInstance().getDaoSession().getLocateUnUploadEntityDao().count() == 1);
        assertTrue(!hasPosition(30.5001));

        setOnline(true);
        fix(30.5101, 114.3101, 25);
        // The next online fix goes out along with the kept one, after which the unuploaded table
        // drains to zero.
        waitFor(() -> hasPosition(30.5101) && hasPosition(30.5001));
        waitFor(() -> ZaiApp.getInstance().getDaoSession().getLocateUnUploadEntityDao().count() == 0);
    }

    @Test
    public void enteringAReminderPointIsReported() throws Exception {
        // A single reminder point at exactly the coordinates the fixes will report; the pidID is
        // made distinct by the account uid.
        PrefsUtil.putString("poi_pos_list", "[{\"pidID\":\"p" + uid + "\",\"name\":\"home\",\"lat\":30.6001,\"lng\":104.0601,\"coordinate\":\"WGS\"}]");
        LocationManager2.getInstance(app).startLocation(true);
        LocationService service = Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        waitFor(() -> service.amapStarted);
        // Three fixes 5 s apart at the point, so the sampling run reaches the fix it records.
        for (int i = 0; i < 3; i++) fix(30.6001, 104.0601, 5);
        waitFor(() -> hasPosition(30.6001));
        // The entered point is stored under last_poi_point and read back by name.
        assertEquals("home", PrefsUtil.getObject("last_poi_point", POIPointEntity.class).getName());
    }

    @Test
    public void aRequestedFixIsTakenAndSentByTheWorker() throws Exception {
        // Robolectric leaves the process names empty, so WorkManager took this for a secondary
        // process and ran no work; it starts anew for this test's application.
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowApplication.setProcessName(app.getPackageName());
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        // the server asked for the position (MQTT /user/pushkit/lbs): a one-time LocationWorker
        LocationManager2.getInstance(app).setOnceUpload(true);
        // The worker may begin listening at any time, so a fix is fed every 50 ms until the
        // position shows up on the server, for at most 15 s.
        long end = System.currentTimeMillis() + 15_000;
        while (!hasPosition(22.5401)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            fix(22.5401, 114.0501, 1);
            Thread.sleep(50);
        }
    }

    @Test
    public void aFixThatJumpsFarAwayAtOnceIsNotStored() throws Exception {
        LocationManager2 manager = LocationManager2.getInstance(app);
        long now = System.currentTimeMillis() / 1000;
        // Arguments here are a time in seconds, latitude, longitude, 20, 0, the coordinate system
        // and false.
        manager.recordLocation(now, 30.7001, 104.0001, 20, 0, "GCJ", false);
        // 20 km in five seconds is a glitch, not a move; an hour later the next fix is plausible.
        manager.recordLocation(now + 5, 30.8801, 104.0001, 20, 0, "GCJ", false);
        // 30.7031 is 0.003 degrees, about 330 m, from the first fix and an hour later, a plausible
        // move.
        manager.recordLocation(now + 3600, 30.7031, 104.0001, 20, 0, "GCJ", false);
        waitFor(() -> hasPosition(30.7001) && hasPosition(30.7031));
        // 0.18 degrees of latitude is about 20 km; covered in 5 s it is about 4 km/s, so that fix
        // is dropped.
        assertTrue(!hasPosition(30.8801));
    }

    @Test
    public void keptFixesGoOutOnceWhenTwoUploadsSucceedTogether() throws Exception {
        LocationManager2 manager = LocationManager2.getInstance(app);
        long now = System.currentTimeMillis() / 1000;
        setOnline(false);
        manager.uploadLocation("GCJ", now, 30.5201, 114.3201, 20, 0);
        // The offline upload is kept locally instead of sent.
        assertEquals(1, ZaiApp.getInstance().getDaoSession().getLocateUnUploadEntityDao().count());

        setOnline(true);
        manager.uploadLocation("GCJ", now + 5, 30.5211, 114.3211, 20, 0);
        // Two uploads in a row once online, each of which could carry the kept fix along with it.
        manager.uploadLocation("GCJ", now + 10, 30.5221, 114.3221, 20, 0);
        // Both replies are in before the main thread handles either.
        long end = System.currentTimeMillis() + 10_000;
        while (!(hasPosition(30.5211) && hasPosition(30.5221))) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Extra waits before and after the table drains give a duplicate batch upload time to
        // reach the server before counting.
        Thread.sleep(300);
        waitFor(() -> ZaiApp.getInstance().getDaoSession().getLocateUnUploadEntityDao().count() == 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one server entry at 30.5201 shows the kept fix went out only once.
        assertEquals(1, positionCount(30.5201));
    }

    private void fix(double lat, double lng, int secondsLater) {
        // Advancing the looper clock first runs timers due in that span and moves SystemClock,
        // which gives the fix its elapsed-realtime stamp below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsLater));
        fixTime += TimeUnit.SECONDS.toMillis(secondsLater);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy is always 20 m; the third argument of fix() is a delay, not an accuracy.
        location.setAccuracy(20);
        location.setTime(fixTime);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // The simulated fix is delivered to listeners through the main looper, so it is idled once
        // more.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is a network without the internet capability rather than no network at all.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private boolean hasPosition(double lat) {
        return positionCount(lat) > 0;
    }

    private int positionCount(double lat) {
        try {
            // The date range from 0 to 99999999999 covers every fix time the tests use, so all
            // positions of the account come back.
            JsonArray list = TestAccount.get(server, "api/user/pos/points?uid=" + uid + "&fromDate=0&toDate=99999999999").getAsJsonArray("posList");
            int count = 0;
            for (JsonElement p : list) {
                // Latitudes are compared within 1e-6 degrees, as the server's JSON doubles may not
                // match the sent value exactly.
                if (Math.abs(p.getAsJsonObject().get("lat").getAsDouble() - lat) < 1e-6) count++;
            }
            return count;
        } catch (Exception e) {
            // Wrapped as unchecked so the helper can be used inside BooleanSupplier lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most ten seconds, idling the main looper each pass so
        // main-thread callbacks can make the condition true.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
