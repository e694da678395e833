/*
 * Shows a guide page with a Samsung description and a looping-free tutorial video, and reacts to
 * four view-model events. The first event opens a settings page through SelfStartUtil and starts
 * the floating service, the second closes the page, the third moves on to
 * LockedBackgroundPageActivity, and the fourth replays the video. The player is created by
 * setupPlayer and released on replay and in onDestroy. Playback is paused in onPause and resumed
 * in onResume, where the floating service is also stopped. On return from request 555 the overlay
 * permission is checked again.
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
import com.draririo.app.databinding.ActivityNotMonitoredAppBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.SelfStartUtil;
import com.draririo.app.viewmodel.login.NotMonitoredAppViewModel;

public class NotMonitoredAppActivity extends BaseActivity<ActivityNotMonitoredAppBinding, NotMonitoredAppViewModel> {

    /**
     * Extra key read by parseIntent and passed on by the third event, so the next page gets the
     * same flag.
     */
    public static final String FROM_SET_KEY = "fromSet";
    /**
     * Created lazily in setupPlayer; set back to null after release on replay and in onDestroy, so
     * null means no live player.
     */
    private SimpleExoPlayer player;
    /**
     * Raw video for setupPlayer, where 0 means no video; initView always sets the Samsung clip
     * before calling setupPlayer.
     */
    private int rawResId;
    public boolean fromSetFlag;
    private boolean paused = false;
    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            // A missing extra yields false, as does a null intent, since the field keeps its
            // default.
            fromSetFlag = getIntent().getBooleanExtra(FROM_SET_KEY,false);
        }

    }

    public static void launch(Activity activity) {
        launchWithExtras(activity, null);
    }

    /**
     * Builds an explicit intent for this page and copies any extras from the given intent into it;
     * null means no extras.
     */
    public static void launchWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, NotMonitoredAppActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // Must follow startActivity so the slide-in animation applies to this launch.
        activity.overridePendingTransition(R.anim.slide_enter_left,R.anim.slide_exit_right);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_not_monitored_app;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Places the title below the status bar, plus 48 dp.
        layoutParams.topMargin = AppContext.getStatusBarHeight()+AppContext.dpToPx(48.0F);
        binding.titleText.setLayoutParams(layoutParams);
        binding.descText.setText(Html.fromHtml(getString(R.string.not_monitored_app_desc_samsung)));
        rawResId = R.raw.not_monitored_app_samsung;
        setupPlayer();
    }

    @Override
    public void observeViewModel() {
        // The floating service is stopped again by onResume when the user comes back from the
        // settings page.
        viewModel.events.firstEvent.observe(this, v -> {
            SelfStartUtil.openSettings(activity);
            FloatingService.startWithExtras(activity,new Intent().putExtra("from", FloatingService.TYPE_NOT_MONITORED));
        });
        viewModel.events.secondEvent.observe(this, v -> {
            ActivityStack.getInstance().finishActivity(activity);
            overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
        });
        viewModel.events.thirdEvent.observe(this, v -> {
            // Forwards fromSetFlag so the next page knows how this flow was entered.
            LockedBackgroundPageActivity.startWithIntent(activity,new Intent().putExtra(FROM_SET_KEY, fromSetFlag));
        });
        // Replay hides the end cover and drops the old player so setupPlayer builds a new one from
        // the start.
        viewModel.events.fourthEvent.observe(this, v -> {
            binding.imageView.setVisibility(View.GONE);
            if (player != null) {
                player.release();
            }
            player = null;
            setupPlayer();
        });
    }
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }
    /**
     * 返回键
     */
    @Override
    protected void exitActivity() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored; for 555 the toast shows only if overlay drawing is
        // still not allowed.
        if (requestCode == 555) {
            if (!OverlayPermissionUtils.canDrawOverlaysCompat(activity)){
                AppContext.showCustomToast("授权失败");
            }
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
        // onPause resets paused to false, so the check in onResume passes on every return.
        paused = false;
        if (player != null) {
            // Pauses only if playback is on; negating true sets playWhenReady to false.
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!paused){
            FloatingService.stop(activity);
        }
        if (player != null) {
            // Resumes only if playback is off, which undoes the pause from onPause.
            if (!player.getPlayWhenReady()) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        }
    }

    private void setupPlayer() {

        // The body runs later on the main thread, so rawResId and player are read when it runs,
        // not when it is posted.
        AppContext.postToMainThread(new Runnable() {

            @Override
            public void run() {

                if (rawResId == 0) {
                    return;
                }
                // Reuses a live player; replay nulls it first, so a fresh player starts the clip
                // again.
                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, rawResId);
                }
                binding.playerView.setPlayer(player);
                // Each run adds one listener to the current player; reaching STATE_ENDED shows the
                // cover image that replay hides.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {

                            binding.imageView.setVisibility(View.VISIBLE);

                        }
                    }
                });
            }
        });
    }

}
