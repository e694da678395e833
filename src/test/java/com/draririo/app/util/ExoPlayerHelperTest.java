/*
 * Builds a player for a bundled raw video through ExoPlayerHelper inside a bare Robolectric
 * activity. It then checks the state the helper leaves it in: asked to play, volume 0, repeat off
 * and no longer idle.
 */
package com.draririo.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.draririo.app.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// The widget needs no app object: a plain Application keeps the test off the start-up chain.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExoPlayerHelperTest {

    @Test
    public void guideVideoPlayerIsPreparedMutedAndPlaysOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleExoPlayer player = ExoPlayerHelper.createRawResourcePlayer(activity, R.raw.battery_opt_meizu);
        assertNotNull(player);
        // Runs the tasks queued on the main looper before any player state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(player.getPlayWhenReady());
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(Player.REPEAT_MODE_OFF, player.getRepeatMode());
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
        // Releasing stops ExoPlayer's internal playback thread so it does not outlive the test.
        player.release();
    }
}
