/*
 * Checks that unblocking a user from the blocked-users screen also clears them on the server. One
 * account blocks a second through the API, and the screen loads that entry. The test then runs the
 * entry's unblock action and its confirmation dialog.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.ui.set.dialog.UnblockFriendDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendUnBlockActivityTest {

    @Test
    public void unblockingTheOnlyBlockedUserEmptiesTheBlacklist() {
        Accounts me = Screens.signedIn(Screens.mobile());
        Accounts other = Accounts.register(Screens.mobile());
        // The block is made on the server before the screen is built, so the list the screen loads
        // on setup should hold exactly this one entry, at index 0.
        Accounts.call(me, "PUT", "api/friend/noRequest", "fauid=" + other.uid);
        FriendUnBlockActivity screen = Robolectric.buildActivity(FriendUnBlockActivity.class).setup().get();
        Screens.until(() -> !screen.viewModel.blockedItems.isEmpty());

        screen.viewModel.blockedItems.get(0).unblockAction.execute();
        ((UnblockFriendDialog) ShadowDialog.getLatestDialog()).confirmCommand.execute();

        // The screen's empty flag and the server's blacklist are both checked, so the removal has
        // to reach the server as well as the list.
        Screens.until(screen.viewModel.isEmpty::get);
        assertTrue(screen.viewModel.isEmpty.get());
        assertEquals(0, Accounts.call(me, "GET", "api/friend/noRequest", "").getAsJsonArray("list").size());
    }
}
