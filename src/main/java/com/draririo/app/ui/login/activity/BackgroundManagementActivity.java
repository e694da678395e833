/*
 * Guide screen that plays a bundled demo video beside HTML instructions for a
 * background-management setting, with each action arriving as a BackgroundManagementViewModel
 * event. openSettingsEvent launches the system Settings app in a new task and starts
 * FloatingService tagged with this page; onResume stops that service again, since active is never
 * set to true here. The ExoPlayer is created lazily on the main thread by startPlayer, paused in
 * onPause, resumed in onResume, rebuilt on autoStartEvent and released in onDestroy. The fromSet
 * launch extra is forwarded to LockedBackgroundPageActivity when batteryEvent fires.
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
import com.draririo.app.databinding.ActivityBackgroundManagementBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.BackgroundManagementViewModel;

public class BackgroundManagementActivity extends BaseActivity<ActivityBackgroundManagementBinding, BackgroundManagementViewModel> {
    public static final String EXTRA_FROM_SET = "fromSet";
    /**
     * Read from the launch intent in initData, defaulting to false, and forwarded under the same
     * key.
     */
    public boolean fromSet;
    /**
     * Raw video resource for the demo; startPlayer treats 0 as nothing to play and returns early.
     */
    private int rawResId;
    private SimpleExoPlayer player;
    /**
     * Assigned only false in this class, so onResume's check always passes and the floating
     * service is stopped on every resume.
     */
    private boolean active=false;

    public static void launch(Activity activity) {
        start(activity, null);
    }

    /**
     * Starts from a new explicit intent and copies only the caller's extras; the slide override
     * must follow startActivity to apply to this transition.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intentInternal = new Intent();
        intentInternal.setClass(activity, BackgroundManagementActivity.class);
        if (intent != null) {
            intentInternal.putExtras(intent);
        }
        activity.startActivity(intentInternal);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected boolean isStatusBarHidden() {
        return false;
    }

    @Override
    public void onPrepare() {
        ;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            fromSet = getIntent().getBooleanExtra(EXTRA_FROM_SET,false );
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_background_management;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeViewModel() {
        viewModel.events.openSettingsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Intent localIntent = new Intent();
                // This action string opens the main system Settings screen; FLAG_ACTIVITY_NEW_TASK
                // starts it as a new task outside this app's own.
                localIntent.setAction("android.settings.SETTINGS");
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BackgroundManagementActivity.this.startActivity(localIntent);

                // Start the floating service, tagged with this page as its source
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_BACKGROUND_MANAGEMENT));
            }
        });

        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Closes this screen through ActivityStack with the reverse slide, matching
                // finishWithAnimation.
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });

        viewModel.events.batteryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Forwards the fromSet value read at launch so the next screen sees the same
                // source.
                LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet));
            }
        });

        viewModel.events.autoStartEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // The icon is hidden here and shown again by the player listener once the new
                // playback reaches its end.
                binding.iconImage.setVisibility(View.GONE);
                // Releasing and dropping the old player makes startPlayer create a fresh one from rawResId.
                if (player != null) {
                    player.release();
                }
                player = null;
                startPlayer();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams)binding.titleText.getLayoutParams();
        // The title is placed 48 dp below the status bar height; the cast requires the title's
        // parent to be a LinearLayout.
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dp2px(48.0F);
        binding.titleText.setLayoutParams(params);

        // The description resource contains HTML markup, so fromHtml converts it to styled text
        // before display.
        binding.descText.setText(Html.fromHtml(getString(R.string.background_management_desc_heisha)));

        // rawResId is set before startPlayer runs, because the posted runnable returns without
        // playing while it is still 0.
        rawResId = R.raw.background_management_heisha;
        startPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555: overlay permission request
        if(requestCode == 555){
            // After the overlay permission screen returns, a failure toast is shown only if the
            // app still cannot draw over other apps.
            if(!OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
                UiUtils.showToast("授权失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources with the activity and clears the field.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        active = false;

        // Flipping the flag pauses playback: true becomes false. Only a playing player is touched,
        // so a null or already paused player is left alone.
        if(player!= null && player.getPlayWhenReady()){
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from Settings ends the floating service started by openSettingsEvent.
        if(!active) {
            FloatingService.stop(activity);
        }

        // The mirror of onPause: a paused player has false flipped to true and resumes playing.
        if(player!= null && !player.getPlayWhenReady()){
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(this.activity);
        this.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    private void startPlayer() {
        // Creating, binding and adding the listener all run in a runnable posted to the main
        // thread, where ExoPlayer is used. A player that already exists is reused, so only a null
        // field, as left by autoStartEvent, leads to a new one.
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
                        // STATE_ENDED shows the icon over the finished video; autoStartEvent hides
                        // it before the next run.
                        if (playbackState == Player.STATE_ENDED) {
                            binding.iconImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

    }

}
