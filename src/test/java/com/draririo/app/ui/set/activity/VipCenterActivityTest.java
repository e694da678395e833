/*
 * Checks the invite path of the membership center against the test API server. The footer must
 * show this user's invite key. A second, newly registered account redeems that key, and after
 * sixthCommand runs the points view reads 10 and a CustomDialog is showing.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draririo.app.R;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.view.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    @Test
    public void aFriendJoiningWithTheShownCodeEarnsPointsButTooFewToExchange() {
        Accounts me = Screens.signedIn(Screens.mobile());
        VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // Waits until the footer holds text the screen set after loading, so the equality check
        // below does not see its initial text.
        Screens.until(() -> screen.binding.footerView.getText().toString().contains(" "));
        // With reset=0 the server is expected to hand back the key the screen already shows; a
        // fresh key would break the equality below.
        String key = Accounts.call(me, "PUT", "s", "reset=0&kind=deeplink&data=" + me.uid).get("key").getAsString();
        assertEquals(screen.getString(R.string.invite_friend_to_get_score, key), screen.binding.footerView.getText().toString());

        // A new user enters the code, as the invite screen sends it.
        Accounts.call(Accounts.register(Screens.mobile()), "POST", "api/user/invite", "key=" + key);
        screen.viewModel.sixthCommand.execute();

        // One redeemed invite is worth 10 points here; the dialog checked next is the one the test
        // name ties to too few points.
        Screens.until(() -> "10".equals(screen.binding.benefitView.getText().toString()));
        assertEquals("10", screen.binding.benefitView.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
