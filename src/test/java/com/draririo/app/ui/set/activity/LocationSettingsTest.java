/*
 * Drives the old and new location and map settings screens and checks where each choice is stored.
 * The sharing switch must set pos_acl to 0 in two places: the user held by LoginHelper and the
 * server profile. Map style, notification mode, battery saving and map provider are written to
 * PrefUtil preferences. Choosing a different map provider is expected to finish the screen.
 */
package com.draririo.app.ui.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.activity.Accounts;
import com.draririo.app.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Location sharing on the server, and the map options kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingsTest {

    @Test
    public void sharingSwitchedOffReachesTheServerAndTheStoredUser() {
        Accounts me = Screens.signedIn(Screens.mobile());
        MapAndLocationOptionActivity screen = Robolectric.buildActivity(MapAndLocationOptionActivity.class).setup().get();
        // A fresh account starts with the switch checked, so the single click below turns sharing
        // off and pos_acl should become 0.
        assertTrue(screen.binding.switchButton.isChecked());

        screen.binding.switchButton.performClick();

        Screens.until(() -> LoginHelper.getCurrentUser().getPos_acl() == 0);
        assertEquals(0, LoginHelper.getCurrentUser().getPos_acl());
        assertEquals(0, Accounts.call(me, "GET", "api/user/profile", "").get("pos_acl").getAsInt());
    }

    @Test
    public void mapOptionsAreKeptAndANewProviderClosesTheApp() {
        Screens.signedIn(Screens.mobile());
        MapAndLocationOptionActivity screen = Robolectric.buildActivity(MapAndLocationOptionActivity.class).setup().get();

        screen.binding.mapSateOption.performClick();
        // The second child of the notification group is the button expected to store
        // MODE_STRENGTH, as asserted below.
        screen.binding.notificationButtonGroup.getChildAt(1).performClick();
        screen.binding.batterySaveSwitch.performClick();
        assertEquals("MAP_STYLE_SATE", PrefUtil.getString("map_style"));
        assertEquals("MODE_STRENGTH", PrefUtil.getString("location_notification_mode"));
        assertTrue(PrefUtil.getBoolean("battery_save_mode"));
        // None of these three options closes the screen; the finishing check after the provider
        // change relies on this.
        assertFalse(screen.isFinishing());

        screen.binding.mapButtonGroup.getChildAt(1).performClick();
        assertEquals("MAPBOX", PrefUtil.getString("map_manu"));
        // The provider is stored at once, but finishing happens later, so the test waits for it
        // instead of asserting right away.
        Screens.until(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOlderShareScreenSwitchesSharingOff() {
        Accounts me = Screens.signedIn(Screens.mobile());
        ShareLocateActivity screen = Robolectric.buildActivity(ShareLocateActivity.class).setup().get();

        screen.binding.switchButton.performClick();

        Screens.until(() -> LoginHelper.getCurrentUser().getPos_acl() == 0);
        assertEquals(0, Accounts.call(me, "GET", "api/user/profile", "").get("pos_acl").getAsInt());
    }

    @Test
    public void theOlderMapScreenPicksMapboxAndClosesTheApp() {
        Screens.signedIn(Screens.mobile());
        MapSettingActivity screen = Robolectric.buildActivity(MapSettingActivity.class).setup().get();

        // On this older screen the view model's command is run directly rather than clicking a
        // view. The preference is checked at once and finishing is awaited.
        screen.viewModel.openLocationCommand.execute();

        assertEquals("MAPBOX", PrefUtil.getString("map_manu"));
        Screens.until(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
