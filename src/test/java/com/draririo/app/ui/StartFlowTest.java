/*
 * Robolectric tests of the first start on a fresh install. They cover ZaiApp's state before
 * consent, the splash's timed hand-off to IntroActivity, both consent buttons, skipping the intro,
 * and the intro's demo login against the API stub. splashToIntro brings each later test to an
 * IntroActivity with the consent dialog on top. The @Before reset makes every test begin with
 * analytics not fully initialized.
 */
package com.draririo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.http.ApiClient;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.ui.login.activity.UserNameSetActivity;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start on a fresh install: application, splash, consent, intro and its demo login. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @org.junit.Before
    public void freshProcess() {
        // the analytics stand-in keeps its state in statics, which outlive one test's process
        UMConfigure.initialized = false;
    }

    /**
     * The hand-off time is pinned from both sides: nothing is started after 2900 ms, but
     * IntroActivity is started after 200 ms more (3100 in all). The splash finishes, and the intro
     * is built from the very intent it sent.
     */
    private IntroActivity splashToIntro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(IntroActivity.class, next).setup().get();
    }

    @Test
    public void processStartsWithoutTheSdksUntilConsent() {
        // Before any activity runs, the Robolectric application is the ZaiApp singleton and
        // UiUtils' context. Analytics is only pre-initialized, a first-use timestamp above zero is
        // stored, and inBackground is true.
        ZaiApp app = (ZaiApp) RuntimeEnvironment.getApplication();
        assertSame(app, ZaiApp.getInstance());
        assertSame(app, UiUtils.getContext());
        assertTrue(UMConfigure.preInitialized);
        assertFalse(UMConfigure.initialized);
        assertTrue(PrefsUtil.getLong("first_use_timestamp") > 0);
        assertTrue(app.inBackground);
    }

    @Test
    public void freshInstallShowsSplashThenTheConsentOnTheIntro() {
        IntroActivity intro = splashToIntro();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof IntroDialog);
        assertTrue(consent.isShowing());
        // The intro holds three pages, and ActivityStack reports it as the current activity while
        // the consent dialog shows.
        assertEquals(3, intro.viewModel.pages.size());
        assertSame(intro, ActivityStack.getInstance().currentActivity());
    }

    @Test
    public void acceptingStoresConsentStartsTheSdksAndLeavesTheIntro() {
        IntroActivity intro = splashToIntro();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Agreeing runs posted work, so the looper is idled. The dialog then closes, "has_agree"
        // is stored, analytics is fully initialized and the crash reporter has an app id.
        consent.findViewById(R.id.agree_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(consent.isShowing());
        assertTrue(PrefsUtil.getBoolean("has_agree"));
        assertTrue(UMConfigure.initialized);
        assertNotNull(CrashReport.appId);
        // skipping the intro goes on to login and is remembered
        intro.findViewById(R.id.tv_skip).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LoginHelper.isIntroNeeded());
    }

    @Test
    public void decliningKeepsTheAppFromGoingOn() {
        IntroActivity intro = splashToIntro();
        // Declining finishes the intro, starts nothing and leaves "has_agree" false.
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(intro.isFinishing());
        assertFalse(PrefsUtil.getBoolean("has_agree"));
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void demoLoginOnTheIntroSignsInAndOpensTheNameSetup() throws Exception {
        ApiStubServer server = StubApi.start();
        IntroActivity intro = splashToIntro();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
        String phone = "1310000" + (int) (1000 + Math.random() * 8999);
        // Requesting a code makes the stub server hold one for this phone. blockingFirst waits for
        // the reply, and lastSmsCode reads the code back for the login.
        ApiClient.apiService.getLoginSmsCode(phone).blockingFirst();
        // the sign-in connects MQTT: Paho's client binds its service, which Robolectric hands over here
        MqttService paho = Robolectric.setupService(MqttService.class);
        shadowOf(intro.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(intro, MqttService.class), paho.onBind(new Intent()));
        intro.viewModel.login(phone, server.lastSmsCode(phone), "0");
        Intent next = null;
        // The login reply comes from other threads, so the loop sleeps 20 ms and idles the looper
        // up to 500 times (10 s of sleeps) until the intro starts its next screen.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(intro).getNextStartedActivity();
        }
        assertEquals(UserNameSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, LoginHelper.getCurrentUser().getMobile());
        assertTrue(intro.isFinishing());
    }
}
