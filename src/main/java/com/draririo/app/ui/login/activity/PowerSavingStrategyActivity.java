/*
 * Shows a description and demo video that guide Xiaomi users to a power-saving strategy setting.
 * initView sets the Xiaomi text and raw video, and initPlayer binds an ExoPlayer to it. View-model
 * events open settings while starting FloatingService, close the page, move on to
 * LockedBackgroundPageActivity, or replay the video. onPause, onResume and onDestroy share the
 * player field to pause, resume and release it.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityPowerSavingStrategyBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.AppSettingsUtil;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.PowerSavingStrategyViewModel;

public class PowerSavingStrategyActivity extends BaseActivity<ActivityPowerSavingStrategyBinding, PowerSavingStrategyViewModel> {
    public static final String EXTRA_FROM_SET = "fromSet";
    /**
     * Stays 0 on non-Xiaomi ROMs, so initPlayer returns without a player and the description keeps
     * the layout's text.
     */
    private int rawResId;
    /**
     * Read in initData and forwarded to LockedBackgroundPageActivity by the third event.
     */
    public boolean fromSet;
    /**
     * This class only ever sets it to false, so onResume stops FloatingService on every resume.
     */
    private boolean inForeground = false;
    private SimpleExoPlayer player;

    public static void launch(Activity activity) {
        launchWithExtras(activity, null);
    }

    /**
     * Copies any given extras onto the launch intent, then applies the slide animation right after
     * startActivity.
     */
    public static void launchWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, PowerSavingStrategyActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_power_saving_strategy;
    }

    @Override
    public int getViewModelId() {
        return 7;
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            fromSet = getIntent().getBooleanExtra(EXTRA_FROM_SET, false);
        }
    }


    @Override
    public void observeViewModel() {
        // Opens settings through AppSettingsUtil on every ROM, then starts FloatingService with a
        // from extra of TYPE_POWER_SAVING. onResume stops the service when the user returns.
        viewModel.events.firstEvent.observe(this, unused -> {
            AppSettingsUtil.openAppSettings(activity);
            FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_POWER_SAVING));
        });
        viewModel.events.secondEvent.observe(this, unused -> {
            ActivityStack.getInstance().finishActivity(activity);
            overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
        });
        // Every ROM goes to the same next page, carrying fromSet.
        viewModel.events.thirdEvent.observe(this, unused -> LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet)));

        // Replays the demo. The old player is released and nulled so that initPlayer creates a new
        // one from rawResId.
        viewModel.events.fourthEvent.observe(this, unused -> {
            binding.backView.setVisibility(View.GONE);
            if (player != null) {
                player.release();
            }
            player = null;
            initPlayer();
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        lp.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleView.setLayoutParams(lp);
        // Only Xiaomi gets a description and video. Any other ROM leaves rawResId at 0.
        if (RomUtil.isXiaomi()) {
            binding.descView.setText(Html.fromHtml(getString(R.string.power_saving_strategy_desc_xiaomi)));
            rawResId = R.raw.power_saving_strategy_xiaomi;
        }
        initPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555: overlay permission request
        if (requestCode == 555 && !OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
            UiUtils.showCustomToast("授权失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
        // Runs only while playing, so the negation always passes false and pauses playback.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!inForeground) {
            FloatingService.stop(activity);
        }
        // Resumes playback paused in onPause. The player is null until the posted setup runs, or
        // when no video applies.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void exitPage() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Posted to the main thread rather than run inline. When rawResId is 0 at run time, no player
     * is built.
     */
    private void initPlayer() {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (rawResId == 0) {
                    return;
                }
                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, rawResId);
                }
                binding.playerView.setPlayer(player);
                // When playback reaches STATE_ENDED the back view is shown, and the fourth event
                // hides it again before replaying.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {
                            binding.backView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }
}
