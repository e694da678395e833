/*
 * Robolectric tests that an alias entered in AliasSetActivity reaches the server, once for a
 * friend and once for a bound locator. Each test sets the text, runs submitCommand, polls until
 * the screen finishes and then reads the alias back from the server.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.stub.server.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliasSetActivityTest {

    @Test
    public void aFriendsNewAliasReachesTheServer() {
        Accounts me = Screens.signedIn(Screens.mobile());
        Accounts friend = Accounts.register(Screens.mobile());
        // The two accounts must be friends before the screen opens, or the server's position list
        // would not include the friend.
        me.befriend(friend);
        AliasSetActivity screen = Robolectric.buildActivity(AliasSetActivity.class,
                new Intent().putExtra(AliasSetActivity.EXTRA_ACCOUNT, friend.uid)).setup().get();

        screen.binding.aliasInput.setText("Mum");
        screen.viewModel.submitCommand.execute();

        Screens.until(screen::isFinishing);
        // The alias comes back in the first entry of the position list requested for this friend.
        assertEquals("Mum", Accounts.call(me, "GET", "api/user/update_pos", "to_uids=" + friend.uid)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("alias").getAsString());
    }

    @Test
    public void aLocatorsNewAliasReachesTheServer() {
        // Prefixing a fresh number gives each test its own locator code, registered on the stub
        // with a password.
        String code = "LOC" + Screens.mobile();
        StubApi.start().addLocator(code, "123456");
        Accounts me = Screens.signedIn(Screens.mobile());
        // Binding with the code and the same password returns the device's uid, which the screen
        // needs.
        String uid = Accounts.call(me, "POST", "api/iot/bind", "short_code=" + code + "&pwd=123456").get("device_uid").getAsString();
        AliasSetActivity screen = Robolectric.buildActivity(AliasSetActivity.class,
                new Intent().putExtra("locator_uid", uid).putExtra("locator_alias", "Old")).setup().get();

        screen.binding.aliasInput.setText("Bag");
        screen.viewModel.submitCommand.execute();

        Screens.until(screen::isFinishing);
        // The first entry of the account's locator list, the only one bound, carries the new
        // alias.
        assertEquals("Bag", Accounts.call(me, "GET", "api/iot/my_iot", "").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("alias").getAsString());
    }
}
