/*
 * Full-screen demo video player. initData reads a URL from the URL_KEY extra, and preparePlayer
 * streams it through the app's caching proxy into an ExoPlayer that loops forever. When the player
 * reports STATE_READY, the loading view is hidden and progressUpdater starts polling the position
 * every 100 ms to fill the progress bar. The close event finishes the screen with a slide-down
 * transition, and pause, resume and destroy pause, resume or release the player and cancel the
 * polling.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityDemonstrateBinding;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.DemonstrateViewModel;

public class DemonstrateActivity extends BaseActivity<ActivityDemonstrateBinding, DemonstrateViewModel> {

    public static final String URL_KEY = "url";

    /**
     * Copies only the extras of the given intent into a new explicit intent; with a null intent no
     * URL arrives, and preparePlayer returns without showing anything.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, DemonstrateActivity.class);
        if (intent != null){
            intent1.putExtras(intent);
        }
        activity.startActivity(intent1);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_silent);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }

    private SimpleExoPlayer player;
    /**
     * Null or empty when URL_KEY is missing, and in that case preparePlayer does nothing.
     */
    private String videoUrl;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (getIntent() != null){
            videoUrl = getIntent().getStringExtra(URL_KEY);
        }

        // Must come after the URL is read above; the setup itself is handed to
        // UiUtils.postToMainThread.
        preparePlayer();
    }

    @Override
    public void bindObservers() {
        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void close) {
                finishWithTransition();
            }
        });

    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_demonstrate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }

        // progressUpdater posts itself again every time it runs, so its pending posts are dropped
        // here to keep it from touching the binding after the screen is destroyed.
        UiUtils.removeCallbacks(progressUpdater);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when the player is playing, by flipping playWhenReady to false; onResume
        // flips it back but does not restart progressUpdater.
        if (player != null && player.getPlayWhenReady()) {
            boolean playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(!playWhenReady);
        }

        UiUtils.removeCallbacks(progressUpdater);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && !player.getPlayWhenReady()) {
            boolean playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(!playWhenReady);
        }
    }

    @Override
    protected void finishWithTransition() {
        // 关闭页面
        ActivityStack.getInstance().finishActivity(activity);

        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_bottom_out);
    }

    private void preparePlayer() {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(videoUrl)) {
                        return;
                    }

                    binding.loadingView.setVisibility(View.VISIBLE);

                    // The player is created once, with an adaptive track selector and a bandwidth
                    // meter; later calls reuse it.
                    if (player == null) {
                        // 1. Create a default TrackSelector
                        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                                new AdaptiveTrackSelection.Factory();
                        DefaultTrackSelector trackSelector =
                                new DefaultTrackSelector(activity, videoTrackSelectionFactory);

                        player = new SimpleExoPlayer.Builder(activity).setTrackSelector(trackSelector)
                                .setBandwidthMeter(new DefaultBandwidthMeter.Builder(activity).build()).build();
                    }

                    binding.playerView.setPlayer(player);

                    // Because playWhenReady is set before prepare, playback starts as soon as the
                    // media is ready.
                    player.setPlayWhenReady(true);

                    String userAgent = Util.getUserAgent(activity, "ExoPlayerDemo");
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, userAgent);
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    // Play through the local caching proxy
                    String proxyUrl = ZaiApp.getProxyCacheServer(activity).getProxyUrl(videoUrl);
                    ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                            extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(proxyUrl)));
                    player.prepare(videoSource);
                    player.setRepeatMode(Player.REPEAT_MODE_ALL);
                    player.addListener(new Player.EventListener() {
                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            // On STATE_READY the loading view is hidden, the bar is scaled to
                            // 0–100 and the polling loop is started.
                            if (playbackState == Player.STATE_READY) {
                                binding.loadingView.setVisibility(View.GONE);
                                binding.progressBar.setMax(100);
                                UiUtils.postToMainThread(progressUpdater);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure during setup is only printed, and the rest of the setup is
                    // skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * While playWhenReady is true, progress is position times 100 over duration; for example, 2500
     * ms of 10000 ms gives 2500*100/10000 = 25. The runnable posts itself again even when paused,
     * so only removeCallbacks ends the loop.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.getPlayWhenReady()) {
                int progress = (int) (player.getCurrentPosition() * 100f / player.getDuration());
                binding.progressBar.setProgress(progress);
            }
            UiUtils.getHandler().postDelayed(progressUpdater, 100L);
        }
    };

}
