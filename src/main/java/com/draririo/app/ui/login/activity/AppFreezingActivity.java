/*
 * Guide screen that shows a bundled demo video and HTML text on changing a system setting, with
 * actions driven by AppFreezingViewModel events. One action opens the system Settings app in a new
 * task and starts FloatingService tagged with this page. Every later resume stops that service
 * again, since active is never set to true here. startPlayer creates the ExoPlayer lazily on the
 * main thread; the lifecycle callbacks pause and resume it, exitEvent rebuilds it and onDestroy
 * releases it. fromSet is read from the launch intent and forwarded to
 * LockedBackgroundPageActivity.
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
import com.draririo.app.databinding.ActivityAppFreezingBinding;
import com.draririo.app.ui.login.floatview.FloatingService;
import com.draririo.app.ui.login.floatview.OverlayPermissionUtils;
import com.draririo.app.util.ExoPlayerHelper;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.AppFreezingViewModel;

public class AppFreezingActivity extends BaseActivity<ActivityAppFreezingBinding, AppFreezingViewModel> {
    public static final String EXTRA_FROM_SET = "fromSet";
    /**
     * Read in initData and passed on unchanged under the same key.
     */
    public boolean fromSet;
    /**
     * Raw video resource to play; 0 means none, and startPlayer then returns without creating a
     * player.
     */
    private int rawResId;
    private SimpleExoPlayer player;
    /**
     * Only ever assigned false in this class, so the check in onResume always passes.
     */
    private boolean active=false;

    public static void launch(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, Intent intent) {
        Intent intentInternal = new Intent();
        intentInternal.setClass(activity, AppFreezingActivity.class);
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
        return R.layout.activity_app_freezing;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeViewModel() {
        viewModel.events.retryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The plain settings action opens the main Settings screen, and NEW_TASK launches
                // it as a new task outside this app's own.
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.SETTINGS");
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppFreezingActivity.this.startActivity(localIntent);

                // Start the floating service, tagged with this page as its source
                FloatingService.startWithExtras(activity, new Intent().putExtra("from", FloatingService.TYPE_APP_FREEZING));
            }
        });

        viewModel.events.contactEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Closes with the reverse slide, the same as finishWithAnimation.
                ActivityStack.getInstance().finishActivity(activity);
                overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
            }
        });

        viewModel.events.logoutEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                LockedBackgroundPageActivity.startWithIntent(activity, new Intent().putExtra(EXTRA_FROM_SET, fromSet));
            }
        });

        viewModel.events.exitEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Hides the icon that the player listener shows when playback ends, then drops the
                // old player so startPlayer builds a new one from rawResId.
                binding.iconImage.setVisibility(View.GONE);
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
        // The title sits 48 dp below the status bar; the cast requires the title's parent to be a
        // LinearLayout.
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dp2px(48.0F);
        binding.titleText.setLayoutParams(params);

        // The description string holds HTML markup, which fromHtml turns into styled text.
        binding.descText.setText(Html.fromHtml(getString(R.string.app_freezing_desc_oppo)));

        // rawResId must be set before startPlayer, whose posted runnable skips playback while it
        // is 0.
        rawResId = R.raw.app_freezing_oppo;
        startPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555: overlay permission request
        if(requestCode == 555){
            // When the overlay permission screen returns, a toast appears only if drawing over
            // other apps is still not allowed; a granted permission needs nothing more here.
            if(!OverlayPermissionUtils.canDrawOverlaysCompat(activity)) {
                UiUtils.showToast("授权失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is destroyed; it is nulled so no
        // released instance stays referenced.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        active = false;

        // The toggle pauses playback: with playWhenReady true, the call sets !true, which is
        // false. onResume mirrors this and turns false back to true.
        if(player!= null && player.getPlayWhenReady()){
            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning here stops the floating service that the settings action started.
        if(!active) {
            FloatingService.stop(activity);
        }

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
        // Creating the player, binding it to the view and adding the listener are all posted to
        // the main thread, since ExoPlayer is used from the thread that created it. An existing
        // player is reused rather than recreated.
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
                        // On STATE_ENDED the icon is shown over the finished video; exitEvent
                        // hides it again before restarting.
                        if (playbackState == Player.STATE_ENDED) {
                            binding.iconImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

    }

}
