/*
 * Shows a ROM-specific description and demo video that guide the user to a power-protection
 * setting on OPPO-family and OnePlus devices. initView picks the text and raw video from the ROM
 * version, and initPlayer binds an ExoPlayer to that video. View-model events open settings while
 * starting FloatingService, close the page, route to the next guide page by ROM version, or replay
 * the video. The player field is shared by the lifecycle callbacks: onPause pauses it, onResume
 * resumes it and onDestroy releases it.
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
import com.draririo.app.databinding.ActivityPowerProtectionBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.AppSettingsUtil;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.PowerProtectionViewModel;

public class PowerProtectionActivity extends BaseActivity<ActivityPowerProtectionBinding, PowerProtectionViewModel> {
    public static final String EXTRA_FROM_SET = "fromSet";
    /**
     * Raw video chosen in initView. It stays 0 when no ROM branch matches, and then initPlayer
     * returns without creating a player.
     */
    private int rawResId;
    /**
     * Read from EXTRA_FROM_SET in initData and passed unchanged to whichever page the third event
     * opens.
     */
    public boolean fromSet;
    /**
     * This class only ever sets it to false, so the check in onResume stops the floating service
     * on every resume.
     */
    private boolean inForeground = false;
    /**
     * Created lazily inside the runnable that initPlayer posts, so it stays null until that runs.
     * It is released and nulled in onDestroy and before a replay.
     */
    private SimpleExoPlayer player;

    public static void launch(Activity activity) {
        launchWithExtras(activity, null);
    }

    /**
     * Extras are copied onto the launch intent when given, so callers can pass EXTRA_FROM_SET. The
     * slide animation is applied right after startActivity so that it covers this transition.
     */
    public static void launchWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, PowerProtectionActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_power_protection;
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
        // On OPPO-family ROMs whose version matches 11 or 7 (for example "11.3" or "7.1" through
        // startsWith), the general settings screen opens in a new task. Every other case goes
        // through AppSettingsUtil.openAppSettings. FloatingService is then started with
        // TYPE_POWER_PROTECTION, and onResume stops it when the user comes back.
        viewModel.events.firstEvent.observe(this, unused -> {
            String code = BatteryUtils.getRomVersion();
            if (RomUtil.isOppoFamily()) {
                if (BatteryUtils.compareVersion(code, "11") == 1 || code.startsWith("11") || BatteryUtils.compareVersion(code, "7") == 1 || code.startsWith("7")) {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    AppSettingsUtil.openAppSettings(activity);
                }
            } else {
                AppSettingsUtil.openAppSettings(activity);
            }
            FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_POWER_PROTECTION));
        });
        viewModel.events.secondEvent.observe(this, unused -> {
            ActivityStack.getInstance().finishActivity(activity);
            overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
        });
        // The 11 test comes before the 7 test, so a version starting with "11" always reaches
        // LockedBackgroundPageActivity, even if compareVersion also ranks it above 7. OPPO
        // versions that match neither test also go to LockedBackgroundPageActivity. OnePlus below
        // 11 and all other ROMs get no navigation.
        viewModel.events.thirdEvent.observe(this, unused -> {
            String code = BatteryUtils.getRomVersion();
            if (RomUtil.isOppoFamily()) {
                if (BatteryUtils.compareVersion(code, "11") == 1 || code.startsWith("11")) {

                    LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet));
                } else if (BatteryUtils.compareVersion(code, "7") == 1 || code.startsWith("7")) {

                    AppFreezingActivity.start(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet));
                } else {

                    LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet));

                }
            } else {

                if (RomUtil.isOnePlus()) {

                    if (BatteryUtils.compareVersion(code, "11") == 1 || code.startsWith("11")) {

                        LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet));
                    }
                }
            }
        });

        // Replays the demo: hides the back view, then releases the old player and nulls it.
        // initPlayer then builds a fresh player from rawResId instead of rebinding the ended
        // instance.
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
        // Places the title below the status bar plus 48dp.
        lp.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleView.setLayoutParams(lp);
        // A version starting with "11" always takes the first branch through startsWith. Otherwise
        // a version starting with "8", or ranked above "8" by compareVersion, takes the second
        // branch, one starting with "7" the third, and the rest the plain OPPO text and video.
        // Outside the OPPO family only OnePlus at 11 or above gets content; other ROMs keep the
        // layout's text.
        String code = BatteryUtils.getRomVersion();
        if (RomUtil.isOppoFamily()) {
            if (BatteryUtils.compareVersion(code, "11") == 1 || code.startsWith("11")) {
                binding.descView.setText(Html.fromHtml(getString(R.string.power_protection_desc_oppo_11_plus)));
                rawResId = R.raw.power_protection_oppo_greater_11;
            } else if (BatteryUtils.compareVersion(code, "8") == 1 || code.startsWith("8")) {
                binding.descView.setText(Html.fromHtml(getString(R.string.power_protection_desc_oppo_8_plus)));
                rawResId = R.raw.power_protection_oppo_greater_8;
            } else if (code.startsWith("7")) {

                binding.descView.setText(Html.fromHtml(getString(R.string.power_protection_desc_oppo_7_plus)));
                rawResId = R.raw.power_protection_oppo_greater_7;
            } else {
                binding.descView.setText(Html.fromHtml(getString(R.string.power_protection_desc_oppo)));
                rawResId = R.raw.power_protection_oppo;
            }
        } else {
            if (RomUtil.isOnePlus()) {
                if (BatteryUtils.compareVersion(code, "11") == 1 || code.startsWith("11")) {
                    binding.descView.setText(Html.fromHtml(getString(R.string.power_protection_desc_oppo_11_plus)));
                    rawResId = R.raw.power_protection_oppo_greater_11;
                }
            }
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
        // Releasing frees the player's media resources. Nulling it keeps a later pause or resume
        // check from touching a released instance.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        inForeground = false;
        // This only runs while playback is on, so the negation always passes false and pauses the
        // video.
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
        // Resumes what onPause stopped. The player is still null if the posted setup has not run
        // yet or if no video applies to this ROM.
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
     * The setup is posted to the main thread instead of running inline, and rawResId is read when
     * the runnable runs. A zero value at that point means no player and no video.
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
                // Each run adds a listener to the current player. Reaching STATE_ENDED reveals the
                // back view, which the fourth event hides again on replay.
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
