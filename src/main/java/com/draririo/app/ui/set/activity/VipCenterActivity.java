/*
 * Runs the VIP and points centre screen: it loads the user, invite code, share text, reward-video
 * counters and unread invite points through VipCenterViewModel, then reacts to the view model's
 * events. Each result can rebuild a row of invited-friend avatars, update the points label, or
 * open one of several chained prompts (exchange, not enough points, limit reached, invite, score
 * result). Each prompt is built between stopAutoSize and restartAutoSize. The counters from the
 * latest reward response decide which prompt follows. Launching with AUTO_SIGN set posts a task
 * that fires the view model's third event once initData has finished.
 */
package com.draririo.app.ui.set.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.invite.InviteUsersPopup;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityVipCenterBinding;
import com.draririo.app.databinding.ItemInviteUserBinding;
import com.draririo.app.entity.app.RewardVideoClientEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.dialog.AddFriendDialog;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.view.ScoreResultDialog;
import com.draririo.app.viewmodel.set.VipCenterViewModel;

import event.MessageEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class VipCenterActivity extends BaseActivity<ActivityVipCenterBinding, VipCenterViewModel> {

    private static final String TAG = "[VipCenterActivity]";

    /**
     * Boolean intent extra read in initData; when true the screen fires the third event by itself
     * after loading starts.
     */
    public static final String AUTO_SIGN = "auto_sign";

    /**
     * Snapshot of the latest reward-video response, overwritten by every rewardVideoAdEvent and
     * rewardVideoEvent; totalScore decides between the exchange and not-enough prompts.
     */
    private int unreadScore;
    private int viewTimes;
    private int totalScore;
    private int maxViewTimes;

    /**
     * Copied from each reward response; this class only stores them.
     */
    private String videoPlatform;
    private String videoPlaceId;
    // true once the daily video view limit has been reached
    private boolean canSignInByVideo;
    private boolean autoSign = false;

    /**
     * Each field keeps the last dialog of its kind, so the next show call can dismiss one still on
     * screen before it replaces the field.
     */
    private CustomDialog exchangeDialog;
    private CustomDialog signLimitDialog;
    private CustomDialog exchangeSuccessDialog;
    private CustomDialog scoreNotEnoughDialog;
    private ScoreResultDialog signScoreDialog;
    private ScoreResultDialog inviteScoreDialog;

    private InviteUsersPopup inviteUserPopup;

    /**
     * Posted rather than run inline, so the third event fires after initData returns. onDestroy
     * removes it so it cannot fire after the screen is gone.
     */
    private Runnable autoSignTask = new Runnable() {
        @Override
        public void run() {
            viewModel.events.thirdEvent.call();
        }
    };

    @Override
    public void initListeners() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        inviteUserPopup = new InviteUsersPopup(this);
    }

    @Override
    public void initData() {
        // autoSign stays false when there is no intent or no extra.
        if (getIntent() != null) {
            autoSign = getIntent().getBooleanExtra(AUTO_SIGN, false);
        }
        // These loads only start requests; their results come back through the events wired in
        // observeViewModel, in whatever order they finish.
        viewModel.loadUserInfo();
        viewModel.loadQrCode();
        viewModel.loadRewardVideo(false);
        viewModel.loadUnreadInviteScore();
        // If no reward response has set canSignInByVideo before the task runs, the flag is still
        // false and the third event shows nothing.
        if (autoSign) {
            UiUtils.postToMainThread(autoSignTask);
        }
    }

    @Override
    public void observeViewModel() {
        viewModel.events.firstEvent.observe(this, aVoid -> finishWithAnimation());

        viewModel.events.secondEvent.observe(this, aVoid -> {
            VipActivity.start(activity);
        });

        // Merges the fetched profile into the logged-in user object rather than replacing it; with
        // no logged-in user the whole update, avatar row and broadcasts included, is skipped.
        viewModel.events.userInfoEvent.observe(this, userEntity -> {
            UserEntity userEntity1 = LoginHelper.getCurrentUser();
            if (userEntity1 != null) {
                userEntity1.setHeadimg(userEntity.getHeadimg());
                userEntity1.setNickname(userEntity.getNickname());
                userEntity1.setMobile(userEntity.getMobile());
                userEntity1.setSex(userEntity.getSex());
                userEntity1.setBirthday(userEntity.getBirthday());
                userEntity1.setPos_acl(userEntity.getPos_acl());
                userEntity1.setVip(userEntity.isVip());
                userEntity1.setVip_expired_time(userEntity.getVip_expired_time());
                userEntity1.setSign_num(userEntity.getSign_num());
                userEntity1.setInviteUsers(userEntity.getInviteUsers());
                // Persists the merged user only when a DAO session exists; the in-memory user is
                // updated either way.
                if (ZaiApp.getInstance().getDaoSession() != null) {
                    ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity1);
                }

                viewModel.userEntity.set(userEntity1);
                // The avatar row is cleared and rebuilt on every profile refresh, so repeated
                // loads never stack extra slots.
                binding.tabLayout.removeAllViews();
                for (int i = 0; i < 5; i++) {
                    ItemInviteUserBinding vBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                            R.layout.item_invite_user, null, false);
                    // Five square slots share the screen width after 18dp side padding and 4dp
                    // margins on both sides of each slot; e.g. 1080px wide at 3x density gives
                    // (1080 - 108 - 120) / 5 = 170px, and radius 85 makes the avatar a circle.
                    final int width = (UiUtils.getScreenWidth() -
                            UiUtils.dpToPx(18.0F) * 2 - UiUtils.dpToPx(4.0F) * 5 * 2) / 5;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.width = width;
                    lp.height = width;
                    lp.leftMargin = UiUtils.dpToPx(4.0F);
                    lp.rightMargin = UiUtils.dpToPx(4.0F);
                    vBinding.avatarImage.setLayoutParams(lp);
                    vBinding.avatarImage.setRadius(width / 2);
                    binding.tabLayout.addView(vBinding.getRoot());
                    // Slot i shows an invited user only if the list has more than i entries and
                    // entry i is non-null; the rest stay empty.
                    if (userEntity1.getInviteUsers() != null
                            && userEntity1.getInviteUsers().size() > i
                            && userEntity1.getInviteUsers().get(i) != null) {
                        vBinding.setInviteUser(userEntity1.getInviteUsers().get(i));
                    }
                    vBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Filled slots ignore taps; only an empty slot opens the add-friend
                            // dialog, with the same overlay handling as showInviteDialog.
                            if (vBinding.getInviteUser() != null) return;
                            stopAutoSize();
                            AddFriendDialog dialog = new AddFriendDialog(activity, activity);
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    binding.dialogBgLayout.container.setVisibility(View.VISIBLE);
                                    binding.dialogBgLayout.container.animate().alpha(1.0f).setDuration(200)
                                            .setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    binding.dialogBgLayout.container.setAlpha(1.0f);
                                                    viewModel.loadQrCode();
                                                }
                                            }).start();
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    binding.dialogBgLayout.container.setAlpha(0f);
                                    binding.dialogBgLayout.container.setVisibility(View.GONE);
                                }
                            });
                            dialog.show();
                            restartAutoSize();
                        }
                    });
                }
                // Broadcasts five MessageEvent codes on the default EventBus for any subscribers
                // elsewhere.
                EventBus.getDefault().post(new MessageEvent(8));
                EventBus.getDefault().post(new MessageEvent(11));
                EventBus.getDefault().post(new MessageEvent(12));
                EventBus.getDefault().post(new MessageEvent(13));
                EventBus.getDefault().post(new MessageEvent(16));
            }
        });

        // The QR response supplies the invite code shown on the overlay behind the add-friend
        // dialog; a null result leaves the old text.
        viewModel.events.qrCodeEvent.observe(this, qrEntity -> {
            if (qrEntity != null) {
                binding.dialogBgLayout.inviteCode.setText(qrEntity.getKey());
            }
        });

        // The share-link key is formatted into the footer text.
        viewModel.events.qrCodeShareEvent.observe(this, linkEntity -> {
            if (linkEntity != null) {
                binding.footerView.setText(getString(R.string.invite_friend_to_get_score, linkEntity.getKey()));
            }
        });

        // The third event only reacts when the limit flag is set; otherwise it does nothing.
        viewModel.events.thirdEvent.observe(this, aVoid -> {
            if (canSignInByVideo) {
                showSignLimitDialog();
            }
        });

        viewModel.events.fourthEvent.observe(this, aVoid -> showInviteDialog());

        // Shows the invited-users popup only when it is not already open.
        viewModel.events.fifthEvent.observe(this, aVoid -> {
            if (inviteUserPopup != null && !inviteUserPopup.isShowing()) {
                // Requires userInfoEvent to have set viewModel.userEntity first; otherwise
                // requireNonNull throws.
                UserEntity user = Objects.requireNonNull(viewModel.userEntity.get());
                inviteUserPopup.fillUsers(user.getInviteUsers());
                int[] location = new int[2];
                binding.subtitleView.getLocationOnScreen(location);
                // Places the popup above the subtitle, shifted left by two-thirds of its width;
                // e.g. subtitle at (300, 800) with a 450x200 popup gives (0, 600).
                inviteUserPopup.showAtLocation(binding.subtitleView, Gravity.NO_GRAVITY,
                        location[0] - inviteUserPopup.getWidth() * 2 / 3,
                        location[1] - inviteUserPopup.getHeight());
            }
        });

        viewModel.events.sixthEvent.observe(this, aVoid -> viewModel.loadRewardVideo(true));

        viewModel.events.rewardVideoAdEvent.observe(this, rewardEntity -> {
            if (rewardEntity != null) {
                binding.benefitView.setText(String.valueOf(rewardEntity.getTotalScore()));
                viewTimes = rewardEntity.getViewTimes();
                maxViewTimes = rewardEntity.getMaxViewTimes();
                totalScore = rewardEntity.getTotalScore();
                unreadScore = rewardEntity.getUnreadScore();
                videoPlaceId = rewardEntity.getVideoPlaceID();
                videoPlatform = rewardEntity.getVideoPlatform();
                // Counts reaching the maximum set the flag, e.g. 5 of 5 views gives true and 4 of
                // 5 gives false.
                if (viewTimes >= maxViewTimes) {
                    canSignInByVideo = true;
                } else {
                    canSignInByVideo = false;
                }
                // 1000 points or more offers the exchange; e.g. 999 leads to the not-enough prompt
                // instead.
                if (totalScore >= 1000) {
                    showExchangeDialog();
                } else {
                    showScoreNotEnoughDialog();
                }
            }
        });

        // Same counter update as rewardVideoAdEvent, but it ends by announcing unread invite
        // points instead of an exchange prompt.
        viewModel.events.rewardVideoEvent.observe(this, rewardEntity -> {
            if (rewardEntity != null) {
                binding.benefitView.setText(String.valueOf(rewardEntity.getTotalScore()));
                viewTimes = rewardEntity.getViewTimes();
                maxViewTimes = rewardEntity.getMaxViewTimes();
                totalScore = rewardEntity.getTotalScore();
                unreadScore = rewardEntity.getUnreadScore();
                videoPlaceId = rewardEntity.getVideoPlaceID();
                videoPlatform = rewardEntity.getVideoPlatform();
                if (viewTimes >= maxViewTimes) {
                    canSignInByVideo = true;
                } else {
                    canSignInByVideo = false;
                }
                if (unreadScore > 0) {
                    showInviteScoreDialog(unreadScore);
                }
            }
        });

        viewModel.events.rewardVideoClientEvent.observe(this, rewardVideoClientEntity -> {
            if (rewardVideoClientEntity != null) {
                // Only a valid result changes state. The flag comes straight from the entity, and
                // the label shows its total, but totalScore and maxViewTimes are left as they
                // were.
                if (rewardVideoClientEntity.isIsValid()) {
                    canSignInByVideo = rewardVideoClientEntity.isIsMaxViewTimes();
                    viewTimes = rewardVideoClientEntity.getViewTimes();
                    videoPlaceId = rewardVideoClientEntity.getVideoPlaceID();
                    videoPlatform = rewardVideoClientEntity.getVideoPlatform();
                    binding.benefitView.setText(String.valueOf(rewardVideoClientEntity.getTotalScore()));
                    showSignScoreDialog(rewardVideoClientEntity);
                }
            }
        });

        // The success dialog opens even when the entity is null; the points label then keeps its
        // old value.
        viewModel.events.exchangeScoreEvent.observe(this, exchangeScoreEntity -> {
            if (exchangeScoreEntity != null) {
                binding.benefitView.setText(String.valueOf(exchangeScoreEntity.getTotalScore()));
            }
            showExchangeSuccessDialog();
        });

        // Unread invite points are announced only when positive.
        viewModel.events.unreadInviteScoreEvent.observe(this, unreadScoreEntity -> {
            unreadScore = unreadScoreEntity.getUnread_score();
            if (unreadScore > 0) {
                showInviteScoreDialog(unreadScore);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops autoSignTask if it is still queued when the screen is destroyed.
        UiUtils.removeCallbacks(autoSignTask);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_vip_center;
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    protected void finishWithAnimation() {
        // The exit animation reverses the pair used in start.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void start(Activity activity) {
        start(activity, null);
    }

    /**
     * Any extras given are merged into the launch intent, e.g. AUTO_SIGN set to true.
     */
    public static void start(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, VipCenterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * Offers invite-a-friend when the limit flag is set; reached from the third event and from the
     * score dialogs.
     */
    public void showSignLimitDialog() {
        if (signLimitDialog != null && signLimitDialog.isShowing()) {
            signLimitDialog.dismiss();
        }
        stopAutoSize();
        signLimitDialog = new CustomDialog(activity)
                .setMessage(getString(R.string.sign_in_limit_tip))
                .setNegativeText(getString(R.string.wait_see))
                .setPositiveText(getString(R.string.invite_friend))
                .setListener(new CustomDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        showInviteDialog();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        signLimitDialog.show();
        restartAutoSize();
    }

    private void showInviteDialog() {
        stopAutoSize();
        AddFriendDialog dialog = new AddFriendDialog(activity, activity);
        // On show, the overlay behind the dialog becomes visible and fades to full opacity over
        // 200 ms. When the fade ends, the invite code is reloaded so qrCodeEvent refreshes it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                binding.dialogBgLayout.container.setVisibility(View.VISIBLE);
                binding.dialogBgLayout.container.animate().alpha(1.0f).setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                binding.dialogBgLayout.container.setAlpha(1.0f);
                                viewModel.loadQrCode();
                            }
                        }).start();
            }
        });
        // Dismissing resets the overlay to transparent and GONE, so the next show fades in from
        // zero again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.dialogBgLayout.container.setAlpha(0f);
                binding.dialogBgLayout.container.setVisibility(View.GONE);
            }
        });
        dialog.show();
        restartAutoSize();
    }

    private void showExchangeSuccessDialog() {
        if (exchangeSuccessDialog != null && exchangeSuccessDialog.isShowing()) {
            exchangeSuccessDialog.dismiss();
        }
        stopAutoSize();
        exchangeSuccessDialog = new CustomDialog(activity)
                .setMessage(getString(R.string.exchange_vip_success_tip))
                .setPositiveText(getString(R.string.ok))
                .setListener(new CustomDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // Reloading the profile runs userInfoEvent again, which brings in the new
                        // VIP status and expiry.
                        viewModel.loadUserInfo();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        exchangeSuccessDialog.show();
        restartAutoSize();
    }

    private void showScoreNotEnoughDialog() {
        if (scoreNotEnoughDialog != null && scoreNotEnoughDialog.isShowing()) {
            scoreNotEnoughDialog.dismiss();
        }
        stopAutoSize();
        scoreNotEnoughDialog = new CustomDialog(activity)
                .setMessage(getString(R.string.score_not_enought_tip))
                .setNegativeText(getString(R.string.ok))
                .setPositiveText(getString(R.string.video_sign))
                .setListener(new CustomDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // The video-sign button closes the prompt and only opens the limit dialog
                        // when the flag is set; otherwise it just closes.
                        if (canSignInByVideo) {
                            showSignLimitDialog();
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        scoreNotEnoughDialog.show();
        restartAutoSize();
    }

    private void showExchangeDialog() {
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            exchangeDialog.dismiss();
        }
        stopAutoSize();
        exchangeDialog = new CustomDialog(activity)
                .setMessage(getString(R.string.exchange_vip_tip))
                .setNegativeText(getString(R.string.wait_see))
                .setPositiveText(getString(R.string.exchange))
                .setListener(new CustomDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // Starts the exchange request; its result returns through
                        // exchangeScoreEvent.
                        viewModel.loadExchangeScore();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        exchangeDialog.show();
        restartAutoSize();
    }

    /**
     * The parameter shadows the field, so the title shows the value passed in.
     */
    private void showInviteScoreDialog(final int unreadScore) {
        if (inviteScoreDialog != null && inviteScoreDialog.isShowing()) {
            inviteScoreDialog.dismiss();
        }
        stopAutoSize();
        inviteScoreDialog = new ScoreResultDialog(activity)
                .setTitle(getString(R.string.invite_score_result, unreadScore))
                .setScoreText(getString(R.string.sign_in_2))
                .setHintText(getString(R.string.very_good))
                .setListener(new ScoreResultDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        if (canSignInByVideo) {
                            showSignLimitDialog();
                        }
                    }
                });
        inviteScoreDialog.show();
        restartAutoSize();
    }

    /**
     * The title shows the reward amount from the client result. Its negative button leads to the
     * limit dialog when the flag is set.
     */
    private void showSignScoreDialog(RewardVideoClientEntity rewardEntity) {
        if (signScoreDialog != null && signScoreDialog.isShowing()) {
            signScoreDialog.dismiss();
        }
        stopAutoSize();
        signScoreDialog = new ScoreResultDialog(activity)
                .setTitle(getString(R.string.sign_in_score_result, rewardEntity.getRewardNum()))
                .setScoreText(getString(R.string.see_again))
                .setHintText(getString(R.string.ok))
                .setListener(new ScoreResultDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        if (canSignInByVideo) {
                            showSignLimitDialog();
                        }
                    }
                });
        signScoreDialog.show();
        restartAutoSize();
    }
}
