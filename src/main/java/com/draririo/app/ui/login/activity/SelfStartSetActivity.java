/*
 * Shows a self-start setup guide chosen for the detected ROM family and OS version. initViews
 * picks a description and a raw video, and setupPlayer plays that video in the player view.
 * View-model events drive the rest: the first opens the matching self-start settings screen and
 * starts FloatingService, the second moves on to a ROM-specific power-saving screen, the third
 * finishes with a slide, and the fourth replays the video. onPause and onResume pause and resume
 * playback, onResume also stops FloatingService, and onDestroy releases the player.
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
import com.draririo.app.databinding.ActivitySelfStartSetBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.SelfStartUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.SelfStartSetViewModel;

public class SelfStartSetActivity extends BaseActivity<ActivitySelfStartSetBinding, SelfStartSetViewModel> {
    /**
     * Intent extra key read in readFromIntent. The screens launched from secondEvent get a
     * "fromSet" literal with the same value, copied from launchedFromSet.
     */
    public static final String EXTRA_FROM_SET = "fromSet";

    /**
     * True only when the caller passed fromSet=true; false when the extra or the intent is
     * missing. In this class it is only forwarded to the next guide screens.
     */
    public boolean launchedFromSet;

    /**
     * Created lazily in setupPlayer. Released and set to null by the fourth event, so a new player
     * gets built, and by onDestroy.
     */
    private SimpleExoPlayer player;
    /**
     * Raw video chosen in initViews. It stays 0 when no ROM branch matches, or when the version
     * string read in the Huawei-family branch is empty, and setupPlayer then builds no player.
     */
    private int rawResId;

    /**
     * Read in onResume: while it is false, each resume stops FloatingService. onPause sets it to
     * false.
     */
    private boolean paused = false;
    /**
     * Set in onActivityResult when the overlay check passes, and cleared again on the next
     * onResume.
     */
    private boolean overlayGranted = false;

    /**
     * Copies every extra from the given intent into an explicit intent for this screen; null
     * extras launch it with none. The transition override comes right after startActivity so the
     * slide applies to this launch.
     */
    public static void start(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, SelfStartSetActivity.class);
        if(extras != null) {
            intent.putExtras(extras);
        }

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * With no extras, readFromIntent leaves launchedFromSet false.
     */
    public static void startWithoutIntent(Activity activity) {
        start(activity, null);
    }

    @Override
    public void readFromIntent() {
        if (getIntent() != null) {
            launchedFromSet = getIntent().getBooleanExtra(EXTRA_FROM_SET, false);
        }
    }

    @Override
    public void observeViewModel() {
        // The first matching ROM check wins. Each version test treats compareVersion returning 1,
        // or a string starting with the threshold, as a match; e.g. "7.1" matches "7" through
        // startsWith.
        viewModel.ui.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                String osVersion = BatteryUtils.getOsVersion();
                if (RomUtil.isOppoFamily()) {// OPPO
                    String opporomVersion = BatteryUtils.getSystemProperty("ro.build.version.opporom");

                    if (BatteryUtils.compareVersion(osVersion, "7") == 1 || osVersion.startsWith("7")) {
                        SelfStartUtil.openNewSelfStartSettings(activity);
                    } else if (RomUtil.parseVersion(opporomVersion) >= 7.2) {
                        // Uses the system settings root action in a new task, so the user lands on
                        // the top settings page.
                        Intent intent = new Intent("android.settings.SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        SelfStartUtil.openSelfStartSettings(activity);
                    }
                } else if (RomUtil.isOnePlus() && (BatteryUtils.compareVersion(osVersion, "11") == 1 || osVersion.startsWith("11"))) {
                    SelfStartUtil.openNewSelfStartSettings(activity);
                } else if (RomUtil.isHuaweiFamily()) {
                    // An empty version opens no settings screen, but FloatingService below still
                    // starts.
                    String emuiVersion = RomUtil.getEmuiVersion();
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        if (emuiVersion.contains("EmotionUI_")) {
                            // The prefix tested above is ten characters, so substring(10) keeps
                            // what follows it. A suffix starting with 11, or one that
                            // compareVersion ranks above 11, opens the new screen, and any lower
                            // one opens the old screen. A version without the prefix opens the new
                            // screen.
                            String phoneVersion = emuiVersion.substring(10);
                            if (BatteryUtils.compareVersion(phoneVersion, "11") == 1 || phoneVersion.startsWith("11")) {
                                SelfStartUtil.openNewSelfStartSettings(activity);
                            } else {
                                SelfStartUtil.openSelfStartSettings(activity);
                            }
                        } else {
                            SelfStartUtil.openNewSelfStartSettings(activity);
                        }
                    }
                } else {
                    SelfStartUtil.openSelfStartSettings(activity);
                }

                // Runs whichever branch ran, even when no settings screen opened, tagging the
                // start with TYPE_SELF_START under "from". onResume stops the service again while
                // paused is false.
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_SELF_START));
            }
        });

        viewModel.ui.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Finishes through ActivityStack, then overrides the transition so the exit slides
                // opposite to the entry animation.
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });

        viewModel.ui.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Replays the guide: it hides the logo that shows when playback ends, and discards
                // the old player. setupPlayer creates a player only when the field is null, so
                // without the nulling it would reattach the ended instance.
                binding.logoImage.setVisibility(View.GONE);

                if (player != null) {
                    player.release();
                }
                player = null;
                setupPlayer();
            }
        });

        // Routes to the next power-saving guide by ROM family, in this order. Each target receives
        // fromSet from launchedFromSet, and a ROM matching none of the checks lands on
        // NotSupportPhoneActivity.
        viewModel.ui.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                String osVersion = BatteryUtils.getOsVersion();
                if (RomUtil.isXiaomi()) {
                    PowerSavingStrategyActivity.launchWithExtras(activity,
                            new Intent().putExtra("fromSet", launchedFromSet));
                } else if (RomUtil.isOppoFamily()) {
                    String opporomVersion = BatteryUtils.getSystemProperty("ro.build.version.opporom");
                    // For this family, OS 11 or later goes to the power-protection screen. Below
                    // 11, a ROM property parsing to 7.2 or more goes to the locked-background
                    // page, and anything else goes back to power protection.
                    if (BatteryUtils.compareVersion(osVersion, "11") == 1 || osVersion.startsWith("11")) {
                        PowerProtectionActivity.launchWithExtras(activity, new Intent().putExtra("fromSet", launchedFromSet));
                    } else if (RomUtil.parseVersion(opporomVersion) >= 7.2) {
                        LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra("fromSet", launchedFromSet));
                    } else {
                        PowerProtectionActivity.launchWithExtras(activity, new Intent().putExtra("fromSet", launchedFromSet));
                    }
                } else if (RomUtil.isOnePlus() && (BatteryUtils.compareVersion(osVersion, "11") == 1 || osVersion.startsWith("11"))) {
                    PowerProtectionActivity.launchWithExtras(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else if (RomUtil.isVivo()) {
                    HighPowerActivity.start(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else if (RomUtil.isHuaweiFamily()) {
                    SleepNetworkingActivity.startWithExtras(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else if (RomUtil.isSamsung()) {
                    BatteryOptActivity.start(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else if (RomUtil.isBlackShark()) {
                    BackgroundManagementActivity.start(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else if (RomUtil.isMeizu()) {
                    BatteryOptActivity.start(activity, new Intent().putExtra("fromSet", launchedFromSet));
                } else {
                    NotSupportPhoneActivity.launchWithExtras(activity, new Intent().putExtra("fromSet", launchedFromSet));
                }
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_self_start_set;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 标题栏加上StatusBar高度的上边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48.0F);
        binding.titleText.setLayoutParams(params);

        // Read once for the branches below. They mirror the ROM order of the event handlers but
        // use their own thresholds.
        String osVersion = BatteryUtils.getOsVersion();

        if (RomUtil.isXiaomi() || RomUtil.isBlackShark()) {
            binding.descText.setText(R.string.self_start_desc_xiaomi_oppo_vivo);
            rawResId = R.raw.self_start_xiaomi_oppo_vivo;
        } else if (RomUtil.isOppoFamily()) {// OPPO
            String opporomVersion = BatteryUtils.getSystemProperty("ro.build.version.opporom");
            // Checked newest first: "11.2" takes the 11-plus text, "8.0" the 8-plus, and "7.1" the
            // 7-plus. Lower versions fall to the ROM property test and then the shared default.
            if (BatteryUtils.compareVersion(osVersion, "11") == 1 || osVersion.startsWith("11")) {
                // These resources are parsed with Html.fromHtml so their markup renders; the plain
                // branches use setText with the resource id.
                binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_oppo_11_plus)));
                rawResId = R.raw.self_start_oppo_11_plus;
            } else if (BatteryUtils.compareVersion(osVersion, "8") == 1 || osVersion.startsWith("8")) {
                binding.descText.setText(R.string.self_start_desc_oppo_8_plus);
                rawResId = R.raw.self_start_oppo_8_plus;
            } else if (osVersion.startsWith("7")) {
                binding.descText.setText(R.string.self_start_desc_oppo_7_plus);
                rawResId = R.raw.self_start_oppo_7_plus;
            } else if (RomUtil.parseVersion(opporomVersion) >= 7.2) {
                binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_oppo_new)));
                rawResId = R.raw.self_start_oppo_new;
            } else {
                binding.descText.setText(R.string.self_start_desc_xiaomi_oppo_vivo);
                rawResId = R.raw.self_start_xiaomi_oppo_vivo;
            }
        } else if (RomUtil.isOnePlus() && (BatteryUtils.compareVersion(osVersion, "11") == 1 || osVersion.startsWith("11"))) {
            binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_oppo_11_plus)));
            rawResId = R.raw.self_start_oppo_11_plus;
        } else if (RomUtil.isVivo()) {// vivo
            binding.descText.setText(R.string.self_start_desc_vivo);
            rawResId = R.raw.self_start_vivo;
        } else if (RomUtil.isHuaweiFamily()) {//华为
            String emuiVersion = RomUtil.getEmuiVersion();
            // An empty version leaves descText unchanged and rawResId at 0, so no video plays.
            if (!TextUtils.isEmpty(emuiVersion)) {
                if (emuiVersion.contains("EmotionUI_")) {
                    String phoneVersion = emuiVersion.substring(10);
                    if (BatteryUtils.compareVersion(phoneVersion, "11") == 1 || phoneVersion.startsWith("11")) {
                        binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_huawei_11)));
                        rawResId = R.raw.self_start_huawei_11;
                    } else if (BatteryUtils.compareVersion(phoneVersion, "8") == 1 || phoneVersion.startsWith("8")) {
                        binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_huawei_8)));
                        rawResId = R.raw.self_start_huawei_8;
                    } else {
                        binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_huawei_47)));
                        rawResId = R.raw.self_start_huawei_47;
                    }
                } else {
                    binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_huawei_11)));
                    rawResId = R.raw.self_start_huawei_11;
                }
            }
        } else if (RomUtil.isSamsung()) {
            binding.descText.setText(Html.fromHtml(getString(R.string.self_start_desc_samsung)));
            // This family always gets the same text; only the video switches at OS 9.
            if (BatteryUtils.compareVersion(osVersion, "9") == 1 || osVersion.startsWith("9")) {
                rawResId = R.raw.self_start_samsung_oneui;
            } else {
                rawResId = R.raw.self_start_samsung;
            }
        } else if (RomUtil.isMeizu()) {
            binding.descText.setText(R.string.self_start_desc_xiaomi_oppo_vivo);
            rawResId = R.raw.self_start_meizu_less_6;
        }
        // Called last so rawResId is already set. The posted runnable returns early while it is
        // still 0.
        setupPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 555 is handled. The toast reports success or failure depending on
        // whether overlay drawing is now allowed.
        if (requestCode == 555) {
            if (OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
                overlayGranted = true;
                UiUtils.showCustomToast("授权成功");
            } else {
                UiUtils.showCustomToast("授权失败");
            }
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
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
        paused = false;

        // Pauses only a playing player, by flipping playWhenReady from true to false.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The FloatingService started by firstEvent is stopped when this screen comes back to the
        // front.
        if (!paused) {
            FloatingService.stop(activity);
        }

        if (overlayGranted) {
            overlayGranted = false;
        }

        // Mirror of onPause, flipping playWhenReady to true. The player is still null until
        // setupPlayer's posted runnable runs, so an early resume skips this.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    public void onNoOp() {

    }

    @Override
    protected void finishWithAnimation() {
        // Same exit path as the third event: finish through ActivityStack, then the reverse slide.
        ActivityStack.getInstance().finishActivity(activity);
        this.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    private void setupPlayer() {
        // Posted to the main thread. rawResId and player are read when the runnable runs, not when
        // it is posted.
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
                // A new listener is added on every call. At STATE_ENDED it shows logoImage, which
                // the fourth event hides again before replaying.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {
                            binding.logoImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }
}
