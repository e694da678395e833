/*
 * Shows a SwitchModeDialog built with the mode value 1 over a bare activity. It checks that the
 * title reads the normal-mode string, that confirming calls the listener, and that the dialog then
 * closes. The AtomicBoolean records the call because the lambda cannot assign a local boolean.
 */
package com.draririo.app.ui.locator.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.draririo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class SwitchModeDialogTest {

    @Test
    public void confirmingTellsTheListenerAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean switched = new AtomicBoolean();
        SwitchModeDialog dialog = new SwitchModeDialog(host, 1);
        dialog.setListener(() -> switched.set(true));
        dialog.show();
        assertEquals(host.getString(R.string.normal_mode),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        dialog.confirmCommand.execute();

        assertTrue(switched.get());
        assertFalse(dialog.isShowing());
    }
}
