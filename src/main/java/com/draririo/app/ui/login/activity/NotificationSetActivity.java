/*
 * Guides the user to enable notifications for this app. It picks a description and tutorial video
 * by phone ROM, and plays the video with an end cover that replay hides. The first view-model
 * event opens this app's notification settings, falling back to its app details page, and starts
 * the floating service. The second event closes the page, the third opens
 * LockedBackgroundPageActivity with fromSetFlag, and the fourth replays the video. Lifecycle
 * methods pause and resume playback, stop the floating service on resume, and release the player
 * on destroy. isFromSet exposes fromSetFlag to BaseActivity.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityNotificationSetBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.RomUtil;
import com.draririo.app.viewmodel.login.NotificationSetViewModel;

public class NotificationSetActivity extends BaseActivity<ActivityNotificationSetBinding, NotificationSetViewModel> {

    public static final String FROM_SET_KEY = "fromSet";
    /**
     * Created lazily in setupPlayer and set to null after each release, so it is null until a
     * video is set up.
     */
    private SimpleExoPlayer player;
    /**
     * When rawResId stays 0, setupPlayer returns early and player stays null, so the pause, resume
     * and replay paths skip it.
     */
    private int rawResId;
    public boolean fromSetFlag;
    /**
     * Checked in onResume, but onPause sets it to false, so every resume stops the floating
     * service.
     */
    private boolean paused = false;
    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            // False when the extra is absent or the intent is null.
            fromSetFlag = getIntent().getBooleanExtra(FROM_SET_KEY,false);
        }

    }

    public static void launch(Activity activity) {
        launchWithExtras(activity, null);
    }

    /**
     * Copies the given extras, if any, into an explicit intent for this page, then slides it in.
     */
    public static void launchWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, NotificationSetActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left,R.anim.slide_exit_right);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_notification_set;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Puts the title below the status bar height plus 48 dp.
        layoutParams.topMargin = AppContext.getStatusBarHeight()+AppContext.dpToPx(48.0F);
        binding.titleText.setLayoutParams(layoutParams);
        // The first matching check wins. Xiaomi and BlackShark share one set, and OPPO family and
        // OnePlus share another. On any other ROM the description keeps its layout text and
        // rawResId stays 0, so no video is played.
        if (RomUtil.isXiaomi() || RomUtil.isBlackShark()){
            binding.descText.setText(Html.fromHtml(getString(R.string.notification_set_desc_xiaomi)));
            rawResId = R.raw.notification_set_xiaomi;
        }else if (RomUtil.isVivo()){
            binding.descText.setText(Html.fromHtml(getString(R.string.notification_set_desc_vivo)));
            rawResId = R.raw.notification_set_vivo;
        }else if (RomUtil.isOppoFamily() || RomUtil.isOnePlus()){
            binding.descText.setText(Html.fromHtml(getString(R.string.notification_set_desc_oppo)));
            rawResId = R.raw.notification_set_oppo;
        }else if (RomUtil.isHuaweiFamily()){
            binding.descText.setText(Html.fromHtml(getString(R.string.notification_set_desc_huawei)));
            rawResId = R.raw.notification_set_huawei;
        }else if (RomUtil.isSamsung()){
            binding.descText.setText(Html.fromHtml(getString(R.string.notification_set_desc_samsung)));
            rawResId = R.raw.notification_set_samsung;
        }
        setupPlayer();
    }

    @Override
    public void observeViewModel() {
        viewModel.events.firstEvent.observe(this, v -> {
            // "android.provider.extra.APP_PACKAGE" is the standard package extra for the
            // notification settings screen; app_package and app_uid carry the same target for
            // Android releases that read those keys instead.
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getApplicationContext().getPackageName());
                intent.putExtra("app_package", getApplicationContext().getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);
            } catch (Exception e) {
                openAppSettings();
            }
            // Runs whichever settings page opened; onResume stops the service again when the user
            // returns.
            FloatingService.startWithExtras(activity,new Intent().putExtra("from", FloatingService.TYPE_NOTIFICATION_SET));
        });
        viewModel.events.secondEvent.observe(this, v -> {
            ActivityStack.getInstance().finishActivity(activity);
            overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
        });
        viewModel.events.thirdEvent.observe(this, v -> {
            // Passes fromSetFlag on, so the next guide page sees how the flow began.
            LockedBackgroundPageActivity.startWithIntent(activity,new Intent().putExtra(FROM_SET_KEY, fromSetFlag));
        });
        viewModel.events.fourthEvent.observe(this, v -> {
            // Replay hides the end cover and releases and clears the player so setupPlayer creates a new one.
            binding.topImage.setVisibility(View.GONE);
            if (player != null) {
                player.release();
            }
            player = null;
            setupPlayer();
        });
    }
    @Override
    protected boolean isFromSet() {
        return fromSetFlag;
    }
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }
    public void openAppSettings() {
        new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Targets this app's details page with a package: URI built from the package name.
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        startActivity(intent);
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
        if (player != null) {
            // Pauses only while playback is on; negating true gives false.
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the floating service started by the first event once this page is visible again.
        if (!paused){
            FloatingService.stop(activity);
        }

        if (player != null) {
            // Resumes only while playback is off, reversing the pause from onPause.
            if (!player.getPlayWhenReady()) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        }
    }

    private void setupPlayer() {

        // Posted to the main thread, so the checks below see rawResId and player as they are when
        // the runnable runs.
        AppContext.postToMainThread(new Runnable() {

            @Override
            public void run() {

                // ROMs matched by none of the checks in initView leave 0 here, so no player or
                // listener is created.
                if (rawResId == 0) {
                    return;
                }
                // A live player is reused; replay and onDestroy set it to null first, so a new one
                // starts from the beginning.
                if (player == null) {
                    player = ExoPlayerHelper.createRawResourcePlayer(activity, rawResId);
                }
                binding.playerView.setPlayer(player);
                // One listener is added per run, on the current player; STATE_ENDED reveals
                // topImage, which replay hides again.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {

                            binding.topImage.setVisibility(View.VISIBLE);

                        }

                    }
                });
            }
        });
    }
    /**
     * 返回键
     */
    @Override
    protected void exitActivity() {
        // Finishes through ActivityStack, then slides out in the reverse direction of the launch.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right,R.anim.slide_exit_left);
    }
}
