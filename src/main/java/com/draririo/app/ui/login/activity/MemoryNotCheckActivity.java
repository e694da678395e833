/*
 * Guide screen that plays a bundled video and a description for one background setting. From here
 * the user can open system settings with a floating overlay, go back, finish the guide, or replay
 * the video. Each of the view model's four events maps to one of those actions. Playback pauses in
 * onPause and resumes in onResume, and the player is released on destroy or before a replay
 * creates a fresh one. fromSet, read from the intent, decides whether finishing the guide opens
 * the main screen.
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
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityMemoryNotCheckBinding;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainHuaweiMapActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.SelfStartUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.MemoryNotCheckViewModel;

public class MemoryNotCheckActivity extends BaseActivity<ActivityMemoryNotCheckBinding, MemoryNotCheckViewModel> {
    /**
     * Intent extra key read by parseIntent; a false or missing value means the screen was reached
     * from the guide flow.
     */
    public static final String EXTRA_FROM_SET = "fromSet";
    /**
     * Raw video resource. It stays 0 until initView sets it, and initPlayer does nothing while it
     * is 0.
     */
    private int rawResId;
    public boolean fromSet;
    private SimpleExoPlayer player;

    /**
     * Same launch pattern as LoginActivity.start: extras of the given intent, if any, are copied
     * onto an explicit intent, followed by the slide transition.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, MemoryNotCheckActivity.class);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        activity.startActivity(intent1);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public static void launch(Activity activity) {
        start(activity, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_memory_not_check;
    }

    // data binding variable id
    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    protected boolean isBackAllowed() {
        return false;
    }

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            fromSet = getIntent().getBooleanExtra(EXTRA_FROM_SET, false);
        }
    }

    @Override
    public void observeViewModel() {
        // Opens the self-start settings and starts FloatingService tagged with this screen's type,
        // so an overlay accompanies the user into settings.
        viewModel.events.firstEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                SelfStartUtil.openSettings(activity);
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_MEMORY_NOT_CHECK));
            }
        });
        // Leaves with the reverse slide, the same as exitPage.
        viewModel.events.secondEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });
        // Finishes the guide. Outside the settings flow, it marks guide setup complete and opens
        // the main screen variant named by the map_manu preference, falling back to MainActivity
        // for any other or missing value. It then clears in_guide_page and finishes each listed
        // guide screen class, this one included, so none stay on the stack.
        viewModel.events.thirdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                //从引导页跳过来
                if (!fromSet) {
                    LoginHelper.setGuideConfigComplete(true);
                    String mapName = PrefsUtil.getString("map_manu");
                    if ("MAPBOX".equals(mapName)){
                        MainMapboxActivity.start(activity);
                    }else if("HUAWEI_MAP".equals(mapName)){
                        MainHuaweiMapActivity.start(activity);
                    }else{
                        MainActivity.startMainActivity(activity);
                    }
                }
                PrefsUtil.putBoolean("in_guide_page", Boolean.FALSE);
                ActivityStack.getInstance().finishActivityByClass(AppFreezingActivity.class);
                ActivityStack.getInstance().finishActivityByClass(BackgroundManagementActivity.class);
                ActivityStack.getInstance().finishActivityByClass(BatteryOptActivity.class);
                ActivityStack.getInstance().finishActivityByClass(HighPowerActivity.class);
                ActivityStack.getInstance().finishActivityByClass(IgnoreBatteryOptActivity.class);
                ActivityStack.getInstance().finishActivityByClass(ExactAlarmOptActivity.class);
                ActivityStack.getInstance().finishActivityByClass(LockedClearAppActivity.class);
                ActivityStack.getInstance().finishActivityByClass(MemoryNotCheckActivity.class);
                ActivityStack.getInstance().finishActivityByClass(NotMonitoredAppActivity.class);
                ActivityStack.getInstance().finishActivityByClass(PowerProtectionActivity.class);
                ActivityStack.getInstance().finishActivityByClass(PowerSavingStrategyActivity.class);
                ActivityStack.getInstance().finishActivityByClass(SelfStartSetActivity.class);
                ActivityStack.getInstance().finishActivityByClass(SelfStartStatementActivity.class);
                ActivityStack.getInstance().finishActivityByClass(SleepNetworkingActivity.class);
            }
        });
        //开始播放视频
        viewModel.events.fourthEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                binding.backImage.setVisibility(View.GONE);
                // Releasing and dropping the player makes initPlayer create a new one. The back
                // image returns when playback ends.
                if (player != null) {
                    player.release();
                }
                player = null;
                initPlayer();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Places the title below the status bar plus 48 dp.
        lp3.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48);
        binding.titleText.setLayoutParams(lp3);
        // The description string holds HTML and is parsed with Html.fromHtml; the description and
        // video resource are fixed here for this screen.
        binding.descText.setText(Html.fromHtml(getString(R.string.memory_not_check_desc_samsung)));
        rawResId = R.raw.memory_not_check_samsung_oneui;
        initPlayer();
    }

    /**
     * Only ever set to false in this class, so each onResume stops FloatingService and removes the
     * overlay started by firstEvent when the user comes back.
     */
    private boolean isVisible = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 555 only, showing a toast if overlay permission is still not
        // granted.
        if (requestCode == 555) {
            if (!OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
                UiUtils.showCustomToast("授权失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and drops the reference so nothing uses it after destroy.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onViewBound() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        // Pauses only a playing player, since flipping a true playWhenReady gives false.
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isVisible) {
            FloatingService.stop(activity);
        }
        // Resumes only a paused player, mirroring onPause.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void exitPage() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    /**
     * Posted to the main thread, where the player and view are used. It creates a player for
     * rawResId only if none exists, binds it to the view, and adds a listener that shows backImage
     * when playback ends. Each call adds a listener to the current player; because fourthEvent
     * releases and nulls the old player first, the new player starts with just one.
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
                binding.videoPlayer.setPlayer(player);
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {
                            binding.backImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }
}
