/*
 * Robolectric tests of SplashActivity: where it routes by account and preference state, its
 * splash-ad path when the ad service returns no ad, and the deep-link data it stores. nextAfter
 * builds a splash, advances the main looper by a given time and returns the class of the first
 * activity started. registeredUser logs a new account in on the API stub and stores its profile in
 * that uid's database. Routing depends on intro, guide and map preferences set beforehand.
 * Deep-link storage is tested only with "has_agree" set.
 */
package com.draririo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.draririo.app.TestAccount;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.ui.login.activity.SelfStartStatementActivity;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainHuaweiMapActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.AdLoader;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.view.LoadingDialog;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import event.AppConstants;

/** Launch routing of the splash by account state, its ad (the ad service answers "no ad") and deep links. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * As an instance field this runs once per test instance, so StubApi.start has run before every
     * test body.
     */
    private final ApiStubServer server = StubApi.start();

    /**
     * If nothing has been started within ms, getNextStartedActivity returns null and getComponent
     * throws, so a route that needs more time fails here instead of returning null.
     */
    private String nextAfter(long ms, Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private void registeredUser() throws Exception {
        // The phone number ends in a random 1000 to 9998, so repeated runs use fresh accounts. The
        // login reply is parsed as the app's UserEntity.
        UserEntity user = new Gson().fromJson(TestAccount.loginUser(server, "1370000" + (int) (1000 + Math.random() * 8999)), UserEntity.class);
        // The profile is stored with isnewer false, in the database opened for its uid, and
        // insertOrReplace overwrites any earlier row.
        user.setIsnewer(false);
        ZaiApp.initDatabase(user.getUid());
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(user);
    }

    @Test
    public void routesByAccountGuideAndMapProvider() throws Exception {
        // Each step adds one condition and each route is taken after 3000 ms. Intro shown only
        // leads to login. A stored user leads to the self-start statement. A completed guide leads
        // to MainActivity. "map_manu" set to MAPBOX or HUAWEI_MAP picks that map's main screen.
        LoginHelper.setIntroShown(true);
        assertEquals(LoginActivity.class.getName(), nextAfter(3000, null));
        registeredUser();
        assertEquals(SelfStartStatementActivity.class.getName(), nextAfter(3000, null));
        LoginHelper.setGuideConfigComplete(true);
        assertEquals(MainActivity.class.getName(), nextAfter(3000, null));
        PrefsUtil.putString("map_manu", "MAPBOX");
        assertEquals(MainMapboxActivity.class.getName(), nextAfter(3000, null));
        PrefsUtil.putString("map_manu", "HUAWEI_MAP");
        assertEquals(MainHuaweiMapActivity.class.getName(), nextAfter(3000, null));
    }

    @Test
    public void leavingDuringTheWaitOpensNoPageAfterwards() {
        LoginHelper.setIntroShown(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity is taken through pause, stop and destroy before the 3 s
        // delay runs out, so the delayed route must start nothing.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void noAdGoesOnAtOnceAndClosesTheLoading() throws Exception {
        // Consent, intro, guide and a stored user together lead to the splash-ad path. A wait of 0
        // ms is enough because the no-ad reply moves on at once.
        PrefsUtil.putBoolean("has_agree", true);
        LoginHelper.setIntroShown(true);
        LoginHelper.setGuideConfigComplete(true);
        registeredUser();
        // a consented non-member gets the splash ad; "no ad" moves on without the 3 s wait
        assertEquals(MainActivity.class.getName(), nextAfter(0, null));

        // Any host activity works for AdLoader. Loading a "reward" ad shows a LoadingDialog, and
        // one idle of the main looper, with the no-ad reply, dismisses it.
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        new AdLoader(screen).loadAd("reward", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void deepLinkDataIsStoredAfterConsent() {
        PrefsUtil.putBoolean("has_agree", true);
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The clipboard holds "data#code" text. Only the part before '#' ("inv42") is used, and
        // only after the 1 s delay.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "inv42#c0de"));
        // The link's "data" query parameter ("fromlink") is stored during setup, before the
        // clipboard is read.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?data=fromlink"))).setup();
        assertEquals("fromlink", PrefsUtil.getString("deep_link_data"));
        // the clipboard's "data#code" is read a second later
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The clipboard value then replaces the link's value, and the install-parameters flag is
        // set.
        assertEquals("inv42", PrefsUtil.getString("deep_link_data"));
        assertTrue(PrefsUtil.getBoolean(AppConstants.KEY_HAS_GET_INSTALL_PARAMS));
    }

    @Test
    public void clipboardTextWithoutTheSeparatorIsNoDeepLink() {
        PrefsUtil.putBoolean("has_agree", true);
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Text with no '#' stores nothing, so "deep_link_data" reads back as an empty string.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see you at eight"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("", PrefsUtil.getString("deep_link_data"));
    }
}
