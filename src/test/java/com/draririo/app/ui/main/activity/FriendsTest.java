package com.draririo.app.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.draririo.app.view.CustomDialog;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.standin.NimServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void aStrangerAsksFromTheNotFriendScreenAndTheRequestIsAccepted() {
        // Only me is signed in, so the stranger screen acts as me.
        Accounts me = Accounts.fresh().signIn();
        Accounts other = Accounts.fresh();
        ChatIsNotFirendActivity stranger = Robolectric.buildActivity(ChatIsNotFirendActivity.class,
                new Intent().putExtra("account", other.uid)).setup().get();
        // The screen finishing is taken as the sign that the request went out.
        stranger.viewModel.addFriendCommand.execute();
        MainActivityTest.waitFor(stranger::isFinishing);
        assertTrue(stranger.isFinishing());

        // The IM server hands the request to the other account, whose app opens the request screen.
        other.signIn();
        // Because other has signed in, the request screen now acts for the receiver.
        FriendRequestActivity request = open(NimServer.sendAddFriendRequest(me.uid, other.uid, ""));
        request.viewModel.acceptCommand.execute();
        MainActivityTest.waitFor(request::isFinishing);
        assertEquals(SystemMessageStatus.passed, request.viewModel.request.get().getStatus());
        // Friends now: each may read the other's day of positions.
        Accounts.call(me, "GET", "api/user/pos/points", "uid=" + other.uid + "&fromDate=0&toDate=0");
    }

    @Test
    public void anIgnoredOrBlockedRequestIsDeclined() {
        Accounts me = Accounts.fresh().signIn();
        Accounts first = Accounts.fresh();
        Accounts second = Accounts.fresh();
        // Both strangers send a real request on the API first, so the server holds a pending
        // request for each before it is declined.
        Accounts.call(first, "PUT", "api/friend/request", "fauid=" + me.uid);
        Accounts.call(second, "PUT", "api/friend/request", "fauid=" + me.uid);

        FriendRequestActivity ignored = open(NimServer.sendAddFriendRequest(first.uid, me.uid, ""));
        ignored.viewModel.ignoreCommand.execute();
        MainActivityTest.waitFor(ignored::isFinishing);
        assertEquals(SystemMessageStatus.declined, ignored.viewModel.request.get().getStatus());
        // Ignoring declines the request but leaves first off the block list.
        assertFalse(blacklist(me).contains(first.uid));

        // Blocking asks first; the request is declined once confirmed.
        FriendRequestActivity blocked = open(NimServer.sendAddFriendRequest(second.uid, me.uid, ""));
        // This click only opens the confirm dialog; nothing is declined until its positive command
        // runs.
        blocked.binding.actionText.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveCommand.execute();
        MainActivityTest.waitFor(blocked::isFinishing);
        assertEquals(SystemMessageStatus.declined, blocked.viewModel.request.get().getStatus());
        assertTrue(blacklist(me).contains(second.uid));
    }

    /**
     * The list comes back as JSON text, so callers search it for a uid substring.
     */
    private static String blacklist(Accounts me) {
        return Accounts.call(me, "GET", "api/friend/noRequest", "").getAsJsonArray("list").toString();
    }

    private static FriendRequestActivity open(SystemMessage message) {
        return Robolectric.buildActivity(FriendRequestActivity.class,
                new Intent().putExtra("systemMessage", message)).setup().get();
    }
}
