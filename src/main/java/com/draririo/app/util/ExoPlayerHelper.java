/*
 * Builds a muted ExoPlayer that starts playing a bundled raw resource once it is prepared. The raw
 * resource is opened only to resolve its URI and is then closed; playback reads it again through
 * the progressive media source. Any failure along the way is logged and returns null, so callers
 * must check the result and must release any player they receive.
 */
package com.draririo.app.util;

import android.app.Activity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerHelper {
    public static SimpleExoPlayer createRawResourcePlayer(Activity activity, int resourceId) {
        try {
            DefaultTrackSelector mainHandler = new DefaultTrackSelector(activity, new AdaptiveTrackSelection.Factory());
            SimpleExoPlayer mediaPlayer = new SimpleExoPlayer.Builder(activity).setTrackSelector(mainHandler)
                    .setBandwidthMeter(new DefaultBandwidthMeter.Builder(activity).build()).build();
            // This is set before prepare, so playback begins as soon as enough data is buffered,
            // with no separate play call.
            mediaPlayer.setPlayWhenReady(true);
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayerDemo"));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(resourceId));
            RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(activity);
            // open throws if resourceId names no raw resource, which lands in the outer catch and
            // returns null.
            rawResourceDataSource.open(dataSpec);
            try {
                mediaPlayer.prepare(new ProgressiveMediaSource.Factory(factory, extractorsFactory)
                        .createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri())));
            } finally {
                rawResourceDataSource.close();
            }
            mediaPlayer.setVolume(0.0f);
            // 0 is Player.REPEAT_MODE_OFF, so the clip plays once and stops.
            mediaPlayer.setRepeatMode(0);
            return mediaPlayer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
