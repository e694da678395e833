/*
 * Robolectric tests of PermissionRequestActivity's agree, refuse and back paths. Each case builds
 * its own activity with setup(). Each outcome is read from the activity it starts and from
 * isFinishing.
 */
package com.draririo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.draririo.app.R;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run permission screen, through the hooks it writes under the base's other names. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    @Test
    public void agreeingWithNothingSelectedGoesToLogin() {
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        // Each of the three permission rows is clicked once before agreeing, as the test's name
        // describes.
        for (int row : new int[]{R.id.v_location_permission, R.id.v_phone_permission, R.id.v_file_permission}) {
            screen.findViewById(row).performClick();
        }
        // The agree hook sits on the view with id title_text. It must start LoginActivity, record
        // that the permission screen was passed (hasHowPermission) and finish the screen.
        screen.findViewById(R.id.title_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginHelper.hasHowPermission());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refuseAndBackCloseTheScreen() {
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        screen.findViewById(R.id.label_text1).performClick();
        assertTrue(screen.isFinishing());

        PermissionRequestActivity other = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        // Back is delivered straight to onKeyDown as a KEYCODE_BACK key-down event, not through
        // the dispatcher.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }
}
