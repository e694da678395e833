/*
 * Shows a guide page that, on Huawei-family ROMs, plays a video and shows an HTML description
 * matched to the EMUI or MagicUI version string. The first event opens settings through
 * SelfStartUtil and starts FloatingService, and onResume stops that service once the user comes
 * back. The third event moves on to LockedBackgroundPageActivity with the same fromSet value, and
 * the fourth replays the video. Player handling matches LockedBackgroundPageActivity: a lazily
 * built player is paused in onPause, resumed in onResume and released in onDestroy.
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
import com.draririo.app.databinding.ActivityLockedClearAppBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.SelfStartUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.LockedClearAppViewModel;

public class LockedClearAppActivity extends BaseActivity<ActivityLockedClearAppBinding, LockedClearAppViewModel> {

    public static final String FROM_SET_KEY = "fromSet";

    public static void start(Activity activity){
        startWithIntent(activity, null );
    }

    /**
     * Explicit-intent launch with a forward slide, like the other guide pages.
     */
    public static void startWithIntent(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, LockedClearAppActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public boolean fromSet;

    @Override
    public void readIntentExtras() {
        if(getIntent() != null){
            // Defaults to false when the extra is absent. The value is only passed on to the next
            // page.
            fromSet = getIntent().getBooleanExtra(FROM_SET_KEY, false);
        }
    }

    @Override
    public void bindViewModel() {
        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Settings open first, then the overlay service starts with a "from" extra of
                // TYPE_LOCKED_CLEAR_APP.
                SelfStartUtil.openSettings(activity);
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_LOCKED_CLEAR_APP));
            }
        });

        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });

        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Uses LockedBackgroundPageActivity's own key, which that page reads back into its
                // fromSet. That page then decides whether to open a main screen.
                LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(LockedBackgroundPageActivity.FROM_SET_KEY, fromSet));
            }
        });

        viewModel.events.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Replay: hides the end-of-video cover and drops the old player. The field must be
                // null for loadVideoPlayer to build a fresh one instead of binding the released
                // instance.
                binding.backgroundImage.setVisibility(View.GONE);
                if (player != null) {
                    player.release();
                }
                player = null;
                loadVideoPlayer();
            }
        });
    }

    /**
     * Set only in applyTopMargin. The posted task in loadVideoPlayer treats 0 as no video.
     */
    private int videoResId;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_locked_clear_app;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void applyTopMargin(Bundle args) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleText.setLayoutParams(params);

        // Only the Huawei family gets a video and text. Other ROMs keep videoResId 0, so nothing
        // plays and descText keeps its layout text.
        if(RomUtil.isHuaweiFamily()) {
            String emuiVersion = RomUtil.getEmuiVersion();
            if(!TextUtils.isEmpty(emuiVersion)) {
                if (emuiVersion.contains("EmotionUI_")) {
                    // Strip the "EmotionUI_" prefix
                    String ver = emuiVersion.substring(10);
                    // For example, "EmotionUI_4.1" leaves "4.1" and picks the huawei_4 assets.
                    // "EmotionUI_10.0" leaves "10.0" and picks huawei_5, as does every version
                    // that does not start with "4".
                    if (ver.startsWith("4")) {
                        videoResId = R.raw.locked_clear_app_huawei_4;
                        binding.descText.setText(Html.fromHtml(getString(R.string.locked_clear_app_desc_huawei_4)));
                    } else {
                        videoResId = R.raw.locked_clear_app_huawei_5;
                        binding.descText.setText(Html.fromHtml(getString(R.string.locked_clear_app_desc_huawei_5)));
                    }
                } else if(emuiVersion.contains("MagicUI")) {
                    videoResId = R.raw.locked_clear_app_huawei_5;
                    binding.descText.setText(Html.fromHtml(getString(R.string.locked_clear_app_desc_huawei_5)));
                }
            }
        }

        // Runs after the selection above, because the posted task reads videoResId.
        loadVideoPlayer();
    }

    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    protected void finishWithTransition() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same request-code 555 overlay check as the other guide pages; failure only shows a
        // toast.
        if (requestCode == 555 && !OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
            UiUtils.showCustomToast("授权失败");
        }
    }

    @Override
    public int getPageType() {
        // Same value the other two guide pages here return.
        return 7;
    }

    /**
     * Built lazily by loadVideoPlayer, cleared by the replay event and released in onDestroy.
     */
    private SimpleExoPlayer player;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Only ever assigned false in this class, so onResume stops FloatingService on every resume.
     */
    private boolean isPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = false;
        // Pauses only a playing player, by flipping playWhenReady from true to false.
        if(player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the overlay that the first event started before sending the user to settings.
        if(!isPaused) {
            FloatingService.stop(activity);
        }

        // Resumes playback paused in onPause. The field can still be null on the first resume,
        // because player creation is posted.
        if(player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    private void loadVideoPlayer() {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Non-Huawei devices and unmatched Huawei version strings stop here with no
                // player.
                if (videoResId == 0) return;

                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, videoResId);
                }
                binding.playerView.setPlayer(player);

                // A listener is added on every run. When playback reaches STATE_ENDED the cover
                // image returns, until the replay event hides it.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {
                            binding.backgroundImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

}
