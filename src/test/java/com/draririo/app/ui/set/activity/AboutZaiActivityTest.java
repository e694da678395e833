/*
 * Robolectric tests for AboutZaiActivity: the terms page, the ad personalisation switch, logout,
 * and account closing with its captcha step, which depends on the signed-in user's area code.
 * Screens.signedIn sets up the account, each row is run through a numbered command on the view
 * model, and the dialog it opens is reached with ShadowDialog.getLatestDialog and confirmed. After
 * the captcha, the screen starts LogoffActivity, which asks the stub server for an SMS code that
 * the test types back in.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.draririo.app.R;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.SlideBridge;
import com.draririo.app.view.CustomDialog;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutZaiActivityTest {

    @Test
    public void termsOpenInTheWebScreenAndAdPersonalisationIsKept() {
        Screens.signedIn(Screens.mobile());
        AboutZaiActivity screen = Robolectric.buildActivity(AboutZaiActivity.class).setup().get();

        // secondCommand opens the terms; the intent it starts is used to build the web screen.
        screen.viewModel.secondCommand.execute();
        Intent next = shadowOf(screen).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals(screen.getString(R.string.user_terms), page.binding.title.getText().toString());
        // The web view must have loaded exactly the URL passed in the intent's EXTRA_URL extra.
        assertEquals(next.getStringExtra(WebviewActivity.EXTRA_URL), shadowOf((WebView) page.binding.webView).getLastLoadedUrl());

        // The switch starts checked; one click turns it off and stores false under
        // "adscope_support_personalized".
        assertTrue(screen.binding.adSwitchButton.isChecked());
        screen.binding.adSwitchButton.performClick();
        // The default passed is true, so the assertion also fails when the click stores nothing.
        assertFalse(PrefsUtil.getBooleanOrDefault("adscope_support_personalized", true));
    }

    @Test
    public void confirmedLogoutSignsOut() {
        Screens.signedIn(Screens.mobile());
        AboutZaiActivity screen = Robolectric.buildActivity(AboutZaiActivity.class).setup().get();

        // seventhCommand asks for confirmation first; the logout runs only once the dialog's
        // positive command is executed.
        screen.viewModel.seventhCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();

        // After logout, the stored account uid is the empty string.
        assertEquals("", NimAccountStore.getUid());
        // The login screen is started through the application context, so it is read from the
        // application's shadow and not from the screen's.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoffAfterCaptchaAndSmsCodeClosesTheAccount() {
        String mobile = Screens.mobile();
        Screens.signedIn(mobile);
        AboutZaiActivity screen = Robolectric.buildActivity(AboutZaiActivity.class).setup().get();

        // sixthCommand begins account closing; the confirmation dialog must be accepted before any
        // captcha is shown.
        screen.viewModel.sixthCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();
        // +86 goes through the slider captcha page; its script hands the slide result to the bridge.
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((SlideBridge) shadowOf((WebView) captcha.findViewById(R.id.webView)).getJavascriptInterface("testInterface"))
                .getSlideData("{\"nc_token\":\"n\",\"sessionid\":\"s\",\"sig\":\"g\"}");
        // The captcha result is handled asynchronously, so the test polls until the screen starts
        // the next activity.
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogoffActivity.class.getName(), next.getComponent().getClassName());

        LogoffActivity logoff = Robolectric.buildActivity(LogoffActivity.class, next).setup().get();
        // The stub server records each SMS code it sends; the poll waits until LogoffActivity has
        // asked for one.
        Screens.until(() -> StubApi.start().lastSmsCode(mobile) != null);
        // Entering the code is enough: no submit command runs, so the screen acts on the text as
        // soon as it is set.
        Screens.firstEditText(logoff.binding.msgCodeView).setText(StubApi.start().lastSmsCode(mobile));

        // Closing the account signs it out, which empties the stored uid.
        Screens.until(() -> "".equals(NimAccountStore.getUid()));
        assertEquals("", NimAccountStore.getUid());
        // The server has closed the account: signing in with the number again is refused.
        assertThrows(IllegalStateException.class, () -> Accounts.register(mobile));
    }

    @Test
    public void outsideChinaTheLogoffCodeFollowsHCaptcha() {
        String mobile = Screens.mobile();
        Screens.signedIn(mobile);
        UserEntity user = LoginHelper.getCurrentUser();
        // The user is saved again through the DAO so that the screen, built next, reads area code
        // "1".
        user.setCcode("1");
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(user);
        AboutZaiActivity screen = Robolectric.buildActivity(AboutZaiActivity.class).setup().get();

        screen.viewModel.sixthCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // On this route the intent carries a non-empty EXTRA_H_RESPONSE instead of going through
        // the slider page.
        assertFalse(next.getStringExtra(LogoffActivity.EXTRA_H_RESPONSE).isEmpty());

        // Building the screen alone is enough for the SMS code to be requested.
        Robolectric.buildActivity(LogoffActivity.class, next).setup();
        Screens.until(() -> StubApi.start().lastSmsCode(mobile) != null);
        assertNotNull(StubApi.start().lastSmsCode(mobile));
    }

    @Test
    public void anAreaCodeThatOnlyContains86IsNotTreatedAsChina() {
        Screens.signedIn(Screens.mobile());
        UserEntity user = LoginHelper.getCurrentUser();
        // "886" contains "86", yet this area code must take the same route as "1", so the check
        // compares the whole code.
        user.setCcode("886");
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(user);
        AboutZaiActivity screen = Robolectric.buildActivity(AboutZaiActivity.class).setup().get();

        screen.viewModel.sixthCommand.execute();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // Same check as in the previous test: the hCaptcha response is present in the intent.
        assertFalse(shadowOf(screen).getNextStartedActivity().getStringExtra(LogoffActivity.EXTRA_H_RESPONSE).isEmpty());
    }
}
