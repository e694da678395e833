/*
 * Guide screen that shows battery optimization instructions chosen by the RomUtil checks, next to
 * a demo video played from a raw resource, and then routes the user onward. initView picks the
 * description text and rawResId, and initPlayer binds an ExoPlayer to the player view. When
 * playback ends the icon is shown; the finish event hides it and rebuilds the player. View model
 * events mark the optimization and start the floating guide, close the screen, or open the next
 * guide screen with fromSet passed along, while lifecycle callbacks pause and resume playback.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.draririo.app.databinding.ActivityBatteryOptBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.AppSettingsUtil;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.BatteryOptViewModel;

public class BatteryOptActivity extends BaseActivity<ActivityBatteryOptBinding, BatteryOptViewModel> {

    /**
     * Read from the FROM_SET_KEY extra in initData and false when that extra is absent; the
     * settings event forwards it unchanged under the same "fromSet" key.
     */
    public boolean fromSet;
    public static final String FROM_SET_KEY = "fromSet";

    /**
     * Builds a fresh explicit intent and copies only the extras of the given one, so its action
     * and component are ignored; a null intent starts the screen with no extras, which leaves
     * fromSet false.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, BatteryOptActivity.class);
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
    /**
     * Chosen in initView; it stays 0 when no ROM branch matches, and then initPlayer does nothing
     * and no video is shown.
     */
    private int rawResId;
    /**
     * Only ever assigned false in this class, so the check in onResume always passes.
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
        if (getIntent() != null){
            fromSet = getIntent().getBooleanExtra(FROM_SET_KEY, false);
        }
    }

    @Override
    public void bindObservers() {
        viewModel.events.optimizeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void opt) {
                // Records the optimization, then starts the floating guide with TYPE_BATTERY_OPT
                // under the "from" extra; returning here later runs onResume, which stops that
                // service again.
                AppSettingsUtil.markOptimized(activity);
                FloatingService.startWithExtras(activity,new Intent().putExtra("from",FloatingService.TYPE_BATTERY_OPT));
            }
        });
        viewModel.events.ignoreEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void close) {
                // 关闭页面
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });
        viewModel.events.settingsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void ignore) {
                // 忽略优化建议
                if (RomUtil.isSamsung()){
                    // A version ranked above "9" by compareVersion (result 1) or starting with "9"
                    // takes the first branch, so "9.0" passes by its prefix alone, while "8.1"
                    // goes to NotMonitoredAppActivity.
                    String romVersion = BatteryUtils.getRomVersion();
                    if (BatteryUtils.compareVersion(romVersion, "9") == 1 || romVersion.startsWith("9")){
                        MemoryNotCheckActivity.start(activity,new Intent().putExtra("fromSet",fromSet));
                    }else {
                        NotMonitoredAppActivity.launchWithExtras(activity,new Intent().putExtra("fromSet",fromSet));
                    }
                }else {
                    // Any ROM that fails the check above goes to the locked-background guide.
                    LockedBackgroundPageActivity.startWithIntent(activity,new Intent().putExtra("fromSet",fromSet));
                }
            }
        });
        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void opt) {
                // Hides the end-of-playback icon, then releases and nulls the player so that
                // initPlayer builds a new one from rawResId instead of reusing the released
                // instance.
                binding.icon.setVisibility(View.GONE);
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
        return R.layout.activity_battery_opt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title below the status bar plus 48dp; the cast requires the title's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) binding.title.getLayoutParams();
        titleLayoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.title.setLayoutParams(titleLayoutParams);

        if (RomUtil.isMeizu()) {
            String rom = BatteryUtils.getRomVersion();
            // A version ranked above "6" or starting with "6" counts as 6.0 or newer; for example,
            // "5.2" takes the else branch and gets the older text and video.
            if (BatteryUtils.compareVersion(rom, "6") == 1 || rom.startsWith("6")) {
                // >= MEIZU 6.0
                binding.desc.setText(Html.fromHtml(getString(R.string.battery_opt_desc_meizu)));
                rawResId = R.raw.battery_opt_meizu;
            } else {
                // < MEIZU 6.0
                binding.desc.setText(Html.fromHtml(getString(R.string.battery_opt_desc_meizu_less_6)));
                rawResId = R.raw.battery_opt_meizu_less_6;
            }
        } else if (RomUtil.isOnePlus()) {
            // 一加手机
            rawResId = R.raw.battery_opt_yijia;
            binding.desc.setText(Html.fromHtml(getString(R.string.battery_opt_desc_yijia)));
        } else if (RomUtil.isSamsung()) {
            String rom = BatteryUtils.getRomVersion();
            // Here only the video depends on the version, and both versions share one description
            // string.
            if (BatteryUtils.compareVersion(rom, "9") == 1 || rom.startsWith("9")) {
                rawResId = R.raw.battery_opt_samsung_oneui;
            }else {
                rawResId = R.raw.battery_opt_samsung;
            }
            binding.desc.setText(Html.fromHtml(getString(R.string.battery_opt_desc_oneui)));
        }

        initPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否是自己请求的那个REQUEST_CODE
        if (requestCode == 555) {
            boolean success = OverlayPermissionUtils.canDrawOverlaysCompat(activity);
            if (!success) {
                UiUtils.showCustomToast("授权失败");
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
        serviceRunning = false;
        // Pauses only when the player is playing, by flipping playWhenReady to false; onResume
        // flips it back to true.
        if (player != null && player.getPlayWhenReady()) {
            boolean playWhenReady = player.getPlayWhenReady();
            player.setPlayWhenReady(!playWhenReady);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because serviceRunning is always false here, coming back to this screen from system
        // settings stops the floating guide that the optimize event started.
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
                // Runs later through UiUtils.postToMainThread and returns early when no video was
                // chosen, leaving player null.
                if (rawResId == 0) {
                    return;
                }
                // An existing player is reused; the finish event nulls it first to force a
                // rebuild.
                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, rawResId);
                }
                binding.player.setPlayer(player);
                // Each call adds a listener, but each call after the first works on a newly built
                // player, so every player ends up with one listener; reaching STATE_ENDED shows
                // the icon again.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED){
                            binding.icon.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


}
