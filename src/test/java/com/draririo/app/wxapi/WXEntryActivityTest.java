/*
 * Builds each WeChat callback activity with no intent data. The share screen must finish during
 * setup, while the pay screen stays open and does not consume Back.
 */
package com.draririo.app.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two screens WeChat returns to. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void theShareCallbackClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void thePayCallbackWithoutAnAnswerWaitsAndIgnoresBack() {
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        // onKeyDown is called directly, and false means the key was not handled; the next line
        // confirms the screen did not start closing.
        assertFalse(pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(pay.isFinishing());
    }
}
