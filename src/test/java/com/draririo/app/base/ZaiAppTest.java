/*
 * Three tests of ZaiApp's start and of its lifecycle tracking. The first logs in through ApiClient
 * against the server StubApi starts, opens and stops a screen, and checks that coming forward
 * fetched a launch config that cleared show_ad and that stopping set inBackground. The other two
 * run under ConsentedApp. One sends a friend request after a stop and restart and expects the
 * request screen to start; the other checks that the SDKs and push were set up during onCreate.
 */
package com.draririo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.http.HttpResult;
import com.draririo.app.http.ApiClient;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.task.SyncTaskQueue;
import com.draririo.app.ui.PermissionRequestActivity;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.main.activity.FriendRequestActivity;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.netease.nimlib.standin.NimServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The process start after consent, and its foreground and background tracking (ZaiApp's activity callbacks). */
@RunWith(RobolectricTestRunner.class)
public class ZaiAppTest {

    @Test
    public void comingToTheForegroundLoadsTheLaunchConfigAndLeavingMarksTheBackground() throws Exception {
        ApiStubServer server = StubApi.start();
        String phone = "13900000123";
        // Asking for an SMS code makes the server keep one, which lastSmsCode returns for the
        // login call.
        ApiClient.apiService.getLoginSmsCode(phone).blockingFirst();
        HttpResult<UserEntity> login = ApiClient.apiService
                .loginUser("86", phone, server.lastSmsCode(phone), "", "", "", "0").blockingFirst();
        // Storing the logged-in uid and token makes later app requests go out as this user.
        NimAccountStore.setUid(login.getData().getUid());
        NimAccountStore.setToken(login.getData().getToken());
        PrefsUtil.putBoolean("has_agree", true);
        // show_ad is set true first so the test can see the server's launch config overwrite it.
        PrefsUtil.putBoolean("show_ad", true);

        ActivityController<PermissionRequestActivity> screen = Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        assertFalse(ZaiApp.getInstance().inBackground);
        // Polls at most 50 times, each a 50 ms sleep plus 50 ms of looper time, and stops as soon
        // as show_ad turns false.
        for (int i = 0; i < 50 && PrefsUtil.getBoolean("show_ad"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // the launch config of the server (no ads for this user) replaced the stored flag
        assertFalse(PrefsUtil.getBoolean("show_ad"));

        // Pausing and stopping the only activity leaves no screen in front.
        screen.pause().stop();
        assertTrue(ZaiApp.getInstance().inBackground);
    }

    /** A process whose user agreed earlier (the flag is stored before the application starts). */
    public static class ConsentedApp extends ZaiApp {
        @Override
        public void onCreate() {
            // The helpers are initialised and consent is stored before super.onCreate runs, so
            // ZaiApp starts as a consented process. Resetting UMConfigure.initialized means the
            // third test sees the flag set by this start, not by an earlier one.
            UiUtils.init(this);
            PrefsUtil.putBoolean("has_agree", true);
            UMConfigure.initialized = false;
            super.onCreate();
        }
    }

    @Test
    @Config(application = ConsentedApp.class)
    public void aFriendRequestAfterAReturnToTheForegroundOpensTheRequestScreen() {
        // The request queue lives as long as the JVM; a request screen an earlier test left open holds it.
        ReflectionHelpers.setStaticField(SyncTaskQueue.class, "instance", null);
        // The first account becomes the signed-in user. The second stays signed out and only sends
        // the request.
        Accounts me = Accounts.fresh().signIn();
        Accounts other = Accounts.fresh();
        ActivityController<PermissionRequestActivity> screen = Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        // A stop followed by start and resume counts as a return to the foreground.
        screen.pause().stop();
        screen.start().resume();
        // past the scan of stored requests that a return to the foreground runs
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The friend request goes from the other account to the signed-in one, and idling the main
        // looper runs what its delivery posts.
        NimServer.sendAddFriendRequest(other.uid, me.uid, "");
        ShadowLooper.idleMainLooper();
        // Returns the earliest recorded activity start not yet taken.
        Intent request = app.getNextStartedActivity();
        assertEquals(FriendRequestActivity.class.getName(), request.getComponent().getClassName());
    }

    @Test
    @Config(application = ConsentedApp.class)
    public void consentedProcessStartsTheSdksAndRegistersPush() {
        ZaiApp app = ZaiApp.getInstance();
        assertTrue(app instanceof ConsentedApp);
        assertTrue(UMConfigure.initialized);
        // pushAvailable and a non-empty device id together show that push registration finished
        // while the application was being created.
        assertTrue(app.pushAvailable);
        assertFalse(PushServiceFactory.getCloudPushService().getDeviceId().isEmpty());
    }
}
