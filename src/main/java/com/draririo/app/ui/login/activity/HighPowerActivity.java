/*
 * Guide screen for high power consumption settings that plays a fixed demo video from a raw
 * resource beside an HTML description. Its buttons send the user to system settings with a
 * floating guide on top, close the screen, continue to the locked-background guide, or replay the
 * video. initView sets the text and rawResId and calls initPlayer, which binds an ExoPlayer to
 * playerView. Reaching the end shows imageView, and the replay event hides it and rebuilds the
 * player. onPause and onResume pause and resume playback, and resuming also stops the floating
 * service.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityHighPowerBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.HighPowerViewModel;

public class HighPowerActivity extends BaseActivity<ActivityHighPowerBinding, HighPowerViewModel> {

    /**
     * Taken from the FROM_SET_KEY extra and false if that extra is absent; it is passed to
     * LockedBackgroundPageActivity under the same key.
     */
    public boolean fromSet;
    public static final String FROM_SET_KEY = "fromSet";

    /**
     * Copies only the extras of the given intent into a new explicit one; a null intent starts the
     * screen with no extras.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, HighPowerActivity.class);
        if (intent != null){
            intent1.putExtras(intent);
        }
        activity.startActivity(intent1);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }


    private SimpleExoPlayer player;
    private int rawResId;
    /**
     * Only ever assigned false in this class, so every onResume calls FloatingService.stop.
     */
    private boolean serviceRunning = false;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            fromSet = getIntent().getBooleanExtra(FROM_SET_KEY, false);
        }
    }

    @Override
    public void bindObservers() {
        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void opt) {
                // Opens the general system settings in a new task, then starts the floating guide
                // with TYPE_HIGH_POWER under "from"; when the user comes back, onResume stops it.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_HIGH_POWER));
            }
        });
        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void close) {
                // 关闭页面
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });
        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void opt) {

                LockedBackgroundPageActivity.startWithIntent(activity,new Intent().putExtra("fromSet",fromSet));

            }
        });

        viewModel.events.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void empty) {
                // Hides the end icon, then releases and nulls the player, because initPlayer
                // reuses any non-null player and would otherwise bind the released one.
                binding.imageView.setVisibility(View.GONE);
                if (player != null) {
                    player.release();
                }
                player = null;
                initPlayer();
            }
        });
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_high_power;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        titleLayoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleText.setLayoutParams(titleLayoutParams);

        // The video and text are fixed, so rawResId is never 0 here and initPlayer always gets a
        // video to play.
        rawResId = R.raw.high_power_vivo_11;
        binding.descText.setText(Html.fromHtml(getString(R.string.high_power_desc_vivo_11_plus)));

        initPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否是自己请求的那个REQUEST_CODE
        if (requestCode == 555) {
            // Only request code 555 is handled: the overlay permission is checked again, and a
            // toast is shown if it is still denied.
            boolean success = OverlayPermissionUtils.canDrawOverlaysCompat(activity);
            if (!success) {
                UiUtils.showCustomToast("授权失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, and clears the field so the player is
        // not used again.
        if (player != null) {
            player.release();
            player = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        serviceRunning = false;
        // Pauses only when the player is playing, by setting playWhenReady to false; onResume sets
        // it back to true.
        if (player != null && player.getPlayWhenReady()) {
            boolean playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(!playWhenReady);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!serviceRunning) {
            FloatingService.stop(activity);
        }
        if (player != null && !player.getPlayWhenReady()) {
            boolean playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(!playWhenReady);
        }
    }

    @Override
    protected void finishWithTransition() {
        // 关闭页面
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    private void initPlayer() {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Deferred through UiUtils.postToMainThread; it returns early if rawResId is 0.
                if (rawResId == 0) {
                    return;
                }
                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, rawResId);
                }
                binding.playerView.setPlayer(player);
                // initPlayer is called from initView and again after the replay event nulls the
                // player, so each new player gets exactly one listener; STATE_ENDED shows
                // imageView.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED){
                            binding.imageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


}
