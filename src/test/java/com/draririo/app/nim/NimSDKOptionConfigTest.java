/*
 * Robolectric tests of the app's IM start-up and of how other accounts are named. Each test builds
 * a ChatFixture, which signs two users up on the API stub server, registers them with NimServer
 * and signs the app in as the first. ZaiApp.initImSdk then logs in with whatever NimAccountStore
 * holds. The fixture's idle() runs the main looper so the login results are delivered before the
 * assertions read them.
 */
package com.draririo.app.nim;

import static com.draririo.app.ui.chat.activity.ChatFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.draririo.app.R;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.ui.chat.activity.ChatFixture;
import com.draririo.app.ui.chat.activity.ChatMsgActivity;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.standin.NimServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NimSDKOptionConfigTest {

    // The app's IM start logs the stored account in with its IM token.
    @Test
    public void startupLogsTheStoredAccountIn() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        // NimServer.reset drops the users the fixture registered, so me is added again with the
        // same uid and IM token before the start-up logs in.
        NimServer.reset();
        NimServer.addUser(f.me.uid, f.me.imToken, "me", "");
        ZaiApp.initImSdk();
        idle();
        // The sender of a newly built message shows which account the IM client is logged in as,
        // so it must be me's uid after the start-up.
        assertEquals(f.me.uid, MessageBuilder.createTextMessage(f.peer.uid, SessionTypeEnum.P2P, "x").getFromAccount());
    }

    // A stored IM token the server refuses: the login error over the open screen; confirming signs out.
    @Test
    public void refusedLoginShowsTheErrorAndConfirmingSignsOut() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, f.chatWith(f.peer)).setup().get();
        // Overwrites the stored IM token after the fixture's login, so the next initImSdk logs in
        // with a token NimServer does not hold for this uid.
        NimAccountStore.setNeToken("stale");
        ZaiApp.initImSdk();
        idle();
        // The login error is the latest dialog Robolectric recorded; its body text and positive
        // button are found by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(chat.getString(R.string.login_error), ((TextView) dialog.findViewById(R.id.body)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        idle();
        // Signing out empties the stored uid (an empty string, not null), finishes the open chat
        // and starts LoginActivity.
        assertEquals("", NimAccountStore.getUid());
        assertTrue(chat.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(chat.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // Names shown for other accounts: the friend's alias first, then the IM nickname, then the account.
    @Test
    public void userNamesPreferTheAliasThenTheNickname() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        // With no alias set, the name is the nickname the fixture registered: "user" followed by
        // the uid.
        assertEquals("user" + f.peer.uid, NimUserHelper.getUserName(f.peer.uid));
        NimServer.setFriendAlias(f.me.uid, f.peer.uid, "Bobby");
        assertEquals("Bobby", NimUserHelper.getUserName(f.peer.uid));
        assertEquals("Bobby", NimUserHelper.getFriendAlias(f.peer.uid));
        // An account NimServer does not know comes back as the account id itself.
        assertEquals("nobody", NimUserHelper.getUserName("nobody"));
        assertTrue(NimUserHelper.isFriend(f.peer.uid));
    }
}
