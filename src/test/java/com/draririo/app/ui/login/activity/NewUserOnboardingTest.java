/*
 * Runs a new user's onboarding: name, birth date, avatar, invite code and the phone guide, plus
 * the invite-link flows. Accounts are made directly over HTTP through signUp. signInAsNewUser then
 * stores the session and user row, so any screen can be built on its own. Screens are chained with
 * next, which waits for the started intent, checks its class and builds that activity from it.
 * LoginActivityTest and GuidePagesTest reuse these helpers through static imports.
 */
package com.draririo.app.ui.login.activity;

import static com.draririo.app.ui.login.activity.LoginActivityTest.idle;
import static com.draririo.app.ui.login.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.draririo.app.R;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.dialog.ErrorInviteCodeDialog;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.stub.server.ApiStubServer;
import com.draririo.stub.server.StubApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class NewUserOnboardingTest {

    @Test
    public void newUserSetsProfileSkipsInviteAndGoesThroughTheGuideToTheMainScreen() throws Exception {
        // The session and the user row must exist before the first screen is built, since each
        // step is checked through LoginHelper.getCurrentUser.
        signInAsNewUser(newMobile());

        UserNameSetActivity name = Robolectric.buildActivity(UserNameSetActivity.class).setup().get();
        name.binding.nameInput.setText("Tess");
        name.binding.submitButton.performClick();
        UserBirthSetActivity birth = next(name, UserBirthSetActivity.class);
        // The nickname is already stored for the current user by the time the birth screen has
        // started.
        assertEquals("Tess", LoginHelper.getCurrentUser().getNickname());

        // The first box takes the year, the third the day.
        birth.binding.yearEditText.setText("1990");
        birth.binding.monthEditText.setText("05");
        birth.binding.dayEditText.setText("20");
        // One second of looper time lets the submit button's enabled state catch up with the three
        // fields.
        idle(1);
        assertTrue(birth.binding.submitTextView.isEnabled());
        birth.binding.submitTextView.performClick();
        UserHeadimgSetActivity avatar = next(birth, UserHeadimgSetActivity.class);
        // Month and day keep their leading zeros as typed, giving 1990-05-20.
        assertEquals("1990-05-20", LoginHelper.getCurrentUser().getBirthday());

        // Skip the avatar; with no deep link and an empty clipboard the invite code is asked for.
        ((View) ReflectionHelpers.getField(avatar.binding, "mboundView3")).performClick();
        EnterInviteCodeActivity invite = next(avatar, EnterInviteCodeActivity.class);
        // Leaving the avatar step clears the new-user flag.
        assertFalse(LoginHelper.getCurrentUser().getIsnewer());
        // "I don't have one" goes on to the guide.
        invite.binding.confirmButton.performClick();
        SelfStartStatementActivity statement = next(invite, SelfStartStatementActivity.class);

        // This device's ROM is none of the supported ones: the guide ends on the not-supported page.
        ((View) ReflectionHelpers.getField(statement.binding, "mboundView2")).performClick();
        // next fails unless the statement page's next view starts the not-supported page, which
        // only offers the way to the main screen.
        NotSupportPhoneActivity notSupported = next(statement, NotSupportPhoneActivity.class);
        notSupported.binding.actionView.performClick();
        // Both flags must be set once MainActivity has been started.
        assertEquals(MainActivity.class.getName(), started(notSupported).getComponent().getClassName());
        assertTrue(LoginHelper.isGuideConfigComplete());
        assertTrue(LoginHelper.isRegisteredUser());
    }

    @Test
    public void aBirthDateUnderFourteenAsksAndNoEndsTheSession() throws Exception {
        signInAsNewUser(newMobile());
        UserBirthSetActivity birth = Robolectric.buildActivity(UserBirthSetActivity.class).setup().get();
        // A 2020 birth date is under fourteen, so submitting shows a dialog instead of moving on.
        birth.binding.yearEditText.setText("2020");
        birth.binding.monthEditText.setText("01");
        birth.binding.dayEditText.setText("01");
        idle(1);
        birth.binding.submitTextView.performClick();
        idle(1);
        // The dialog's "no" ends the session and goes back to the login screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.negative_button).performClick();
        // After the negative button no account remains stored.
        assertFalse(LoginHelper.hasAccount());
    }

    @Test
    public void anInviteCodeLeadsToTheInviterWhoIsAddedAsAFriend() throws Exception {
        ApiStubServer server = StubApi.start();
        // Holds the inviter's uid, token and invite key at indexes 0, 1 and 2.
        String[] as = inviter(server);
        String key = as[2];
        signInAsNewUser(newMobile());

        EnterInviteCodeActivity invite = Robolectric.buildActivity(EnterInviteCodeActivity.class).setup().get();
        // An unknown code: the error dialog, and the screen stays.
        invite.binding.inviteCodeInput.setText("NOPE1");
        invite.binding.confirmButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorInviteCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        // The error dialog is dismissed and the looper idled before the real key is typed. The
        // second confirm must then start AddInviteFriendActivity.
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);
        invite.binding.inviteCodeInput.setText(key);
        invite.binding.confirmButton.performClick();
        AddInviteFriendActivity add = next(invite, AddInviteFriendActivity.class);
        // The inviter's nickname appears only after the add screen has loaded it, hence the wait.
        waitFor(() -> "Ivy".equals(((android.widget.TextView) ReflectionHelpers.getField(add.binding, "mboundView2")).getText().toString()));
        ((View) ReflectionHelpers.getField(add.binding, "mboundView4")).performClick();
        next(add, SelfStartStatementActivity.class);
        // The inviter has the request: accepting it succeeds.
        assertTrue(call(server, as, "POST", "api/friend/request", "fauid=" + NimAccountStore.getUid()).contains("\"code\":0"));
    }

    @Test
    public void anInviteCodeInTheClipboardLeadsStraightToTheInviter() throws Exception {
        String[] inviter = inviter(StubApi.start());
        signInAsNewUser(newMobile());
        ClipboardManager clipboard = (ClipboardManager) ZaiApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // With the key on the clipboard, skipping the avatar skips the invite-code screen and
        // passes the inviter's uid in the uid extra.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, inviter[2]));
        UserHeadimgSetActivity avatar = Robolectric.buildActivity(UserHeadimgSetActivity.class).setup().get();
        ((View) ReflectionHelpers.getField(avatar.binding, "mboundView3")).performClick();
        assertEquals(inviter[0], next(avatar, AddInviteFriendActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void theInviteLinkIsSharedBySmsWithTheUsersOwnKey() throws Exception {
        ApiStubServer server = StubApi.start();
        signInAsNewUser(newMobile());
        AddFriendActivity share = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((View) ReflectionHelpers.getField(share.binding, "thirdShareImageView")).performClick();
        Intent sms = started(share);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String url = sms.getStringExtra("sms_body");
        // The link's data parameter is the user's own key. The server's s endpoint maps it back to
        // this user's uid, as the next call checks.
        assertTrue(url, url.startsWith("https://app.example/m/download?kind=deeplink&data=") && url.endsWith("&path=invite"));
        String key = Uri.parse(url).getQueryParameter("data");
        String[] as = {NimAccountStore.getUid(), NimAccountStore.getToken()};
        assertTrue(call(server, as, "GET", "s?k=" + key, null).contains("\"data\":\"" + as[0] + "\""));
    }

    /** A signed-up user named Ivy with an invite key: {uid, token, key}. */
    private static String[] inviter(ApiStubServer server) throws Exception {
        // The inviter is made in three steps: sign up, set the nickname Ivy, then a PUT to s with
        // kind=deeplink and the uid as data. The reply's data.key is the invite key.
        JsonObject inviter = signUp(server, newMobile());
        String[] as = {inviter.get("uid").getAsString(), inviter.get("token").getAsString()};
        call(server, as, "POST", "api/user/profile", "nickname=Ivy");
        String key = JsonParser.parseString(call(server, as, "PUT", "s", "reset=0&kind=deeplink&data=" + as[0]))
                .getAsJsonObject().getAsJsonObject("data").get("key").getAsString();
        return new String[]{as[0], as[1], key};
    }

    /** A mobile number no test has used in this JVM: the API stand-in lives as long as the JVM. */
    static String newMobile() {
        // The counter supplies the last two digits and the millisecond clock the six before them.
        // For example, with mobiles becoming 1 and the clock ending in 123456, the sum is 1 +
        // 12345600 = 12345601, giving 13912345601. The largest sum is 99999999, which still fits
        // eight digits.
        return "139" + String.format("%08d", ++mobiles % 100 + System.currentTimeMillis() % 1_000_000 * 100);
    }

    /**
     * Static, so every newMobile call in the JVM advances the same counter, wrapping through 0 to
     * 99 in the number.
     */
    private static int mobiles;

    /** The state LoginActivity leaves for a new user: session stored, database open, user row. */
    static void signInAsNewUser(String mobile) throws Exception {
        // signUp returns the login reply's data object, and Gson maps it onto UserEntity.
        JsonObject data = signUp(StubApi.start(), mobile);
        UserEntity user = new Gson().fromJson(data, UserEntity.class);
        NimAccountStore.setUid(user.getUid());
        NimAccountStore.setToken(user.getToken());
        NimAccountStore.setAccount(user.getUid());
        // The database is opened for this uid before the DAO session is used. insertOrReplace
        // overwrites a row with the same key.
        ZaiApp.initDatabase(user.getUid());
        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(user);
    }

    static Intent started(Activity from) {
        // Polls until an activity has been started, then takes it off the queue. A second call
        // therefore waits for the activity started after that one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen the given one opened, started with the intent it was given. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The built activity gets the very intent its opener started, extras included.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** An account made through the server's SMS login; returns the user it sends back. */
    static JsonObject signUp(ApiStubServer server, String mobile) throws Exception {
        // Requests a code, then logs in with the latest SMS code the server recorded for the
        // number. Calls are made without an account because none exists yet.
        call(server, null, "POST", "api/user/smscode", "ccode=86&mobile=" + mobile);
        return JsonParser.parseString(call(server, null, "POST", "api/user/login/sms",
                "ccode=86&mobile=" + mobile + "&tmpcode=" + server.lastSmsCode(mobile))).getAsJsonObject().getAsJsonObject("data");
    }

    /** One form request, as the account {uid, token} when given. */
    private static String call(ApiStubServer server, String[] as, String method, String path, String form) throws Exception {
        // The form is sent as given with no encoding, so callers pass values that need none.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // uid and token go in request headers, and signUp passes null because it runs before any
        // session exists.
        if (as != null) {
            c.setRequestProperty("uid", as[0]);
            c.setRequestProperty("token", as[1]);
        }
        // setDoOutput is set only when there is a form, so GET calls send no body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // On an error status HttpURLConnection's getInputStream throws, so a failed request fails
        // the test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
