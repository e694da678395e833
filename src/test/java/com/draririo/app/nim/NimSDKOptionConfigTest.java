package com.draririo.app.nim;

import static com.draririo.app.ui.chat.activity.ChatFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.draririo.app.base.ZaiApp;
import com.draririo.app.ui.chat.activity.ChatFixture;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.standin.NimServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NimSDKOptionConfigTest {

    // J16, J17: the app's IM start logs the stored account in with its IM token.
    @Test
    public void startupLogsTheStoredAccountIn() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        NimServer.reset();
        NimServer.addUser(f.me.uid, f.me.imToken, "me", "");
        ZaiApp.initImSdk();
        idle();
        assertEquals(f.me.uid, MessageBuilder.createTextMessage(f.peer.uid, SessionTypeEnum.P2P, "x").getFromAccount());
    }

    // J18: names shown for other accounts: the friend's alias first, then the IM nickname, then the account.
    @Test
    public void userNamesPreferTheAliasThenTheNickname() throws Exception {
        ChatFixture f = new ChatFixture(true, false);
        assertEquals("user" + f.peer.uid, NimUserHelper.getUserName(f.peer.uid));
        NimServer.setFriendAlias(f.me.uid, f.peer.uid, "Bobby");
        assertEquals("Bobby", NimUserHelper.getUserName(f.peer.uid));
        assertEquals("Bobby", NimUserHelper.getFriendAlias(f.peer.uid));
        assertEquals("nobody", NimUserHelper.getUserName("nobody"));
        assertTrue(NimUserHelper.isFriend(f.peer.uid));
    }
}
