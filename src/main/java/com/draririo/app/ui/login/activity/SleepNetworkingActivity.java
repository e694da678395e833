/*
 * Guides the user through allowing network access while the screen is off. initView picks a
 * description text and tutorial video from the detected ROM version, then plays the video. Four
 * view-model events drive the rest: firstEvent opens the self-start settings and starts
 * FloatingService over them, secondEvent closes the screen, thirdEvent moves on to
 * LockedBackgroundPageActivity or LockedClearAppActivity while forwarding isFromSet, and
 * fourthEvent replays the video. Playback pauses in onPause, resumes in onResume and is released
 * in onDestroy.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivitySleepNetworkingBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.SelfStartUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.SleepNetworkingViewModel;

/**
 * 熄灭屏幕下联网权限设置
 */

public class SleepNetworkingActivity extends BaseActivity<ActivitySleepNetworkingBinding, SleepNetworkingViewModel> {

    /**
     * Intent extra key for isFromSet, read here and passed on to whichever activity thirdEvent
     * opens next.
     */
    public static final String FROM_SET = "fromSet";

    public boolean isFromSet;
    private SimpleExoPlayer player;
    private boolean paused = false;

    /**
     * Raw video resource chosen in initView. It stays 0 unless the ROM check finds a non-empty
     * version string, and initPlayer then creates no player.
     */
    private int rawResId;

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Builds an explicit intent, copies any given extras onto it and starts the activity with the
     * left-enter slide animation that finishWithAnimation reverses.
     */
    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, SleepNetworkingActivity.class);
        if (null != extras) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public void readIntentExtras() {
        if (getIntent() != null) {
            // Defaults to false when the extra is absent.
            isFromSet = getIntent().getBooleanExtra(FROM_SET, false);
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void bindObservers() {
        viewModel.ui.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                //权限设置
                SelfStartUtil.openSelfStartSetting(activity);

                // The floating view is started with the sleep-networking type so that it can
                // appear over the settings screen just opened; onResume stops it again.
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_SLEEP_NETWORKING));

            }
        });
        viewModel.ui.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                finishWithAnimation();
            }
        });
        viewModel.ui.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The next step depends on the ROM version. An empty version string, a
                // non-matching string, a compareVersion result of 1 against "9" or a version
                // starting with "9" all lead to LockedBackgroundPageActivity. Only versions
                // starting with "4" or "5" lead to LockedClearAppActivity.
                if (RomUtil.isHuaweiFamily()) {
                    String emuiText = RomUtil.getEmuiVersion();
                    if (TextUtils.isEmpty(emuiText)) {
                        //和9 对应
                        LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(FROM_SET, isFromSet));
                    } else {
                        if (emuiText.contains("EmotionUI_")) {
                            // Drops the first ten characters, the length of the marker tested
                            // above. When the marker starts the string, a suffix such as "9.1.0"
                            // remains.
                            String emuiVersion = emuiText.substring(10);
                            if (BatteryUtils.compareVersion(emuiVersion, "9") == 1 || emuiVersion.startsWith("9")) {
                                LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(FROM_SET, isFromSet));
                            } else if (emuiVersion.startsWith("4") || emuiVersion.startsWith("5")) {
                                LockedClearAppActivity.startWithIntent(activity, new Intent().putExtra(FROM_SET, isFromSet));
                            } else {
                                LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(FROM_SET, isFromSet));
                            }
                        } else {
                            LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(FROM_SET, isFromSet));
                        }
                    }
                } else {
                    LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(FROM_SET, isFromSet));
                }
            }
        });
        viewModel.ui.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Replay: the cover image shown when the video ended is hidden. The old player is
                // released and set to null so that initPlayer builds a fresh one from rawResId
                // instead of reusing it.
                binding.coverImage.setVisibility(View.GONE);
                if (player != null) {
                    player.release();
                }
                player = null;
                initPlayer();
            }
        });

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_sleep_networking;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.countdownText.getLayoutParams();
        // Pushes the countdown text below the status bar, with 48dp of extra space.
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.countdownText.setLayoutParams(layoutParams);
        // Chooses the matching description and video together. A string with the marker and
        // version 9 or higher, or a string without the marker, gets the "_9" pair, and other
        // marked versions get the "_48" pair. Without a ROM match, or with an empty version,
        // rawResId stays 0.
        if (RomUtil.isHuaweiFamily()) {
            String emuiText = RomUtil.getEmuiVersion();
            if (!TextUtils.isEmpty(emuiText)) {
                if (emuiText.contains("EmotionUI_")) {
                    String emuiVersion = emuiText.substring(10);
                    if (BatteryUtils.compareVersion(emuiVersion, "9") == 1 || emuiVersion.startsWith("9")) {
                        binding.titleText.setText(Html.fromHtml(getString(R.string.sleep_networking_desc_huawei_9)));
                        rawResId = R.raw.sleep_networking_huawei_9;
                    } else {
                        binding.titleText.setText(Html.fromHtml(getString(R.string.sleep_networking_desc_huawei_48)));
                        rawResId = R.raw.sleep_networking_huawei_48;
                    }
                } else {
                    binding.titleText.setText(Html.fromHtml(getString(R.string.sleep_networking_desc_huawei_9)));
                    rawResId = R.raw.sleep_networking_huawei_9;
                }
            }
        }
        initPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 555 is checked for overlay permission. A toast is shown only when drawing
        // over other apps is still not allowed.
        if (requestCode == 555) {
            if (!OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
                UiUtils.showCustomToast("授权失败");
            }
        }
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources and clears the field so that no later call reaches a
        // released player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = false;
        // Pauses playback only if it was playing, so leaving the screen does not keep the video
        // running.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the floating view that firstEvent started once the user comes back from the
        // settings screen.
        if (!paused) {
            FloatingService.stop(activity);
        }
        // Resumes playback if it is currently paused.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected boolean isSwipeBackDisabled() {
        return false;
    }


    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    private void initPlayer() {
        // Posted to the main thread. Each run attaches another listener, so a fresh player is
        // created only when the field is null, as after fourthEvent.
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
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // When the video finishes, the cover image is shown again; fourthEvent
                        // hides it to replay.
                        if (playbackState == Player.STATE_ENDED) {
                            binding.coverImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

}
