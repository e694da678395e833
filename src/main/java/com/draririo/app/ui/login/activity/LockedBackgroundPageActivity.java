/*
 * Shows the page that ends the guide and plays a video made for the detected ROM. applyTopMargin
 * picks a raw video resource and an HTML description for that ROM, then calls loadVideoPlayer,
 * which builds an ExoPlayer for that video on the main thread. One player field is shared by the
 * replay event, by onPause and onResume (which pause and resume it) and by onDestroy (which
 * releases it). The third event closes the guide: when fromSet is false it first opens a main
 * screen, then it finishes the guide pages by class.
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
import com.draririo.app.databinding.ActivityLockedBackgroudPageBinding;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainHuaweiMapActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.LockedBackgroundPageViewModel;

public class LockedBackgroundPageActivity extends BaseActivity<ActivityLockedBackgroudPageBinding, LockedBackgroundPageViewModel> {

    public static final String FROM_SET_KEY = "fromSet";

    public static void start(Activity activity){
        startWithIntent(activity, null );
    }

    /**
     * Same explicit-intent launch as the other guide pages. LockedClearAppActivity calls it with
     * fromSet in the extras.
     */
    public static void startWithIntent(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, LockedBackgroundPageActivity.class);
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
            // Defaults to false when the extra is absent. False makes the third event set the
            // completion flag and open a main screen.
            fromSet = getIntent().getBooleanExtra(FROM_SET_KEY, false);
        }
    }

    @Override
    public void bindViewModel() {
        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Only shows a hint toast about reaching the app-switching screen; the page stays
                // open.
                UiUtils.showCustomToast("点击底部按钮或从底部上划一半进入切换app的页面");
            }
        });

        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Finishes this page alone, with the reverse slide of startWithIntent.
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });

        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // The main screen is started before the guide pages are finished, so it is already
                // launched when they close.
                if (!fromSet) {
                    LoginHelper.setGuideConfigComplete(true);
                    String mapType = PrefsUtil.getString("map_manu");
                    // Putting the literal first keeps a null or unknown "map_manu" value on the
                    // default path. For example, "MAPBOX" opens MainMapboxActivity, while "" or
                    // null opens MainActivity.
                    if ("MAPBOX".equals(mapType)) {
                        MainMapboxActivity.start(activity);
                    } else if ("HUAWEI_MAP".equals(mapType)) {
                        MainHuaweiMapActivity.start(activity);
                    } else {
                        MainActivity.startMainActivity(activity);
                    }
                }

                // Cleared on both paths, including when fromSet is true and no main screen is
                // started.
                PrefsUtil.putBoolean("in_guide_page", Boolean.FALSE);

                // Close the whole guide flow
                ActivityStack.getInstance().finishActivity(activity);
                // Each guide page is finished by class, including IgnoreBatteryOptActivity and
                // this page's callers, so none of the guide pages listed here stays open.
                ActivityStack.getInstance().finishActivityClass(AppFreezingActivity.class);
                ActivityStack.getInstance().finishActivityClass(BackgroundManagementActivity.class);
                ActivityStack.getInstance().finishActivityClass(BatteryOptActivity.class);
                ActivityStack.getInstance().finishActivityClass(HighPowerActivity.class);
                ActivityStack.getInstance().finishActivityClass(IgnoreBatteryOptActivity.class);
                ActivityStack.getInstance().finishActivityClass(ExactAlarmOptActivity.class);
                ActivityStack.getInstance().finishActivityClass(LockedClearAppActivity.class);
                ActivityStack.getInstance().finishActivityClass(MemoryNotCheckActivity.class);
                ActivityStack.getInstance().finishActivityClass(NotMonitoredAppActivity.class);
                ActivityStack.getInstance().finishActivityClass(PowerProtectionActivity.class);
                ActivityStack.getInstance().finishActivityClass(PowerSavingStrategyActivity.class);
                ActivityStack.getInstance().finishActivityClass(SelfStartSetActivity.class);
                ActivityStack.getInstance().finishActivityClass(SelfStartStatementActivity.class);
                ActivityStack.getInstance().finishActivityClass(SleepNetworkingActivity.class);
                ActivityStack.getInstance().finishActivityClass(NotificationSetActivity.class);
            }
        });

        viewModel.events.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Replay: hides the cover image shown at playback end, releases the old player and
                // clears the field. loadVideoPlayer only builds a player when the field is null,
                // so without the null it would bind the released one.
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
     * Set only in applyTopMargin. The posted task in loadVideoPlayer reads it and treats 0 as no
     * video, as happens for a ROM that matches no branch or a Huawei version string with neither
     * known marker.
     */
    private int videoResId;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_locked_backgroud_page;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void applyTopMargin(Bundle args) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleText.setLayoutParams(params);

        String romVer = BatteryUtils.getRomVersion();
        // OnePlus is tested before the OPPO-family branch. A OnePlus ROM whose version compares as
        // 1 against "11", or starts with "11" (for example "11.2"), gets the OPPO video and text;
        // any other OnePlus gets its own assets.
        if (RomUtil.isOnePlus() && (BatteryUtils.compareVersion(romVer, "11") == 1 || romVer.startsWith("11"))) {
            videoResId = R.raw.locked_background_page_oppo;
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_oppo)));
        } else if (RomUtil.isOnePlus()) {
            videoResId = R.raw.locked_background_page_yijia;
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_yijia)));
        } else if (RomUtil.isHuaweiFamily()) {
            // An empty EMUI string falls back to the huawei_8 assets, the same ones MagicUI gets
            // below.
            String emuiVersion = RomUtil.getEmuiVersion();
            if(TextUtils.isEmpty(emuiVersion)) {
                videoResId = R.raw.locked_background_page_huawei_8;
                binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_huawei_8)));
            } else if (emuiVersion.contains("EmotionUI_")) {
                // Strip the "EmotionUI_" prefix
                String ver = emuiVersion.substring(10);
                // For example, "EmotionUI_9.1.0" becomes "9.1.0". A compareVersion result of 1
                // against "8" picks the huawei_8 assets, and any other result picks the huawei_47
                // ones.
                if (BatteryUtils.compareVersion(ver, "8") == 1) {
                    videoResId = R.raw.locked_background_page_huawei_8;
                    binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_huawei_8)));
                } else {
                    videoResId = R.raw.locked_background_page_huawei_47;
                    binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_huawei_47)));
                }
            } else if(emuiVersion.contains("MagicUI")) {
                videoResId = R.raw.locked_background_page_huawei_8;
                binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_huawei_8)));
            }
        } else if(RomUtil.isMeizu()) {
            // Same version-6 test that IgnoreBatteryOptActivity uses for Meizu. Only the video
            // differs; the text is shared.
            if(BatteryUtils.compareVersion(romVer, "6") == 1 || romVer.startsWith("6")) {
                videoResId = R.raw.locked_background_page_meizu;
            } else {
                videoResId = R.raw.locked_background_page_meizu_less_6;
            }
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_meizu)));
        } else if(RomUtil.isOppoFamily()) {
            // The OPPO video is set first and replaced by the oppo_5 video when the parsed
            // "ro.build.version.opporom" value is below 5.0, for example 4.x. The description is
            // the same either way.
            String versionStr = BatteryUtils.getSystemProperty("ro.build.version.opporom");
            videoResId = R.raw.locked_background_page_oppo;
            if(RomUtil.parseVersion(versionStr) < 5.0) {
                videoResId = R.raw.locked_background_page_oppo_5;
            }
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_oppo)));
        } else if(RomUtil.isSamsung()) {
            videoResId = R.raw.locked_background_page_samsung;
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_samsung)));
        } else if(RomUtil.isVivo()) {
            // Three tiers, tried in order. A result of 1 against "10", or a "10" prefix, gives the
            // 10_plus video. Otherwise a result of 1 against "9" gives the plain vivo video, and
            // anything else gives the less_10 video.
            if(BatteryUtils.compareVersion(romVer, "10") == 1 || romVer.startsWith("10")) {
                videoResId = R.raw.locked_background_page_vivo_10_plus;
            } else if (BatteryUtils.compareVersion(romVer, "9") == 1) {
                videoResId = R.raw.locked_background_page_vivo;
            } else {
                videoResId = R.raw.locked_background_page_vivo_less_10;
            }
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_vivo)));
        } else if(RomUtil.isXiaomi()) {
            videoResId = R.raw.locked_background_page_xiaomi;
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_xiaomi)));
        } else if(RomUtil.isBlackShark()) {
            videoResId = R.raw.locked_background_page_heisha;
            binding.descText.setText(Html.fromHtml(getString(R.string.locked_background_page_desc_heisha)));
        }

        // Must run after videoResId is chosen above, because the posted task reads that field.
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
        return 7;
    }

    /**
     * Created lazily by loadVideoPlayer and shared with the replay event and the lifecycle
     * methods. Null means no player is bound.
     */
    private SimpleExoPlayer player;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's resources. Clearing the field keeps later null checks from
        // touching the released instance.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Only ever assigned false in this class, so the check in onResume always passes.
     */
    private boolean isPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = false;
        // Flipping playWhenReady from true to false pauses playback at its current position.
        if(player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops any FloatingService overlay, such as the one LockedClearAppActivity starts before
        // opening settings, each time this page comes back to the front.
        if(!isPaused) {
            FloatingService.stop(activity);
        }

        // Resumes a paused player. On the first resume the field may still be null, because
        // loadVideoPlayer posts its work instead of running it at once.
        if(player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    private void loadVideoPlayer() {
        // Queued on the main thread rather than run inline, so it runs after the current callback
        // returns.
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (videoResId == 0) return;

                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, videoResId);
                }
                // Reuses the existing player unless the replay event has cleared the field.
                binding.playerView.setPlayer(player);

                // A listener is added on every run. When playback reaches STATE_ENDED the cover
                // image is shown again, until the replay event hides it.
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
