/*
 * Runs the main map screen: it shows the signed-in user's own marker and other users' markers on
 * an AMap map, with a contacts bottom sheet and a user-detail bottom sheet. Most behaviour is
 * driven by LiveData events from MainViewModel, which are bound in initViewObservable through
 * bindMapListeners, bindViewModelObservers and bindZaimojiObservers; these read aMap and
 * markerManager, so initView must already have created them. Selection state is held in
 * selectedMarker: deselectMarker(mm, …) stores the new marker, and selectMarker then expands the
 * detail sheet, subscribes to the user's MQTT topic and starts several self-reposting Runnables
 * (pulse, wait, retry, refresh, poll). Those Runnables are cancelled again in deselectMarker, in
 * selectMarker itself and in onDestroy. Own location arrives through onEventReceived, which
 * redraws the self marker and, until the view model marks the map initialized, centres the camera
 * and loads all users.
 */
package com.draririo.app.ui.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hms.location.HWLocation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.plattysoft.leonids.ParticleSystem;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityMainBinding;
import com.draririo.app.databinding.SelfMarkerViewBinding;
import com.draririo.app.databinding.UserMarkerViewBinding;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.AdVideoViewEntity;
import com.draririo.app.entity.app.CurrStopEntity;
import com.draririo.app.entity.app.DeviceEntity;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.entity.app.FaceChatsListEntity;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.MapUsers;
import com.draririo.app.entity.app.MqttFaceEntity;
import com.draririo.app.entity.app.MqttLBSEntity;
import com.draririo.app.entity.app.PushStatusEntity;
import com.draririo.app.entity.app.RecentEntity;
import com.draririo.app.entity.app.StopTimeEntity;
import com.draririo.app.entity.app.UpdateEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.ZaimojiEntity;
import com.draririo.app.entity.app.ZaimojiViewPosEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.keeplive.KeepLiveWork;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.map.MapMarker;
import com.draririo.app.map.MarkerManager;
import com.draririo.app.map.MotionMonitorService;
import com.draririo.app.mqtt.MQTTService;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.ui.PermissionRequestDialog;
import com.draririo.app.ui.SplashActivity;
import com.draririo.app.ui.chat.activity.ChatMsgActivity;
import com.draririo.app.ui.location_reminder.activity.LocationReminderActivity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.AddInviteFriendActivity;
import com.draririo.app.ui.locator.dialog.SwitchModeDialog;
import com.draririo.app.ui.main.dialog.LowPrecisionDialog;
import com.draririo.app.ui.main.dialog.MapPermissionDismissDialog;
import com.draririo.app.ui.main.dialog.NavigationDialog;
import com.draririo.app.ui.main.dialog.NoNotificationDialog;
import com.draririo.app.ui.main.dialog.NoUpdateDialog;
import com.draririo.app.ui.main.dialog.NotifyPermissionDialog;
import com.draririo.app.ui.main.dialog.OpenAdModeDialog;
import com.draririo.app.ui.main.dialog.PartnerOfflineDialog;
import com.draririo.app.ui.main.dialog.ScoreDialog;
import com.draririo.app.ui.main.dialog.UpdateDialog;
import com.draririo.app.ui.new_track.NewTrackActivity;
import com.draririo.app.ui.set.activity.BuyMemberActivity;
import com.draririo.app.ui.set.activity.FriendDeleteActivity;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.ui.set.activity.UserSetActivity;
import com.draririo.app.ui.set.activity.VipActivity;
import com.draririo.app.ui.set.dialog.BuyVipResultDialog;
import com.draririo.app.util.AdLoader;
import com.draririo.app.util.AlarmHelper;
import com.draririo.app.util.AudioPlayer2;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.Logger;
import com.draririo.app.util.MapHelper;
import com.draririo.app.util.MapNavigationUtil;
import com.draririo.app.util.NetworkStateUtil;
import com.draririo.app.util.NetworkUtil;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.util.VersionUtil;
import com.draririo.app.util.ZaimojiResolver;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.main.MainViewModel;
import com.draririo.app.viewmodel.main.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Binds ActivityMainBinding to MainViewModel through BaseActivity; hostActivity, binding and
 * viewModel come from that base class and are used throughout as the activity's context, views and
 * event source.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    public static final String TAG = "MainActivity";

    /**
     * mapMode is MODE_NONE while no user is focused and MODE_SELECTED once a focus animation
     * finishes; onCameraChange uses it to update either every marker or only the selected one.
     */
    private final static int MODE_NONE = 0;
    private final static int MODE_SELECTED = 1;
    /**
     * cameraState becomes TYPE_SELECTED only in onCameraChangeFinish, when the own position lies
     * within 2 px of the default centre at zoom exactly 14; clearCircleEvent recentres on the user
     * only while it is TYPE_NONE.
     */
    private final static int TYPE_NONE = 0;
    private final static int TYPE_SELECTED = 1;

    // 上次手动刷新位置的时间
    private long lastSpeedRequestTime;
    // 移动模式，0跟随模式，1选中用户模式
    private int mapMode = MODE_NONE;
    // 镜头状态，1表示镜头正对自己的位置
    private int cameraState = TYPE_NONE;
    // 当前选中的marker
    private MapMarker selectedMarker;
    // 地图实例
    private AMap aMap;

    // 地图缩放级别
    private float zoomLevel;
    // 选中用户的精度范围
    private Circle accuracyCircle;

    /**
     * Created in initView from the MapView and aMap. Markers are looked up by type and title: type
     * 0 holds other users keyed by uid, and type 1 holds the own marker keyed by the own uid.
     */
    private MarkerManager markerManager;

    // 待选中用户的会话id
    private String selectedSessionId;

    /**
     * Set on each timeRefreshEvent; the hideTimer task compares it with the current time and
     * restores the time badge after 15 s with no newer refresh.
     */
    private long lastRefreshTime;
    private boolean nonVipPrompted = false;

    /**
     * Ensures refreshVipState writes today's date into "show_sign_everyday_date" at most once per
     * activity instance, even though it runs on every refreshVipEvent.
     */
    private boolean signDateSaved = false;
    /**
     * Press position and drawable from the latest zaimojiPosEvent. playZaimojiFlight reads its
     * drawable, so a flight can only run after the first press event has set this field.
     */
    private ZaimojiViewPosEntity zaimojiPos;
    /**
     * End point of emoji flights, in screen pixels: the selected marker view's left edge and its
     * vertical middle, filled by updateZaimojiPosition.
     */
    private float targetX, targetY;
    /**
     * Start point of emoji flights, copied from zaimojiPos when a press begins.
     */
    private float zaimojiX, zaimojiY;
    /**
     * Fires repeated flights while an emoji is held. Every press, long press, release, cancel or
     * single send cancels it and sets it to null, as do releaseTimers and onDestroy.
     */
    private Timer zaimojiTimer;
    /**
     * Set by zaimojiCancelEvent and cleared by the next zaimojiPosEvent; while true, zaimojiEvent
     * sends nothing.
     */
    private boolean zaimojiCancelled;
    /**
     * True after zaimojiPressEvent. It selects between sending one "$1" unit with a flight for
     * each event and sending a single count derived from how long the press lasted.
     */
    private boolean zaimojiPressed;
    /**
     * Time of the press start; the click path turns the elapsed time into a repeat count.
     */
    private long zaimojiStartTime;

    /**
     * Latest DeviceEntity from deviceEvent; its brand fills the phone-model field in the detail
     * sheet.
     */
    private DeviceEntity device;

    // 最近一次定位结果
    private Object lastLocation;

    /**
     * hideTimer restores the time badge after an idle refresh, and tempMemberTimer watches for a
     * temporary membership to expire. Each start method cancels the previous Timer before creating
     * a new one.
     */
    private Timer hideTimer, tempMemberTimer;

    // 维护用户信息，userId为key
    private HashMap<String, MapUserEntity> userCache = new HashMap<>();

    /**
     * Each dialog field keeps the last instance shown so a new request can dismiss it first.
     * onDestroy dismisses the gps, permission, position-access, navigation, notify, upgrade,
     * invite and ad dialogs.
     */
    private CustomDialog gpsDialog;
    private MapPermissionDismissDialog permissionDismissDialog;
    private PartnerOfflineDialog posAclDialog;
    private NavigationDialog navigationDialog;
    private NotifyPermissionDialog notifyDialog; // 检测通知权限的弹窗
    private UpdateDialog upgradeDialog;
    private ScoreDialog inviteDialog;
    private NoUpdateDialog staleLocationDialog;
    private LowPrecisionDialog contactDialog;
    private NoNotificationDialog moreActionsDialog;
    private OpenAdModeDialog adDialog;

    /**
     * Each task reposts itself on the UiUtils handler, and its field is the only handle for
     * UiUtils.removeCallbacks; replacing a field without removing the old task would leave the old
     * loop running.
     */
    private PulseAnimTask selfPulseTask;
    private WaitForInfoTask waitTask;
    private RetryTask retryTask;
    private RefreshAddressTask refreshTask;
    private LocationPollTask pollTask;

    /**
     * Set when the track screen is opened from the detail sheet, where polling is stopped;
     * onResume clears it and restarts a LocationPollTask once if a marker is still selected with
     * the detail sheet shown.
     */
    private boolean pendingFromNav;

    /**
     * 更新默认地图中心点位置
     */
    private void setMapCenter(int x, int y) {
        // Reads the field into a local and null-checks it, so calls made before initView has
        // assigned aMap do nothing.
        AMap map = aMap;
        if (map != null) {
            map.setPointToCenter(x, y);
        }
    }

    /**
     * Delays the wake-up request for one user. Construction already cancels any pending wake-up
     * and asks the NIM user service to fetch that account's info; each run then counts down once
     * per second before handing over to a RetryTask.
     */
    public class WaitForInfoTask implements Runnable {

        private int remainingWaits;
        private String userId;

        public WaitForInfoTask(int waitTimes, String userId) {
            this.remainingWaits = waitTimes;
            this.userId = userId;
            // This runs in the constructor, not when the task is posted, so merely creating the
            // task cancels the view model's wake-up state.
            viewModel.cancelWakeUp();

            List<String> accounts = new ArrayList<>();
            accounts.add(userId);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts);
        }

        @Override
        public void run() {
            // Countdown trace for selectMarker's waitTimes of 3: the runs at 0 s, 1 s and 2 s take
            // remainingWaits to 2, 1 and 0, and the run at 3 s takes the else branch. So wakeUp
            // fires about 3 s after posting, and this task does not repost itself afterwards.
            if (remainingWaits > 0) {
                remainingWaits--;
                UiUtils.postDelayed(this, 1000L);
                Logger.info(TAG, "唤醒----1111---" + remainingWaits);
            } else {

                viewModel.wakeUp(userId);
                // Any earlier RetryTask is removed before a new one is posted, so only one retry
                // loop runs for the selected user.
                if (retryTask != null) {
                    UiUtils.removeCallbacks(retryTask);
                    retryTask = null;
                }
                retryTask = new RetryTask(userId);
                UiUtils.post(retryTask);

                Logger.info(TAG, "唤醒----2222---" + remainingWaits);
            }
        }
    }

    /**
     * Repeats the wake-up for one user without end: it waits 10 ticks of 3 s, then cancels and
     * resends the wake-up and reloads the user entity, then starts over. It stops only when
     * removed through the retryTask field.
     */
    public class RetryTask implements Runnable {

        private int remainingRetries = 10;
        private String userId;

        public RetryTask(String userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            // Trace: the runs at 0, 3, … 27 s count down from 10 to 0, and the run at 30 s
            // performs the wake-up, resets the counter to 10 and posts itself immediately. The
            // wake-up is therefore repeated about every 30 s.
            if (remainingRetries > 0) {
                remainingRetries--;
                UiUtils.postDelayed(this, 3000L);
                Logger.info(TAG, "唤醒----3333---" + remainingRetries);
            } else {

                viewModel.cancelWakeUp();
                viewModel.wakeUp(userId);
                viewModel.loadUserEntity(userId);

                // The counter is reset before reposting with no delay, so the next cycle starts at
                // once with a fresh 10 ticks.
                remainingRetries = 10;
                UiUtils.post(this);

                Logger.info(TAG, "唤醒----4444---" + remainingRetries);
            }
        }
    }

    /**
     * Wires the two bottom sheets and the view-model events for the contacts list, the detail
     * panel, navigation, dialogs and map-user updates. Every observer is bound to this activity's
     * lifecycle.
     */
    private void bindViewModelObservers() {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.mapContacts.frameRoot);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The bottom strip grows from 22 dp when collapsed to the status-bar height when
                // expanded. Example with dp2px(22) = 66 px and a status bar of 72 px:
                // translateFullTop is 6, so at slideOffset 0.5 the height is 66 + 3 = 69 px.
                int translateFullTop = (UiUtils.getStatusBarHeight() - UiUtils.dp2px(22));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.mapContacts.bottomLayout.getLayoutParams();
                layoutParams.height = (int) (UiUtils.dp2px(22) + (translateFullTop * slideOffset));
                binding.mapContacts.bottomLayout.setLayoutParams(layoutParams);

                binding.mapContacts.topLayout.setAlpha(1 - slideOffset);

                // Assumes the sheet background is a GradientDrawable. The first four radii are the
                // x/y pairs of the two top corners, shrinking from 32 dp to 0 as the sheet
                // expands, while the bottom corners stay square.
                GradientDrawable drawable = (GradientDrawable) binding.mapContacts.frameRoot.getBackground();
                float radius = (1 - slideOffset) * UiUtils.dp2px(32);
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                binding.mapContacts.frameRoot.setBackground(drawable);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.mapContacts.lineLayout.getLayoutParams();
                // The divider under the sheet goes from 0 px when collapsed to 3 dp when fully
                // expanded.
                layoutParams1.height = (int) (UiUtils.dp2px(3) * slideOffset);
                binding.mapContacts.lineLayout.setLayoutParams(layoutParams1);
            }
        });

        viewModel.events.currStopEvent.observe(this, new Observer<CurrStopEntity>() {
            @Override
            public void onChanged(CurrStopEntity currStopEntity) {

                // Only the selected marker is updated, and only while the detail sheet is shown;
                // other stop or speed updates are dropped.
                if (ZaiApp.getInstance().isDialogShown() && selectedMarker != null) {
                    UserMarkerViewBinding binding = DataBindingUtil.getBinding(selectedMarker.getView());
                    if (binding != null) {
                        int currSpeed = currStopEntity.getCurrSpeed();
                        // A nonzero speed shows the speed pill and leaves the stop-time pill
                        // untouched; a speed of zero hides the speed and shows how long the user
                        // has been stopped.
                        if (currSpeed != 0) {
                            binding.speedLayout.setVisibility(View.VISIBLE);
                            binding.speedText.setText(String.valueOf(currSpeed));
                        } else {

                            binding.speedLayout.setVisibility(View.GONE);

                            // getCurrStopTime is in seconds and is turned into milliseconds; 0 or
                            // less means no stop is known, and the pill is hidden. Example:
                            // 1,700,000,000 s becomes 1,700,000,000,000 ms, and the elapsed time
                            // since then is formatted.
                            long currStopTime = currStopEntity.getCurrStopTime() * 1000L;
                            if (currStopTime > 0) {

                                binding.stopTimeLayout.setVisibility(View.VISIBLE);

                                StopTimeEntity stopTimeEntity = DateUtils.formatStopTime(System.currentTimeMillis() - currStopTime);
                                // The formatter reports whether the text fits on one line, and the
                                // pill background is chosen to match.
                                if (stopTimeEntity.isSingleLine()) {
                                    binding.stopTimeLayout.setBackgroundResource(R.drawable.stop_time_bg_2);
                                } else {
                                    binding.stopTimeLayout.setBackgroundResource(R.drawable.stop_time_bg_1);
                                }

                                binding.updateTimeText.setText(UiUtils.fromHtml(stopTimeEntity.getFormatTimeString()));

                            } else {
                                binding.stopTimeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        viewModel.events.collapseSheetEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.mapContacts.frameRoot);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        viewModel.events.inviteAddFriendEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                InviteAddFriendActivity.start(hostActivity);
            }
        });

        viewModel.events.refreshBannerEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                refreshMemberBanner();
            }
        });

        viewModel.events.friendDeleteEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                FriendDeleteActivity.start(hostActivity);
            }
        });

        viewModel.events.userSetEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                UserSetActivity.start(hostActivity);
            }
        });

        viewModel.events.placeholderEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
            }
        });

        viewModel.events.buyVipResultEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Every dialog in this class is shown between stopAutoSize and restartAutoSize;
                // keep that pair around any new dialog.
                stopAutoSize();
                new BuyVipResultDialog(hostActivity, hostActivity, true).setListener(new BuyVipResultDialog.BuyVipActionListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                restartAutoSize();

            }
        });

        viewModel.events.locateTipEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // 显示弹窗
                new CustomDialog(hostActivity).setTitle(getString(R.string.locate_address)).setMessage(getString(R.string.locate_address_desc)).setPositiveText(getString(R.string.got_it)).setListener(new CustomDialog.ButtonListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        viewModel.events.recentSelectEvent.observe(this, new Observer<RecentEntity>() {
            @Override
            public void onChanged(RecentEntity recentContact) {
                // A null entity is ignored, so a cleared event cannot select anything.
                if (recentContact == null) {
                    return;
                }

                UserEntity userEntity = LoginHelper.getUser();
                // Users with none of VIP, regular, assigned or temporary membership cannot select
                // from the list. A null user passes this check, but onMarkerClicked later rejects
                // it; keep this test in step with onMarkerClicked and memberCheckEvent.
                if (userEntity != null && !userEntity.isVip() && !userEntity.getIs_regular_member() && !userEntity.getIs_assign_member() && !userEntity.getIs_temp_member()) {
                    return;
                }

                // Stored before loading so userInfoEvent can match the UserEntity that the load
                // produces.
                selectedSessionId = recentContact.getSessionId();

                if (recentContact.isDevice()) {

                    // 判断地图上有没有这个
                    MapMarker marker = markerManager.findMarker(0, recentContact.getSessionId());
                    // With no marker yet, loading the user through mapUsersEvent adds one; with an
                    // existing marker it is selected directly.
                    if (marker == null) {
                        viewModel.loadFaceChats(recentContact.getSessionId());
                        viewModel.loadMapUsers(recentContact.getSessionId());
                    } else {
                        onMarkerClicked(marker);
                    }

                } else if (recentContact.isP2P()) {

                    // Peer sessions with a non-friend open the not-friend screen instead of
                    // selecting anything.
                    if (!isFriend(recentContact.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", recentContact.getSessionId()));
                        return;
                    }

                    // 判断地图上有没有这个
                    MapMarker marker = markerManager.findMarker(0, recentContact.getSessionId());
                    if (marker == null) {
                        viewModel.loadFaceChats(recentContact.getSessionId());
                        viewModel.loadMapUsers(recentContact.getSessionId());
                    } else {
                        onMarkerClicked(marker);
                    }
                } else {

                    // For other session types the lookup may return null; onMarkerClicked returns
                    // on null, so nothing happens then.
                    MapMarker marker = markerManager.findMarker(0, recentContact.getSessionId());
                    onMarkerClicked(marker);
                }
            }
        });

        viewModel.events.recentOpenEvent.observe(this, new Observer<RecentEntity>() {
            @Override
            public void onChanged(RecentEntity recentEntity) {
                if (recentEntity == null) {
                    return;
                }

                // Peer sessions require friendship as above; every other non-null entity opens the
                // chat with the p2p extra set to false.
                if (recentEntity.isP2P()) {

                    if (!isFriend(recentEntity.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", recentEntity.getSessionId()));
                        return;
                    }

                    ChatMsgActivity.start(hostActivity, new Intent().putExtra("sessionId", recentEntity.getSessionId()).putExtra("p2p", true));
                } else if (!recentEntity.isP2P()) {
                    ChatMsgActivity.start(hostActivity, new Intent().putExtra("sessionId", recentEntity.getSessionId()).putExtra("p2p", false));
                }
            }
        });

        BottomSheetBehavior<View> behavior1 = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
        behavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing the detail sheet by hand counts as a press: the selection is cleared,
                // the camera zooms back to 14, and the contacts sheet is made visible again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    deselectMarker(null, true);
                    binding.mapContacts.frameRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        viewModel.events.refreshAnimEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
                int state = behavior.getState();
                // The refresh icon spins only when the event is true and the detail sheet is fully
                // expanded.
                if (state == BottomSheetBehavior.STATE_EXPANDED && aBoolean) {
                    Animation rotate = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_refresh_rotate);
                    rotate.setFillAfter(true);
                    binding.ivSearch.startAnimation(rotate);
                }
            }
        });

        viewModel.events.loadMapUsersEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userId) {
                viewModel.loadMapUsers(userId);
            }
        });

        viewModel.events.userInfoEvent.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                if (userEntity == null) {
                    return;
                }

                // A UserEntity for a different user than the one currently selected is ignored.
                if (selectedMarker != null && selectedMarker.getTag() != null) {
                    MapUserEntity user = (MapUserEntity) selectedMarker.getTag();
                    if (!TextUtils.equals(userEntity.getUid(), user.getUid())) {
                        return;
                    }
                }

                // Only a UserEntity whose uid matches selectedSessionId is handled, and the id is
                // cleared right after, so each recent-list or focus request is processed once.
                if (!TextUtils.equals(selectedSessionId, userEntity.getUid())) {
                    return;
                }

                selectedSessionId = "";

                UserMarkerViewBinding oldBinding = null;
                if (selectedMarker != null && selectedMarker.getView() != null) {
                    oldBinding = DataBindingUtil.getBinding(selectedMarker.getView());
                    if (oldBinding != null) {
                        // Both icons on the selected marker's view get click handlers that replace
                        // any open instance of their dialog.
                        oldBinding.lowPrecisionIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //低精度
                                if (contactDialog != null) {
                                    contactDialog.dismiss();
                                }

                                stopAutoSize();
                                contactDialog = new LowPrecisionDialog(hostActivity);
                                contactDialog.show();
                                restartAutoSize();

                            }
                        });

                        oldBinding.updateIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 显示一个弹窗

                                if (moreActionsDialog != null) {
                                    moreActionsDialog.dismiss();
                                }

                                stopAutoSize();
                                moreActionsDialog = new NoNotificationDialog(hostActivity);
                                moreActionsDialog.show();
                                restartAutoSize();
                            }
                        });

                        // For user markers, rotation holds the accuracy given in addUserMarker, so
                        // the low-precision icon appears when the stored accuracy exceeds 150: 200
                        // shows it and 30 hides it.
                        if (selectedMarker.getRotation() > 150.0F) {
                            oldBinding.lowPrecisionIcon.setVisibility(View.VISIBLE);
                        } else {
                            oldBinding.lowPrecisionIcon.setVisibility(View.GONE);
                        }
                    }
                }

                // 用户设置为临时离线
                if (userEntity.getPos_acl() == 1) {
                    // This branch runs when pos_acl is 1: any earlier dialog is dismissed, and
                    // choosing in the new one requests position access again using that user's
                    // device_pos_acl.
                    if (posAclDialog != null) {
                        posAclDialog.dismiss();
                    }
                    stopAutoSize();
                    posAclDialog = new PartnerOfflineDialog(hostActivity, userEntity)
                            .setListener(new PartnerOfflineDialog.PartnerListener() {
                                @Override
                                public void onSelect(UserEntity selectedUser, Dialog dialog) {
                                    dialog.dismiss();
                                    if (selectedUser == null) return;

                                    viewModel.requestPosAcl(selectedUser.getUid(), selectedUser.getDevice_pos_acl());
                                }
                            });
                    posAclDialog.show();
                    restartAutoSize();
                } else if ((userEntity.getDevice_pos_acl() & 1) != 0 && (userEntity.getDevice_pos_acl() & 2) != 0) {
                    if (((userEntity.getDevice_pos_acl() & 4)) != 0 && (userEntity.getDevice_pos_acl() & 0x10) != 0) {
                        if (oldBinding != null) {
                            if ((userEntity.getDevice_pos_acl() & 0x20) == 0) {
                                oldBinding.updateIcon.setVisibility(View.VISIBLE);
                            } else {
                                oldBinding.updateIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {

                    if (permissionDismissDialog != null) {
                        permissionDismissDialog.dismiss();
                    }
                    stopAutoSize();
                    permissionDismissDialog = new MapPermissionDismissDialog(hostActivity, userEntity)
                            .setConfirmListener(new MapPermissionDismissDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(UserEntity user, Dialog dialog) {
                                    dialog.dismiss();
                                    if (user == null) return;
                                    viewModel.requestPosAcl(user.getUid(), user.getDevice_pos_acl());
                                }
                            });
                    permissionDismissDialog.show();
                    restartAutoSize();
                }
            }
        });

        viewModel.events.focusSelfEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // updateAddressPanel returns at once for a null marker, so this does nothing when
                // nothing is selected.
                updateAddressPanel(selectedMarker);
            }
        });

        binding.ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker title is the user's uid and doubles as the chat session id.
                if (selectedMarker == null) return;

                if (!isFriend(selectedMarker.getTitle())) {
                    ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", selectedMarker.getTitle()));
                    return;
                }

                ChatMsgActivity.start(hostActivity, new Intent().putExtra("sessionId", selectedMarker.getTitle()).putExtra("p2p", true));
            }
        });

        binding.tvBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The route runs from the own position held by LocationManager2 to the selected
                // user's stored coordinates, labelled with the address the detail panel currently
                // shows.
                if (selectedMarker != null && selectedMarker.getTag() != null) {

                    MapUserEntity user = binding.mapUserDetail.getUser();
                    if (user == null) return;
                    MapUserEntity userInfo = (MapUserEntity) selectedMarker.getTag();

                    if (navigationDialog != null) {
                        navigationDialog.dismiss();
                    }
                    navigationDialog = new NavigationDialog(hostActivity, hostActivity, UiUtils.getString(R.string.my_addr), LocationManager2.getInstance(hostActivity).getLatitude(), LocationManager2.getInstance(hostActivity).getLongitude(), user.getAddr(), userInfo.getLat(), userInfo.getLng())
                            .setListener(new NavigationDialog.MapChoiceListener() {
                                @Override
                                public void onGaodeMap(String fromAlias, double fromLat, double fromLng, String toAlias, double toLat, double toLng) {
                                    MapNavigationUtil.openAmapNavigation(hostActivity, fromAlias, fromLat, fromLng, toAlias, toLat, toLng);
                                }

                                @Override
                                public void onBaiduMap(String fromAlias, double fromLat, double fromLng, String toAlias, double toLat, double toLng) {
                                    MapNavigationUtil.openBaiduNavigation(hostActivity, fromAlias, fromLat, fromLng, toAlias, toLat, toLng);
                                }

                                @Override
                                public void onTencentMap(String fromAlias, double fromLat, double fromLng, String toAlias, double toLat, double toLng) {
                                    MapNavigationUtil.openTencentNavigation(hostActivity, fromAlias, fromLat, fromLng, toAlias, toLat, toLng);
                                }
                            });
                    navigationDialog.show();
                }

            }
        });

        binding.mapUserDetail.historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIPs open the track screen. Polling is stopped while they are away, and
                // pendingFromNav lets onResume restart it; members are sent to member management,
                // everyone else to purchase.
                if (selectedMarker == null || TextUtils.isEmpty(selectedMarker.getTitle())) return;

                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity != null) {
                    if (userEntity.isVip()) {
                        // 查看轨迹
                        Intent intent = new Intent();
                        intent.putExtra("uid", selectedMarker.getTitle());
                        intent.putExtra("map_user", (MapUserEntity) selectedMarker.getTag());
                        NewTrackActivity.startWithExtras(hostActivity, intent);

                        pendingFromNav = true;
                        if (pollTask != null) {
                            UiUtils.removeCallbacks(pollTask);
                            pollTask = null;
                        }

                    } else if (userEntity.getIs_assign_member() || userEntity.getIs_regular_member() || userEntity.getIs_temp_member()) {
                        MemberManagementActivity.start(hostActivity);
                    } else {
                        BuyMemberActivity.start(hostActivity);
                    }
                }
            }
        });

        binding.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown for a stale location by RefreshAddressTask. The guide action asks for the
                // push status of the user in the detail panel, and the answer arrives through
                // pushStatusEvent.
                if (staleLocationDialog != null) {
                    staleLocationDialog.dismiss();
                }
                stopAutoSize();
                staleLocationDialog = new NoUpdateDialog(hostActivity);
                staleLocationDialog.setListener(new NoUpdateDialog.GuideListener() {
                    @Override
                    public void onGuideClick() {
                        MapUserEntity user = binding.mapUserDetail.getUser();
                        if (user != null) {
                            viewModel.loadPushStatus(user.getUid());
                        }
                    }
                });
                staleLocationDialog.show();
                restartAutoSize();
            }
        });

        viewModel.events.pushStatusEvent.observe(this, new Observer<PushStatusEntity>() {
            @Override
            public void onChanged(PushStatusEntity pushStatusEntity) {
                // The dialog message is the toast text returned for that user's push status.
                String title = getString(R.string.check_setting_and_install);
                String content = pushStatusEntity.getToast();

                stopAutoSize();
                // 显示弹窗
                new CustomDialog(hostActivity)
                        .setTitle(title)
                        .setMessage(content)
                        .setPositiveText(getString(R.string.close))
                        .setListener(new CustomDialog.ButtonListener() {

                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                restartAutoSize();
            }
        });
    }

    /**
     * Registers camera, tap, touch and marker listeners and the remaining view-model observers. It
     * dereferences aMap and markerManager at once, so it must run after initView.
     */
    private void bindMapListeners() {
        // 查看VIP弹窗
        if (PrefsUtil.getBoolean("main_go_to_vip")) {
            VipActivity.start(this);
            PrefsUtil.putBoolean("main_go_to_vip", Boolean.FALSE);
        }

        // 地图加载完成后使用最近一次定位结果
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Huawei devices pass the HMS location and others the last known location;
                // onEventReceived accepts either type, and a null location returns there without
                // effect.
                if (RomUtil.isHuawei()) {
                    onEventReceived(LocationManager2.getInstance(hostActivity).getHwLocation());
                } else {
                    onEventReceived(LocationManager2.getInstance(hostActivity).getLastLocation());
                }
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mapMode == MODE_NONE) {
                    // While the detail sheet is shown, 100 is passed to the marker manager instead
                    // of 0; in selected mode only the selected marker is updated. Overlap-based
                    // collapsing is re-evaluated after every camera step.
                    markerManager.update(ZaiApp.getInstance().isDialogShown() ? 100 : 0);
                } else if (mapMode == MODE_SELECTED) {
                    if (selectedMarker != null) {
                        markerManager.update(selectedMarker.getTitle(), ZaiApp.getInstance().isDialogShown() ? 100 : 0);
                    }
                }
                updateMarkerVisibility();
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Projection projection = aMap.getProjection();

                Point screenPoint = projection.toScreenLocation(new LatLng(LocationManager2.getInstance(hostActivity).getLatitude(), LocationManager2.getInstance(hostActivity).getLongitude()));

                // Default focus point: horizontally centred, vertically in the middle of the area
                // between the status bar and the contacts sheet's peek. Example: window 2000,
                // status bar 80, peek 600 gives (2000 − 80 − 600) / 2 + 80 = 740.
                int y = ((UiUtils.getWindowHeight(hostActivity) - UiUtils.getStatusBarHeight() - BottomSheetBehavior.from(binding.mapContacts.frameRoot).getPeekHeight()) / 2) + UiUtils.getStatusBarHeight();
                // A 2 px tolerance on both axes and zoom exactly 14 match the camera that
                // moveCameraToMe produces.
                if (Math.abs(screenPoint.x - UiUtils.getScreenWidth() / 2) <= 2 && Math.abs(screenPoint.y - y) <= 2 && aMap.getCameraPosition().zoom == 14.0F) {
                    cameraState = TYPE_SELECTED;
                } else {
                    cameraState = TYPE_NONE;
                }
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (cameraState != TYPE_SELECTED) {
                    cameraState = TYPE_NONE;
                }
                // Any tap or touch on the map counts as a press and clears the selection.
                deselectMarker(null, true);
            }
        });

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (cameraState != TYPE_SELECTED) {
                    cameraState = TYPE_NONE;
                }
                deselectMarker(null, true);
            }
        });

        markerManager.setMarkerClickListener(new MarkerManager.MarkerClickListener() {
            @Override
            public void onMarkerClick(MapMarker marker) {
                // 处理标记点点击事件
                onMarkerClicked(marker);
            }
        });

        // 初始化围栏
        viewModel.events.initTrackEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.debug("MainActivity", "初始化围栏");
            }
        });

        // 检测围栏
        viewModel.events.checkGeofenceEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.debug("MainActivity", "触发围栏检测");
            }
        });

        // 网络上报
        viewModel.events.networkReportEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                reportNetworkStatus();
            }
        });

        // 清除精度圈覆盖物
        viewModel.events.clearCircleEvent.observe(this, new Observer<Void>() {
            // Removes the accuracy circle; once the map is initialized and the camera is not
            // already centred on the user, it returns to follow mode and recentres without
            // reloading users.
            @Override
            public void onChanged(Void aVoid) {
                if (accuracyCircle != null) {
                    accuracyCircle.remove();
                }

                if (!viewModel.mapInitialized.get()) {
                    return;
                }
                if (cameraState == TYPE_NONE) {
                    mapMode = MODE_NONE;
                    moveCameraToMe(false);
                }
            }
        });

        // 上下滑动缩放地图并调整倾斜角
        binding.viewDivider.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float raw1 = event.getRawX();
                        float raw = event.getRawY();
                        // Dragging up zooms in: 100 px up gives zoomBy(0.8). Above zoom 15 the
                        // tilt is 80°; below it, tilt = 37 − (15 − zoom) × 4, so zoom 15 gives 37,
                        // zoom 12 gives 25, and zoom 5.75 or lower is clamped to 0.
                        aMap.moveCamera(CameraUpdateFactory.zoomBy((lastY - raw) * 0.008F));
                        if (aMap.getCameraPosition().zoom > 15.0F) {
                            aMap.moveCamera(CameraUpdateFactory.changeTilt(80.0F));
                        } else {
                            float tilt = (37.0F - ((15.0F - aMap.getCameraPosition().zoom) * 10.0F / 2.5F));
                            if (tilt < 0) {
                                tilt = 0;
                            }
                            aMap.moveCamera(CameraUpdateFactory.changeTilt(tilt));
                        }
                        lastX = raw1;
                        lastY = raw;
                        break;
                }
                // Returning true consumes the whole gesture so the views underneath never see it.
                return true;
            }
        });

        // 上下滑动缩放地图并调整倾斜角
        binding.viewShadow.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float raw1 = event.getRawX();
                        float raw = event.getRawY();
                        aMap.moveCamera(CameraUpdateFactory.zoomBy((lastY - raw) * 0.008F));
                        if (aMap.getCameraPosition().zoom > 15.0F) {
                            aMap.moveCamera(CameraUpdateFactory.changeTilt(80.0F));
                        } else {
                            float tilt = (37.0F - ((15.0F - aMap.getCameraPosition().zoom) * 10.0F / 2.5F));
                            if (tilt < 0) {
                                tilt = 0;
                            }
                            aMap.moveCamera(CameraUpdateFactory.changeTilt(tilt));
                        }
                        lastX = raw1;
                        lastY = raw;
                        break;
                }
                return true;
            }
        });

        viewModel.events.releaseEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                releaseTimers();
            }
        });

        // 刷新选中用户的位置
        viewModel.events.refreshLocatorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (selectedMarker != null && selectedMarker.getTag() != null) {
                    MapUserEntity user = binding.mapUserDetail.getUser();
                    if (user == null) return;

                    // For locators, the explanation dialog appears only the first time, and the
                    // flag is saved right after it is shown whatever button is pressed. The load
                    // happens only on confirm; later taps show a toast and load at once.
                    if (user.getIs_device() == 1) {
                        // 查询定位器信息
                        boolean hasShowLocatorRefreshDialog = PrefsUtil.getBoolean("has_show_locator_refresh_dialog");
                        if (!hasShowLocatorRefreshDialog) {
                            // 显示弹窗
                            new CustomDialog(hostActivity)
                                    .setTitle(getString(R.string.locator_update_frequency))
                                    .setMessage(getString(R.string.locator_update_frequency_desc))
                                    .setPositiveText(getString(R.string.got_it))
                                    .setListener(new CustomDialog.ButtonListener() {

                                        @Override
                                        public void onPositiveClick(Dialog dialog) {
                                            dialog.dismiss();
                                            viewModel.loadMapUsers(user.getUid());
                                        }

                                        @Override
                                        public void onNegativeClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            PrefsUtil.putBoolean("has_show_locator_refresh_dialog", Boolean.TRUE);
                        } else {
                            // 直接查询
                            UiUtils.showToast(getString(R.string.has_get_locator_data));
                            viewModel.loadMapUsers(user.getUid());
                        }
                    } else {
                        // Refreshes for people are limited to one every 5000 ms: taps at 0 s and 3
                        // s send one request, a tap at 5 s sends a second.
                        if (System.currentTimeMillis() - lastSpeedRequestTime >= 5000L) {
                            viewModel.loadMapUsers(user.getUid());
                            lastSpeedRequestTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });

        viewModel.events.hideLayerEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                binding.flContainerA.setVisibility(View.GONE);
            }
        });

        viewModel.events.timeRefreshEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Marks the start of a refresh. If no MQTT fix arrives within 15 s, the hideTimer
                // task calls refreshTimeBadge(null) to stop the spinner and restyle the badge.
                lastRefreshTime = System.currentTimeMillis();
                startIdleTimer();

                if (selectedMarker != null) {
                    UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(selectedMarker.getView());
                    if (userMarkerViewBinding != null) {
                        Animation rotate = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_refresh_rotate_infinity);
                        rotate.setFillAfter(true);
                        userMarkerViewBinding.locationUpdateContainer.setBackgroundResource(R.drawable.time_pill_normal_bg);
                        userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_loading_spinner);
                        userMarkerViewBinding.noNotificationIcon.startAnimation(rotate);
                        userMarkerViewBinding.unreadCountText.setTextColor(getResources().getColor(R.color.rx_554eaa));
                        if (userMarkerViewBinding.getUser() != null)
                            userMarkerViewBinding.unreadCountText.setText(TimeUtils.formatTime(userMarkerViewBinding.getUser().getTimestamp()));
                    }
                }
            }
        });

        viewModel.events.mapUsersEvent.observe(this, new Observer<MapUsers>() {
            @Override
            public void onChanged(MapUsers mapUsers) {
                // Null or empty results are ignored; viewModel.onMapUsersLoaded is then not called
                // either.
                if (mapUsers == null || mapUsers.getList() == null || mapUsers.getList().size() <= 0)
                    return;

                for (MapUserEntity user : mapUsers.getList()) {
                    // A coordinate of exactly 0 in either axis is treated as having no position.
                    if (user.getLat() == 0 || user.getLng() == 0) {
                        continue;
                    }

                    // WGS coordinates are converted to GCJ-02 in place on the entity, so the
                    // marker, the cache and the accuracy circle all see converted values.
                    if ("WGS".equalsIgnoreCase(user.getCoordinate())) {
                        // 坐标从WGS84转换为GCJ-02
                        CoordTransform.LatLng2 latLng2 = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(user.getLat(), user.getLng()));
                        user.setLat(latLng2.lat);
                        user.setLng(latLng2.lng);
                    }

                    // An unknown uid gets a new marker with its own inflated view; a known uid has
                    // its marker moved and its binding rebound to the new entity.
                    MapMarker marker = markerManager.findMarker(0, user.getUid());
                    if (marker == null) {

                        UserMarkerViewBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_marker_view, null, false);
                        binding.setUser(user);

                        addUserMarker(user, binding.getRoot());
                    } else {
                        marker.setProjection(aMap.getProjection()).setTag(user).setPosition(new LatLng(user.getLat(), user.getLng()), false, ZaiApp.getInstance().isDialogShown() ? 100 : 0);

                        UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(marker.getView());
                        if (userMarkerViewBinding != null) {
                            userMarkerViewBinding.setUser(user);
                        }

                        // For the selected user this also refreshes the detail panel, restarts the
                        // address task from tick 0, caches the entity, redraws the accuracy circle
                        // and animates the camera over 400 ms.
                        if (selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(), marker.getTitle())) {

                            selectedMarker.setTag(user);

                            updateAddressPanel(marker);

                            if (refreshTask != null) {
                                UiUtils.removeCallbacks(refreshTask);
                                refreshTask = null;
                            }
                            refreshTask = new RefreshAddressTask(marker.getTitle());
                            UiUtils.post(refreshTask);

                            // 缓存信息
                            userCache.put(user.getUid(), user);

                            // 添加精度圈
                            if (accuracyCircle != null) {
                                accuracyCircle.remove();
                            }

                            // 设置圆圈中心
                            LatLng center = new LatLng(user.getLat(), user.getLng());

                            CircleOptions circleOptions = new CircleOptions().center(center).radius(MapHelper.getScaleBarLength(user.getAccuracy())) // 半径，单位：米
                                    .fillColor(getResources().getColor(R.color.rx_4cBBB8C8))    // 圆圈填充颜色
                                    .strokeColor(getResources().getColor(R.color.rx_4cBBB8C8))  // 圆圈边界颜色
                                    .strokeWidth(1.0F);             // 圆圈边界宽度

                            accuracyCircle = aMap.addCircle(circleOptions);

                            // 缩放地图并将标记点居中
                            zoomLevel = MapHelper.getZoomForScale(user.getAccuracy());

                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(user.getLat(), user.getLng()), zoomLevel), 400L, null);
                        }
                    }
                }

                // After all markers have moved, overlap collapsing is recomputed once, then the
                // view model is told the load is done.
                updateMarkerVisibility();
                viewModel.onMapUsersLoaded();
            }
        });

        // 监听mqtt推送
        viewModel.events.mqttLocationEvent.observe(this, new Observer<MqttLBSEntity>() {
            @Override
            public void onChanged(MqttLBSEntity localInfo) {
                // Pushes with no position are dropped, as are pushes for users without a marker or
                // without a cached entity on it.
                if (localInfo == null || localInfo.getLat() == 0 || localInfo.getLng() == 0)
                    return;

                MapMarker marker = markerManager.findMarker(0, localInfo.getUid());
                if (marker != null) {
                    // 更新用户位置信息
                    MapUserEntity todo = (MapUserEntity) marker.getTag();

                    if (todo == null) {
                        return;
                    }

                    // The raw coordinates are stored first and overwritten with converted ones
                    // when the push says WGS.
                    todo.setLat(localInfo.getLat());
                    todo.setLng(localInfo.getLng());

                    if ("WGS".equalsIgnoreCase(localInfo.getCoordinate())) {
                        CoordTransform.LatLng2 latLng2 = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(localInfo.getLat(), localInfo.getLng()));
                        todo.setLat(latLng2.lat);
                        todo.setLng(latLng2.lng);
                    }

                    todo.setTimestamp(localInfo.getTimestamp());
                    todo.setPower(localInfo.getPower());
                    todo.setAccuracy(localInfo.getAccuracy());
                    todo.setIsCharging(localInfo.getIsCharging());
                    todo.setSpeed(localInfo.getSpeed());

                    // 更新标点点的经纬度
                    marker.setProjection(aMap.getProjection()).setTag(todo).setPosition(new LatLng(todo.getLat(), todo.getLng()), false, ZaiApp.getInstance().isDialogShown() ? 100 : 0);

                    UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(marker.getView());
                    if (userMarkerViewBinding != null) {
                        userMarkerViewBinding.setUser(todo);

                        if (ZaiApp.getInstance().isDialogShown()) {
                            // Speed arrives in m/s and is shown in km/h, truncated: 2.5 m/s gives
                            // 9.
                            int currSpeed = (int) (localInfo.getSpeed() * 3.6);
                            if (currSpeed != 0) {
                                userMarkerViewBinding.speedLayout.setVisibility(View.VISIBLE);
                                userMarkerViewBinding.speedText.setText(String.valueOf(currSpeed));
                            } else {
                                userMarkerViewBinding.speedLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The address task is removed here and reposted below, so its tick counter
                    // starts again from this update.
                    if (refreshTask != null) {
                        UiUtils.removeCallbacks(refreshTask);
                        refreshTask = null;
                    }

                    if (selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(), marker.getTitle())) {

                        selectedMarker.setTag(todo);

                        updateAddressPanel(marker);
                    }

                    refreshTask = new RefreshAddressTask(marker.getTitle());
                    UiUtils.post(refreshTask);

                    // 缓存信息
                    userCache.put(todo.getUid(), todo);

                    // 添加精度圈
                    if (accuracyCircle != null) {
                        accuracyCircle.remove();
                    }

                    // 设置圆圈中心
                    LatLng center = new LatLng(todo.getLat(), todo.getLng());

                    CircleOptions circleOptions = new CircleOptions().center(center).radius(MapHelper.getScaleBarLength(todo.getAccuracy())) // 半径，单位：米
                            .fillColor(getResources().getColor(R.color.rx_4cBBB8C8))    // 圆圈填充颜色
                            .strokeColor(getResources().getColor(R.color.rx_4cBBB8C8))  // 圆圈边界颜色
                            .strokeWidth(1.0F);             // 圆圈边界宽度

                    accuracyCircle = aMap.addCircle(circleOptions);

                    // 缩放地图并将标记点居中
                    zoomLevel = MapHelper.getZoomForScale(todo.getAccuracy());

                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(todo.getLat(), todo.getLng()), zoomLevel), 400L, null);

                    // Cancels the idle timer and restyles the badge from the pushed timestamp.
                    refreshTimeBadge(localInfo);
                }
            }
        });

        viewModel.events.removeMarkerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uid) {
                markerManager.removeMarker(0, uid);
            }
        });

        viewModel.events.unsubscribeEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uid) {
                // Beyond removing the marker, an unsubscribed selected user also loses its MQTT
                // topic and its wake/retry loops; selectedMarker itself is not cleared here.
                markerManager.removeMarker(0, uid);

                if (selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(), uid)) {
                    MQTTService.removeSubscription("/user/board/" + selectedMarker.getTitle(), true);
                    if (waitTask != null) {
                        UiUtils.removeCallbacks(waitTask);
                        waitTask = null;
                    }
                    if (retryTask != null) {
                        UiUtils.removeCallbacks(retryTask);
                        retryTask = null;
                    }
                }
            }
        });

        // 修改使用用户别名
        viewModel.events.aliasEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uid) {

                // The alias is written into the entity held as the marker tag, so panels later
                // bound to that entity show it.
                MapMarker marker = markerManager.findMarker(0, uid);
                if (marker != null) {
                    MapUserEntity todo = (MapUserEntity) marker.getTag();
                    if (todo != null) {
                        todo.setAlias(NimUserHelper.getFriendAlias(uid));
                        marker.setTag(todo);
                    }
                }
            }
        });

        // 聚焦用户
        viewModel.events.focusSessionEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sessionId) {
                MapMarker marker = markerManager.findMarker(0, sessionId);

                // Set before loading or selecting, so the resulting UserEntity is accepted by
                // userInfoEvent.
                selectedSessionId = sessionId;

                if (marker == null) {
                    viewModel.loadFaceChats(sessionId);
                    viewModel.loadMapUsers(sessionId);
                } else {
                    // An existing marker is selected after a 300 ms delay; a missing one is loaded
                    // first and appears through mapUsersEvent.
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onMarkerClicked(marker);
                        }
                    }, 300L);
                }
            }
        });

        // 停止对这些用户的订阅
        viewModel.events.membersUpdateEvent.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> notRegularUsers) {
                // For each uid that lost regular membership, stops MQTT and the wake loops only if
                // that uid is the selected one.
                for (int i = 0; i < notRegularUsers.size(); i++) {

                    if (selectedMarker != null) {
                        if (TextUtils.equals(selectedMarker.getTitle(), notRegularUsers.get(i))) {
                            MQTTService.removeSubscription("/user/board/" + selectedMarker.getTitle(), true);
                            if (waitTask != null) {
                                UiUtils.removeCallbacks(waitTask);
                                waitTask = null;
                            }
                            if (retryTask != null) {
                                UiUtils.removeCallbacks(retryTask);
                                retryTask = null;
                            }
                        }
                    }
                }
            }
        });

        // 刷新VIP状态
        viewModel.events.refreshVipEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                refreshVipState();
            }
        });

        // 是否允许位置查询
        viewModel.events.posAclEvent.observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(Integer aBoolean) {
                // The new pos_acl is written to the logged-in user and persisted through the DAO
                // when a session exists; the VIP state is then recomputed through refreshVipEvent.
                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity != null) {
                    userEntity.setPos_acl(aBoolean);
                    if (ZaiApp.getInstance().getDaoSession() != null) {
                        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                    }
                }
                viewModel.events.refreshVipEvent.call();
            }
        });

        // 进入会员管理
        viewModel.events.memberManageEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                MemberManagementActivity.start(hostActivity);
            }
        });

        viewModel.events.scoreEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Only a dialog that is still showing is dismissed before the new one replaces it.
                if (inviteDialog != null && inviteDialog.isShowing()) {
                    inviteDialog.dismiss();
                }
                stopAutoSize();
                inviteDialog = new ScoreDialog(hostActivity, hostActivity);
                inviteDialog.show();
                restartAutoSize();
            }
        });

        // 展示二维码
        viewModel.events.qrCodeEvent.observe(this, new Observer<EncodeQRCodeEntity>() {
            @Override
            public void onChanged(EncodeQRCodeEntity encodeQRCodeEntity) {
                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity != null) {
                    // Remaining invites are 5 minus users already invited: 2 invited shows 3.
                    binding.addFriendDialogBg.inviteDay.setText(UiUtils.formatString(R.string.invite_day, String.valueOf(5 - userEntity.getInviteUsers().size())));
                }
                if (encodeQRCodeEntity != null) {
                    binding.addFriendDialogBg.inviteCode.setText(encodeQRCodeEntity.getKey());
                }
            }
        });

        viewModel.events.locationReminderEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                LocationReminderActivity.start(hostActivity);
            }
        });

        viewModel.events.upgradeEvent.observe(this, new Observer<UpdateEntity.UpgradeBean>() {
            @Override
            public void onChanged(UpdateEntity.UpgradeBean upgradeBean) {
                if (upgradeBean == null) return;
                showUpgradeDialog(upgradeBean);
            }
        });

        viewModel.events.deviceEvent.observe(this, new Observer<DeviceEntity>() {
            @Override
            public void onChanged(DeviceEntity deviceEntity) {
                if (deviceEntity == null) return;

                // Stored even when the panel has no user, so later readers see the latest device.
                device = deviceEntity;

                MapUserEntity user = binding.mapUserDetail.getUser();

                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity != null) {
                    if (user != null) {
                        // VIPs see network and brand inside the detail sheet; others see the
                        // separate phoneModelNetLayout with both fields hidden.
                        if (userEntity.isVip()) {
                            binding.mapUserDetail.phoneModelNetLayout.setVisibility(View.GONE);
                            binding.mapUserDetail.networkView.setVisibility(View.GONE);
                            binding.mapUserDetail.phoneModelView.setVisibility(View.GONE);

                            // 网络状态
                            String netStatus = user.getNet_status();
                            if (!TextUtils.isEmpty(netStatus)) {
                                binding.mapUserDetail.networkView.setVisibility(View.VISIBLE);
                                // A status with a comma or a Wi-Fi marker uses the Wi-Fi icon and
                                // the second comma field with quotes stripped; with no second
                                // field the label is "Wi-Fi". Example: WIFI,"Home" shows Home. Any
                                // other text is shown as is with the cellular icon.
                                if (netStatus.contains(",") || netStatus.contains("WIFI") || netStatus.contains("Wi-Fi")) {
                                    String[] split = netStatus.split(",");
                                    String hotspot = split.length >= 2 ? split[1] : "Wi-Fi";
                                    hotspot = hotspot.replaceAll("\"", "");
                                    Drawable drawable = ContextCompat.getDrawable(hostActivity, R.drawable.wifi);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    binding.mapUserDetail.networkView.setText(hotspot);
                                    binding.mapUserDetail.networkView.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    Drawable drawable = ContextCompat.getDrawable(hostActivity, R.drawable.cellular_network);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    binding.mapUserDetail.networkView.setText(netStatus);
                                    binding.mapUserDetail.networkView.setCompoundDrawables(drawable, null, null, null);
                                }
                            }

                            // 品牌信息
                            String brand = device.getBrand();
                            if (!TextUtils.isEmpty(brand)) {
                                binding.mapUserDetail.phoneModelView.setVisibility(View.VISIBLE);
                                binding.mapUserDetail.phoneModelView.setText(brand);
                            }
                        } else {
                            binding.mapUserDetail.phoneModelNetLayout.setVisibility(View.VISIBLE);
                            binding.mapUserDetail.networkView.setVisibility(View.GONE);
                            binding.mapUserDetail.phoneModelView.setVisibility(View.GONE);
                        }

                        if (deviceEntity.getOs() == 1) {
                            binding.flContainerA.setVisibility(View.GONE);
                        } else {
                            binding.flContainerA.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        viewModel.events.addFriendUidEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String sessionId) {
                AddInviteFriendActivity.start(hostActivity, new Intent().putExtra("uid", sessionId).putExtra("from_main", true));
            }
        });

        // 请求权限
        viewModel.events.permissionEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Request code 5 is chained in onPermissionResultHandled to the storage request.
                // The third permission is background location on Android 10 and up, and otherwise
                // repeats fine location.
                checkAndRequestPermissions(5, true, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", com.luck.picture.lib.tools.SdkVersionUtils.isQ() ? "android.permission.ACCESS_BACKGROUND_LOCATION" : "android.permission.ACCESS_FINE_LOCATION");
            }
        });

        // 购买会员
        viewModel.events.buyMemberEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                BuyMemberActivity.start(hostActivity);
            }
        });

        // 广告模式弹窗
        viewModel.events.adDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // 显示弹窗
                if (!DateUtils.isInChina()) {
                    new CustomDialog(hostActivity).setTitle(getString(R.string.out_china_not_ad_title)).setMessage(getString(R.string.out_china_not_ad_content)).setPositiveText(getString(R.string.got_it)).setListener(new CustomDialog.ButtonListener() {

                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                if (adDialog != null) {
                    adDialog.dismiss();
                }
                stopAutoSize();
                adDialog = new OpenAdModeDialog(hostActivity);
                adDialog.setListener(new OpenAdModeDialog.ConfirmListener() {

                    @Override
                    public void confirm() {
                        viewModel.loadAdVideo();
                    }
                });
                adDialog.show();
                restartAutoSize();
            }
        });

        viewModel.events.adVideoEvent.observe(this, new Observer<AdVideoViewEntity>() {
            @Override
            public void onChanged(AdVideoViewEntity adVideoViewEntity) {
                // This flag makes refreshMemberBanner show the n/10 viewing progress instead of
                // the ad entry.
                PrefsUtil.putBoolean("has_click_view_ad", Boolean.TRUE);
                viewModel.loadUserInfo(false);
            }
        });

        viewModel.events.rewardAdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity != null) {
                    // With 10 or more ads viewed only the user info is reloaded; below that a
                    // rewarded ad is loaded.
                    if (userEntity.getView_num() >= 10) {
                        viewModel.loadUserInfo(false);
                    } else {
                        // 观看激励广告
                        AdLoader adLoader = new AdLoader(hostActivity);
                        adLoader.loadAd("reward", null);
                    }
                }
            }
        });

        // 广告延迟查询
        viewModel.events.adDelayEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The loading dialog stays up for the 2 s before the user info is reloaded.
                showLoadingDialog();
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadUserInfo(false);
                    }
                }, 2000L);
            }
        });

        viewModel.events.applyMapTypeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                MapHelper.applyMapType(aMap);
            }
        });

        // 收到表情推送
        viewModel.events.faceEvent.observe(this, new Observer<MqttFaceEntity>() {
            @Override
            public void onChanged(MqttFaceEntity mqttFaceEntity) {
                if (mqttFaceEntity != null) {
                    // With the detail sheet shown, the emoji is played on the spot and marked
                    // read; otherwise it only adds to the marker's unread badge.
                    if (ZaiApp.getInstance().isDialogShown()) {
                        String faceMsg = mqttFaceEntity.getMsg();
                        String emoji = "";
                        int count = 0;
                        if (!TextUtils.isEmpty(faceMsg)) {
                            // The message is comma-separated "emoji$count" pairs; this loop keeps
                            // only the last pair. Example: "a$2,b$5" plays b with count 5. A pair
                            // without "$" or with a non-numeric count throws.
                            String[] split = faceMsg.split(",");
                            if (split.length > 0) {

                                for (int i = 0; i < split.length; i++) {
                                    String[] split1 = split[i].split("\\$");
                                    count = Integer.parseInt(split1[1]);
                                    emoji = split1[0];
                                }
                            }
                        }

                        // 有表情
                        showZaimojiEmoji(emoji, count);

                        viewModel.markFaceChatRead(mqttFaceEntity.getUid(), mqttFaceEntity.getSeqId());
                    } else {

                        MapMarker marker = markerManager.findMarker(0, mqttFaceEntity.getUid());
                        if (marker != null) {
                            View mView = marker.getView();
                            TextView unreadCount = mView.findViewById(R.id.unread_zaimoji_count);

                            String faceMsg = mqttFaceEntity.getMsg();
                            if (!TextUtils.isEmpty(faceMsg)) {
                                String countText = unreadCount.getText().toString().trim();

                                int count = 0;
                                if (!TextUtils.isEmpty(countText)) {
                                    // The badge text "99+" is read back as 99 before adding; every
                                    // pair's count is summed. Example: badge 97 plus "a$2,b$3"
                                    // gives 102, shown as "99+".
                                    if ("99+".equalsIgnoreCase(countText)) {
                                        count = 99;
                                    } else {
                                        count = Integer.parseInt(countText);
                                    }
                                }

                                String[] split = faceMsg.split(",");
                                if (split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        String[] split1 = split[i].split("\\$");
                                        count += Integer.parseInt(split1[1]);
                                    }
                                }
                                if (count > 0) {
                                    String finalCount = String.valueOf(count);
                                    if (count > 99) {
                                        finalCount = "99+";
                                    }

                                    unreadCount.setVisibility(View.VISIBLE);
                                    unreadCount.setText(finalCount);
                                } else {
                                    unreadCount.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        });

        viewModel.events.faceChatsEvent.observe(this, new Observer<List<FaceChatsListEntity.FaceChatsBean>>() {
            @Override
            public void onChanged(List<FaceChatsListEntity.FaceChatsBean> entityList) {
                // Each entry is played, marked read and has its marker badge cleared. When the
                // detail sheet is not shown, the loop stops after the first entry.
                for (FaceChatsListEntity.FaceChatsBean entity : entityList) {
                    String faceMsg = entity.getMsg();
                    String emoji = "";
                    int count = 0;
                    if (!TextUtils.isEmpty(faceMsg)) {
                        String[] split = faceMsg.split(",");
                        if (split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                String[] split1 = split[i].split("\\$");
                                count = Integer.parseInt(split1[1]);
                                emoji = split1[0];
                            }
                        }
                    }

                    // 有表情
                    showZaimojiEmoji(emoji, count);

                    viewModel.markFaceChatRead(entity.getFrom_uid(), entity.getSeqId());

                    // 刷新未读标识
                    MapMarker marker = markerManager.findMarker(0, entity.getFrom_uid());
                    if (marker != null) {
                        View mView = marker.getView();
                        TextView unreadCount = mView.findViewById(R.id.unread_zaimoji_count);
                        unreadCount.setText("0");
                        unreadCount.setVisibility(View.GONE);
                    }

                    if (!ZaiApp.getInstance().isDialogShown()) break;
                }
            }
        });

        viewModel.events.unreadCountsEvent.observe(this, new Observer<HashMap<String, Integer>>() {
            @Override
            public void onChanged(HashMap<String, Integer> countMap) {
                List<MapMarker> markers = markerManager.getMarkersByType(0);
                for (MapMarker marker : markers) {
                    View view = marker.getView();
                    TextView unreadCount = view.findViewById(R.id.unread_zaimoji_count);
                    // A null or empty map leaves every badge as it is; otherwise markers missing
                    // from the map are hidden, and counts over 99 show "99+".
                    if (countMap != null && countMap.size() > 0) {
                        Integer count = countMap.get(marker.getTitle());
                        if (count == null) {
                            unreadCount.setVisibility(View.GONE);
                            continue;
                        }
                        if (count > 0) {
                            String finalCount = String.valueOf(count);
                            if (count > 99) {
                                finalCount = "99+";
                            }
                            unreadCount.setVisibility(View.VISIBLE);
                            unreadCount.setText(finalCount);
                        } else {
                            unreadCount.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        viewModel.events.memberCheckEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity == null) return;
                // Same membership test as the history button: any member goes to management,
                // anyone else to purchase.
                if (userEntity.getIs_regular_member() || userEntity.getIs_assign_member() || userEntity.getIs_temp_member()) {
                    MemberManagementActivity.start(hostActivity);
                } else {
                    BuyMemberActivity.start(hostActivity);
                }
            }
        });
    }

    /**
     * Press flow: zaimojiPosEvent records the start and starts the flight timer; zaimojiPressEvent
     * marks a long press and stops the timer; each zaimojiEvent then sends; release clears the
     * long-press flag, and cancel blocks sending until the next press.
     */
    private void bindZaimojiObservers() {
        viewModel.events.zaimojiEvent.observe(this, new Observer<ZaimojiEntity>() {
            @Override
            public void onChanged(ZaimojiEntity zaimojiEntity) {
                MapUserEntity user = binding.mapUserDetail.getUser();
                if (user == null) return;

                // Locators receive no emoji, and a cancelled press sends nothing.
                if (user.getIs_device() == 1) {
                    // 定位器不支持表情
                    return;
                }

                if (zaimojiCancelled) {
                    return;
                }

                // During a long press each event sends one unit and plays one flight itself,
                // because the timer was stopped when the long press began.
                if (zaimojiPressed) {
                    // 长按表情
                    viewModel.sendZaimoji(user.getUid(), DateUtils.getCurrentTime(), zaimojiEntity.emojiCode + "$1");
                    playZaimojiFlight();
                    AudioPlayer2.playRawResource(hostActivity, zaimojiEntity.sound);
                } else {
                    // 单击表情
                    if (zaimojiTimer != null) {
                        zaimojiTimer.cancel();
                        zaimojiTimer = null;
                    }

                    // 按下时长换算的次数
                    int count = (int) ((System.currentTimeMillis() - zaimojiStartTime - 200L) / 100L);
                    if (count < 1) {
                        count = 1;
                    }
                    viewModel.sendZaimoji(user.getUid(), DateUtils.getCurrentTime(), zaimojiEntity.emojiCode + "$" + count);
                    AudioPlayer2.playRawResource(hostActivity, zaimojiEntity.sound);
                }
            }
        });

        viewModel.events.zaimojiCancelEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                zaimojiCancelled = true;

                if (zaimojiTimer != null) {
                    zaimojiTimer.cancel();
                    zaimojiTimer = null;
                }
            }
        });

        viewModel.events.zaimojiPosEvent.observe(this, new Observer<ZaimojiViewPosEntity>() {
            @Override
            public void onChanged(ZaimojiViewPosEntity pos) {
                zaimojiPos = pos;
                // Resetting both flags here means each press starts as a click until a long-press
                // event arrives.
                zaimojiStartTime = System.currentTimeMillis();
                zaimojiPressed = false;
                zaimojiCancelled = false;

                updateZaimojiPosition();
                startZaimojiTimer();
            }
        });

        viewModel.events.zaimojiPressEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                zaimojiPressed = true;

                if (zaimojiTimer != null) {
                    zaimojiTimer.cancel();
                    zaimojiTimer = null;
                }
            }
        });

        viewModel.events.zaimojiReleaseEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                zaimojiPressed = false;

                if (zaimojiTimer != null) {
                    zaimojiTimer.cancel();
                    zaimojiTimer = null;
                }
            }
        });
    }

    private void refreshMemberBanner() {
        UserEntity userEntity = LoginHelper.getUser();
        // Runs only when llBottomLeft is hidden, which onResume does once location permissions are
        // granted. Members hide the right banner, and temporary members also start the expiry
        // timer.
        if (binding.llBottomLeft.getVisibility() == View.GONE && userEntity != null) {

            if (userEntity.isVip() || userEntity.getIs_regular_member() || userEntity.getIs_assign_member() || userEntity.getIs_temp_member()) {
                if (userEntity.getIs_temp_member()) {
                    startTempMemberTimer();
                }
                binding.llBottomRight.setVisibility(View.GONE);
            } else {
                boolean hasClickViewAd = PrefsUtil.getBoolean("has_click_view_ad");
                // Non-members who have already opened an ad see their viewing progress, for
                // example "3/10"; the others see the ad entry container.
                if (hasClickViewAd) {
                    binding.tvTabOne.setVisibility(View.VISIBLE);
                    binding.llContainer.setVisibility(View.GONE);
                    binding.tvHint.setText(userEntity.getView_num() + "/10");
                } else {
                    binding.tvTabOne.setVisibility(View.GONE);
                    binding.llContainer.setVisibility(View.VISIBLE);
                }
                binding.llBottomRight.setVisibility(View.VISIBLE);
            }
        }

        if (userEntity != null) {
            boolean hasShowAssignDialog = PrefsUtil.getBoolean("has_show_vip_assign_dialog");
            String versionName = VersionUtil.getVersionName();
            // Only for VIPs on version name "2.0.0" who have not seen it yet; the dialog shows
            // after 500 ms, and the flag is set inside that delayed step.
            if (!hasShowAssignDialog && "2.0.0".equals(versionName) && userEntity.isVip()) {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAssignMemberDialog();
                        PrefsUtil.putBoolean("has_show_vip_assign_dialog", Boolean.TRUE);
                    }
                }, 500L);
            }
        }
    }

    private void refreshTimeBadge(MqttLBSEntity localInfo) {

        // Cancelled first so the idle timer cannot restyle the badge again after this update.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        BottomSheetBehavior<View> behavior1 = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
        // Only the selected marker's badge changes, and only while the detail sheet is expanded;
        // the refresh spinner is stopped in every such case.
        if (behavior1.getState() == BottomSheetBehavior.STATE_EXPANDED && selectedMarker != null) {
            UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(selectedMarker.getView());
            if (userMarkerViewBinding != null) {
                userMarkerViewBinding.noNotificationIcon.clearAnimation();

                if (localInfo != null) {
                    userMarkerViewBinding.unreadCountText.setText(TimeUtils.formatTime(localInfo.getTimestamp()));
                    // A timestamp more than 60 s old gets the failed style: one from 90 s ago
                    // shows the failed clock, one from 30 s ago the check icon.
                    if (TimeUtils.getElapsedMillis(localInfo.getTimestamp()) > 60000L) {
                        userMarkerViewBinding.locationUpdateContainer.setBackgroundResource(R.drawable.time_pill_failed_bg);
                        userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_clock_failed);
                        userMarkerViewBinding.unreadCountText.setTextColor(getResources().getColor(R.color.rx_6B1038));
                    } else {
                        userMarkerViewBinding.locationUpdateContainer.setBackgroundResource(R.drawable.time_pill_normal_bg);
                        userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_refresh_check);
                        userMarkerViewBinding.unreadCountText.setTextColor(getResources().getColor(R.color.rx_554eaa));
                    }
                } else {
                    // With no pushed fix, as when called from the idle timer, the timestamp comes
                    // from the entity bound to the marker view.
                    MapUserEntity user = userMarkerViewBinding.getUser();
                    if (user != null) {
                        if (TimeUtils.getElapsedMillis(user.getTimestamp()) > 60000L) {
                            userMarkerViewBinding.locationUpdateContainer.setBackgroundResource(R.drawable.time_pill_failed_bg);
                            userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_clock_failed);
                            userMarkerViewBinding.unreadCountText.setTextColor(getResources().getColor(R.color.rx_6B1038));
                        } else {
                            userMarkerViewBinding.locationUpdateContainer.setBackgroundResource(R.drawable.time_pill_normal_bg);
                            userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_refresh_check);
                            userMarkerViewBinding.unreadCountText.setTextColor(getResources().getColor(R.color.rx_554eaa));
                        }
                        userMarkerViewBinding.unreadCountText.setText(TimeUtils.formatTime(user.getTimestamp()));
                    }
                }
            }
        }
    }

    /**
     * 聚焦到一个点
     */
    private void focusOnMarker(MapMarker marker) {
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) {
            return;
        }

        // Focuses on the true screen centre, unlike the default focus point above the contacts
        // sheet; onMarkerClicked uses it for the own marker.
        setMapCenter(UiUtils.getScreenWidth() / 2, UiUtils.getScreenHeight() / 2);
        // 缩放地图并将标记点居中
        zoomLevel = MapHelper.getZoomForScale(marker.getRotation());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomLevel), 400L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // Selected mode is set only when the animation finishes; a cancelled animation
                // leaves the mode as it was.
                mapMode = MODE_SELECTED;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showUpgradeDialog(UpdateEntity.UpgradeBean upgradeBean) {

        if (upgradeDialog != null) upgradeDialog.dismiss();
        stopAutoSize();
        upgradeDialog = new UpdateDialog(hostActivity, hostActivity, upgradeBean).setDownloadListener(new UpdateDialog.OnDownloadListener() {
            @Override
            public void onDownloaded(File file) {
                // The downloaded file is handed straight to the system installer.
                installApk(file);
            }
        });
        upgradeDialog.show();

        restartAutoSize();
    }

    /**
     * 定时刷新详情面板，位置长时间未更新时显示提醒按钮
     */
    public class RefreshAddressTask implements Runnable {

        /**
         * Counts one-second runs from 0 to 60; updates for the selected user restart the task,
         * which resets this count.
         */
        int ticks = 0;

        private String userId;

        public RefreshAddressTask(String sessionId) {
            this.userId = sessionId;
        }

        @Override
        public void run() {
            MapMarker marker = markerManager.findMarker(0, userId);

            // The reminder is hidden at the start of every run, so it stays hidden for the first
            // 10 ticks after each restart.
            binding.ivMessage.setVisibility(View.GONE);
            if (ticks >= 10 && marker != null) {
                MapUserEntity user = (MapUserEntity) marker.getTag();
                if (user != null) {
                    // For people only, the timestamp is a string of seconds; if it is 180 s or
                    // older the reminder shows. Example: a fix from 200 s ago shows it, one from
                    // 60 s ago does not.
                    if (user.getIs_device() == 0 && System.currentTimeMillis() - new Date(Long.parseLong(user.getTimestamp()) * 1000L).getTime() >= 180000L) {
                        binding.ivMessage.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivMessage.setVisibility(View.GONE);
                    }
                }
            }

            // After 60 one-second ticks, the panel is rebound from the marker tag and the count
            // restarts at once, so the panel refreshes about every minute.
            if (ticks > 59) {

                if (marker != null) {
                    binding.mapUserDetail.setUser((MapUserEntity) marker.getTag());
                }

                ticks = 0;
                UiUtils.post(this);
            } else {
                ticks++;
                UiUtils.postDelayed(this, 1000L);
            }
        }
    }

    public class LocationPollTask implements Runnable {

        /**
         * Trace: 30 runs 20 s apart, from 0 s to 580 s, each set locate mode 1 in the foreground
         * or 0 in the background; the run at 600 s sets mode 0 and stops, so active polling lasts
         * about 10 minutes.
         */
        private int remainingPolls = 30;

        private String userId;

        public LocationPollTask(String userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            if (remainingPolls > 0) {
                remainingPolls--;
                UiUtils.postDelayed(this, 20000L);
                if (ZaiApp.getInstance().inBackground) {
                    viewModel.setLocateMode(userId, 0);
                } else {
                    viewModel.setLocateMode(userId, 1);
                }
            } else {
                viewModel.setLocateMode(userId, 0);
            }
        }
    }

    private void showAssignMemberDialog() {
        new CustomDialog(hostActivity).setTitle(getString(R.string.assign_normal_member)).setMessage(getString(R.string.vip_assign_tip_content)).setNegativeText(UiUtils.getString(R.string.ok)).setPositiveText(getString(R.string.go_assign)).setListener(new CustomDialog.ButtonListener() {

            @Override
            public void onPositiveClick(Dialog dialog) {
                MemberManagementActivity.start(hostActivity);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        })
                .show();
    }

    /**
     * 启动地图Activity
     */
    public static void startMainActivity(Context context) {
        startMainActivity(context, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance through onNewIntent,
     * and NEW_TASK allows starting from a non-activity context; extras are copied only when given.
     */
    public static void startMainActivity(Context context, Intent extras) {
        Intent intent = new Intent();
        // 设置跳转的Activity
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * 每秒播放一次选中marker的呼吸动画
     */
    public class PulseAnimTask implements Runnable {

        /**
         * Pulses the selected marker view once per run; stopped only by removing selfPulseTask
         * from the handler.
         */
        private View targetView;

        public PulseAnimTask(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void run() {
            // The pivot is the bottom centre, so the marker stretches upward while narrowing
            // slightly: 500 ms out to 1.05/0.95, then 500 ms back. The 1000 ms repost lines up
            // with that cycle.
            targetView.setPivotX(targetView.getWidth() / 2);
            targetView.setPivotY(targetView.getHeight());

            ObjectAnimator scaleY0 = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0F, 1.05F);
            ObjectAnimator scaleX0 = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0F, 0.95F);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX0, scaleY0);
            animatorSet.setDuration(500L);
            animatorSet.start();

            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator scaleY0 = ObjectAnimator.ofFloat(targetView, "scaleY", 1.05F, 1.0F);
                    ObjectAnimator scaleX0 = ObjectAnimator.ofFloat(targetView, "scaleX", 0.95F, 1.0F);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleX0, scaleY0);
                    animatorSet.setDuration(500L);
                    animatorSet.start();
                }
            });


            UiUtils.postDelayed(this, 1000L);
        }
    }

    private void startZaimojiTimer() {
        // Runs on the Timer thread and posts each flight to the main thread: the first at 250 ms,
        // then every 100 ms until the timer is cancelled.
        zaimojiTimer = new Timer();
        zaimojiTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        playZaimojiFlight();
                    }
                });
            }
        }, 250L, 100L);
    }

    private void updateZaimojiPosition() {
        if (zaimojiPos == null) return;
        zaimojiX = zaimojiPos.getX();
        zaimojiY = zaimojiPos.getY();

        if (selectedMarker != null) {
            int[] location = new int[2];
            selectedMarker.getView().getLocationOnScreen(location);
            targetX = location[0];
            // Halving the height with a shift gives the vertical middle: a 120 px view adds 60.
            targetY = location[1] + (selectedMarker.getView().getHeight() >> 1);
        }
    }

    private void playZaimojiFlight() {
        ImageView mView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The flight view is offset half of 69 dp to the left and a full 69 dp up from the press
        // point; the translation below is measured from that offset position to the target.
        params.leftMargin = (int) zaimojiX - UiUtils.dp2px(69) / 2;
        params.topMargin = (int) zaimojiY - UiUtils.dp2px(69);
        mView.setLayoutParams(params);
        // Requires zaimojiPos to be set, which every press event does before the timer starts.
        mView.setImageDrawable(zaimojiPos.getDrawable());
        binding.flContainerH.addView(mView);
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation showAnimation = new AlphaAnimation(1.0f, 0.2f);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(300L);
        showAnimation.setFillAfter(true);
        // Scales to 1.3 in 150 ms, then to 0.7 in the next 150 ms, alongside the 300 ms fade to
        // 0.2 and the move to the target.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mView, "scaleX", 1F, 1.3F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mView, "scaleY", 1F, 1.3F);
        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(scaleX, scaleY);
        scaleAnim.setDuration(150L);
        scaleAnim.start();
        scaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mView, "scaleX", 1.3F, 0.7F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mView, "scaleY", 1.3F, 0.7F);
                AnimatorSet scaleAnim = new AnimatorSet();
                scaleAnim.playTogether(scaleX, scaleY);
                scaleAnim.setDuration(150L);
                scaleAnim.start();
            }
        });
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0F, Animation.ABSOLUTE, targetX - params.leftMargin, Animation.ABSOLUTE, 0F, Animation.ABSOLUTE, targetY - params.topMargin);
        translateAnimation.setDuration(300L);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(showAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted instead of being done inside the animation callback; the
                // selected marker's big container then shrinks to 0.9 when the emoji lands.
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.flContainerH.removeView(mView);

                        if (selectedMarker != null && selectedMarker.getView() != null) {
                            UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(selectedMarker.getView());
                            if (userMarkerViewBinding != null) {
                                ObjectAnimator scaleTop1 = ObjectAnimator.ofFloat(userMarkerViewBinding.bigContainer, "scaleX", 1F, 0.9F);
                                ObjectAnimator scaleTop2 = ObjectAnimator.ofFloat(userMarkerViewBinding.bigContainer, "scaleY", 1F, 0.9F);
                                AnimatorSet scaleTopAnim = new AnimatorSet();
                                scaleTopAnim.playTogether(scaleTop1, scaleTop2);
                                scaleTopAnim.setDuration(150L);
                                scaleTopAnim.start();
                            }
                        }


                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mView.startAnimation(animationSet);
    }

    /**
     * Each call replaces the Timer that checks the temporary membership once a second.
     */
    private void startTempMemberTimer() {
        if (tempMemberTimer != null) {
            tempMemberTimer.cancel();
        }
        tempMemberTimer = new Timer();
        tempMemberTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UserEntity userEntity = LoginHelper.getUser();
                if (userEntity != null && userEntity.getIs_temp_member()) {
                    // The expiry is stored in seconds and turned into milliseconds. Once it has
                    // passed, the selection is cleared and the user info reloaded on the main
                    // thread, and only this task is cancelled, so it stops checking.
                    long expiredTime = userEntity.getTemp_expired_time() * 1000L;
                    if (System.currentTimeMillis() >= expiredTime) {
                        UiUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                deselectMarker(null, false);
                                viewModel.loadUserInfo(false);
                            }
                        });
                        cancel();
                    }
                }
            }
        }, 1000L, 1000L);
    }

    private void startIdleTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checks once a second; about 16 s after the last refresh with no newer one, the
                // badge is restored on the UI thread and the task cancels itself.
                long idleTime = System.currentTimeMillis() - lastRefreshTime;
                if (idleTime > 15000L) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshTimeBadge(null);
                        }
                    });
                    cancel();
                }
            }
        }, 1000L, 1000L);
    }

    private void addSelfMarker(LatLng center, float accuracy, View view, boolean animate) {
        // Does nothing when no user is logged in, since the own marker is keyed by the own uid.
        UserEntity user = LoginHelper.getUser();
        if (user == null) {
            return;
        }
        // 用户marker
        MapMarker myMarker = new MapMarker().setTitle(user.getUid()).setView(view).setAnchorRatio(1.0).setSelf(true).setRotation(accuracy).setType(1).setProjection(aMap.getProjection()).setPosition(center, true, ZaiApp.getInstance().isDialogShown() ? 100 : 0);

        // 先清空引用
        markerManager.removeMarker(1, user.getUid());
        // 再添加新marker
        if (markerManager.addMarker(myMarker) != null && animate) {
            // The old own marker is removed before adding, so only one type-1 marker exists; the
            // grow-in animation runs only when asked to and when addMarker returned a view.
            animateMarkerIn(myMarker);
        }
    }

    /**
     * 弹性动画方式，绘制marker
     */
    private void animateMarkerIn(MapMarker myMarker) {
        // The final scale comes from zoom: up to 18 it is 1; above 18 it shrinks, with zoom 19
        // giving 0.75 and zoom 20 giving 0.5. The selected marker always grows to 1.0.
        float scale = aMap.getCameraPosition().zoom / 18.0F;
        float finalScale = 1.0F;
        if (scale > 1.0F) {
            scale = 1.0F - (aMap.getCameraPosition().zoom - 18.0F) / 2.0F * 0.5F;
        } else if (scale < 1.0F) {
            scale = 1.0F;
        }
        if (selectedMarker == null || !selectedMarker.getTitle().equals(myMarker.getTitle())) {
            finalScale = scale;
        }
        // measure(0, 0) gives a size before layout so the pivot can sit at the bottom centre for
        // the grow-in.
        myMarker.getView().measure(0, 0);
        myMarker.getView().setPivotX(myMarker.getView().getMeasuredWidth() / 2);
        myMarker.getView().setPivotY(myMarker.getView().getMeasuredHeight());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(myMarker.getView(), "scaleX", 0, finalScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(myMarker.getView(), "scaleY", 0, finalScale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    private void addUserMarker(MapUserEntity user, View view) {
        // User markers are type 0, carry the entity as tag and keep the accuracy as rotation,
        // which the low-precision check reads later.
        MapMarker mMarker = new MapMarker().setTitle(user.getUid()).setView(view).setAnchorRatio(1.0).setType(0).setTag(user).setRotation(user.getAccuracy()).setProjection(aMap.getProjection()).setDevice(user.getIs_device() == 1).setPosition(new LatLng(user.getLat(), user.getLng()), true, ZaiApp.getInstance().isDialogShown() ? 100 : 0);

        View myMarker = markerManager.addMarker(mMarker);
        // The entity is cached even when addMarker returns no view, and selectMarker draws its
        // accuracy circle from this cache.
        userCache.put(user.getUid(), user);

        if (myMarker != null) {
            animateMarkerIn(mMarker);
        }
    }

    /**
     * 判断marker是否与其后的marker在屏幕上重叠
     */
    private boolean isMarkerOverlapping(MapMarker marker, int position) {
        // Decides collapsing for marker at index position in type-0 order. The last marker is
        // tested only against the selected marker; every other marker is tested against later
        // markers with a different title.
        boolean result = true;
        List<MapMarker> items = markerManager.getMarkersByType(0);

        if (position == items.size() - 1 && selectedMarker != null) {
            if (!selectedMarker.getTitle().equals(marker.getTitle())) {
                Projection projection = aMap.getProjection();

                Point point = projection.toScreenLocation(marker.getPosition());
                Point point2 = projection.toScreenLocation(selectedMarker.getPosition());
                // Overlap means within half the marker's width horizontally and half its height
                // vertically. Example: size 100×120, offset 40×50 overlaps, while 60×50 does not.
                if (Math.abs(point.x - point2.x) > (marker.getView().getWidth() / 2) || Math.abs(point.y - point2.y) > ((marker.getView().getHeight()) / 2)) {
                    result = false;
                }
            } else {
                result = false;
            }
            return result;
        }

        // 从当前点向后比较
        for (int i = position + 1; i < items.size(); i++) {
            MapMarker m = items.get(i);

            if (!TextUtils.equals(marker.getTitle(), m.getTitle())) {
                // Once the loop reaches the selected marker itself, it stops and reports no
                // overlap, so the selected marker is never collapsed by this loop.
                if (selectedMarker == null || !selectedMarker.getTitle().equals(marker.getTitle())) {
                    Projection projection = aMap.getProjection();

                    Point point = projection.toScreenLocation(marker.getPosition());
                    Point point2 = projection.toScreenLocation(m.getPosition());
                    if (Math.abs(point.x - point2.x) <= (marker.getView().getWidth() / 2) && Math.abs(point.y - point2.y) <= ((marker.getView().getHeight()) / 2)) {
                        return true;
                    }
                } else {
                    break;
                }
            }
        }

        return false;
    }

    private boolean isGpsEnabled() {
        // 获取系统的LocationManager
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 获取GPS定位的状态
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS定位已经开启
            return true;
        } else {
            // GPS定位未开启
            return false;
        }
    }

    private void checkGpsSetting() {
        // 检查gps是否开启
        if (gpsDialog != null) gpsDialog.dismiss();
        if (!isGpsEnabled()) {
            stopAutoSize();

            gpsDialog = new CustomDialog(hostActivity).setTitle(getString(R.string.tip)).setMessage(getString(R.string.open_gps_title)).setPositiveText(getString(R.string.setting)).setListener(new CustomDialog.ButtonListener() {

                @Override
                public void onPositiveClick(Dialog dialog) {
                    dialog.dismiss();

                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivity(intent);
                }

                @Override
                public void onNegativeClick(Dialog dialog) {
                }
            });
            gpsDialog.show();

            restartAutoSize();
        }
    }

    private void updateMarkerVisibility() {
        List<MapMarker> mapMarkers = markerManager.getMarkersByType(0);
        if (mapMarkers.size() <= 0) {
            return;
        }
        for (int i = 0; i < mapMarkers.size(); i++) {
            MapMarker marker = mapMarkers.get(i);
            UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(marker.getView());
            if (userMarkerViewBinding != null) {
                boolean result = isMarkerOverlapping(marker, i);
                // Overlapping markers shrink the big container to 0 over 200 ms and then switch to
                // the small icon; free markers switch back and grow to full size.
                if (result) {
                    // The collapsed and animated flags stop a second animation from starting while
                    // one is running; animated is cleared when each animation ends.
                    if (!marker.isCollapsed() && !marker.isAnimated()) {
                        marker.setCollapsed(true);
                        marker.setAnimated(true);
                        userMarkerViewBinding.bigContainer.measure(0, 0);
                        userMarkerViewBinding.bigContainer.setPivotX(userMarkerViewBinding.bigContainer.getMeasuredWidth() / 2);
                        userMarkerViewBinding.bigContainer.setPivotY(userMarkerViewBinding.bigContainer.getMeasuredHeight());

                        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(userMarkerViewBinding.bigContainer, "scaleY", 1, 0);
                        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(userMarkerViewBinding.bigContainer, "scaleX", 1, 0);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(scaleXIn, scaleYIn);
                        animatorSet.setDuration(200L);
                        animatorSet.start();

                        // 动画结束后切换为小图标
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                userMarkerViewBinding.bigContainer.setVisibility(View.INVISIBLE);
                                userMarkerViewBinding.smallContainer.setVisibility(View.VISIBLE);
                                marker.setAnimated(false);
                            }
                        });
                    }
                } else {
                    if (marker.isCollapsed() && !marker.isAnimated()) {

                        marker.setCollapsed(false);
                        marker.setAnimated(true);

                        userMarkerViewBinding.bigContainer.setVisibility(View.VISIBLE);
                        userMarkerViewBinding.smallContainer.setVisibility(View.GONE);

                        userMarkerViewBinding.bigContainer.measure(0, 0);
                        userMarkerViewBinding.bigContainer.setPivotX(userMarkerViewBinding.bigContainer.getMeasuredWidth() / 2);
                        userMarkerViewBinding.bigContainer.setPivotY(userMarkerViewBinding.bigContainer.getMeasuredHeight());

                        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(userMarkerViewBinding.bigContainer, "scaleY", 0, 1);
                        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(userMarkerViewBinding.bigContainer, "scaleX", 0, 1);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(scaleXIn, scaleYIn);
                        animatorSet.setDuration(200L);
                        animatorSet.start();

                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                marker.setAnimated(false);
                            }
                        });
                    }
                }
            }
        }
    }

    private void checkNotificationPermission() {
        if (notifyDialog != null) notifyDialog.dismiss();
        // Any earlier dialog is dismissed, and a new one is shown only while notifications are
        // disabled.
        if (!NetworkStateUtil.isNotificationEnabled(hostActivity)) {
            stopAutoSize();
            notifyDialog = new NotifyPermissionDialog(hostActivity).setListener(new NotifyPermissionDialog.PermissionListener() {

                @Override
                public void onOpenSettings(Dialog dialog) {
                    dialog.dismiss();

                    // Opens the app notification settings with the package extra; if starting that
                    // throws, it falls back to the app details screen.
                    try {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        startActivity(intent);
                    } catch (Exception e) {
                        // 出现异常则跳转到应用设置界面
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }

                @Override
                public void onLater(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            notifyDialog.show();

            restartAutoSize();
        }
    }

    /**
     * 处理Intent中的Extra（Push消息通知）以及深度链接数据
     */
    private void handleIncomingIntent(Intent intent) {
        // A notification tap carries a list of NIM messages, and only the first one decides which
        // chat to open.
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messages != null && messages.size() > 0) {
                IMMessage imMessage = messages.get(0);

                if (imMessage != null) {
                    if (imMessage.getSessionType() == SessionTypeEnum.P2P && !isFriend(imMessage.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", imMessage.getSessionId()));
                    } else {
                        ChatMsgActivity.start(hostActivity, new Intent().putExtra("sessionId", imMessage.getSessionId()).putExtra("p2p", imMessage.getSessionType() == SessionTypeEnum.P2P));
                    }
                }
            }
        }

        // A pending deep link is decoded once and then removed from preferences, so a later intent
        // does not decode it again.
        if (!TextUtils.isEmpty(PrefsUtil.getString("deep_link_data"))) {
            viewModel.loadDecodeQRCode(PrefsUtil.getString("deep_link_data"));

            PrefsUtil.remove("deep_link_data");
        }
    }

    private void reportNetworkStatus() {
        String statusText = NetworkUtil.getNetStatus();

        if (!TextUtils.isEmpty(statusText)) {
            // Only a non-empty status is saved locally, but the report is sent either way and
            // every callback is empty, so its result is ignored.
            PrefsUtil.putString("net_status", statusText);
        }

        ApiClient.api.reportNetStatus(statusText).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            protected void showError(String msg) {

            }

            @Override
            protected void hideLoading() {

            }

            @Override
            protected void showLoading() {

            }

            @Override
            protected void onSuccess(BaseEntity baseEntity) {
            }
        });
    }

    /**
     * 播放表情动画
     */
    private void showZaimojiEmoji(String emoji, int count) {
        ZaimojiEntity zaimojiEntity = ZaimojiResolver.getZaimoji(emoji);
        // A count of 1 plays the single pop anywhere; any other count plays a burst of count
        // particles at the selected marker, only while the detail sheet is shown.
        if (count == 1) {
            // 单击表情
            playZaimojiAnimation(emoji);
            AudioPlayer2.playRawResource(hostActivity, zaimojiEntity.sound);
        } else if (ZaiApp.getInstance().isDialogShown() && selectedMarker != null) {
            // 长按表情
            new ParticleSystem(hostActivity, 1000, zaimojiEntity.getResId(), 2500L).setScaleRange(1.2F, 1.2F).setFadeOut(200L).setSpeedModuleAndAngleRange(0.7F, 0.7F, 0, 360).oneShot(selectedMarker.getView(), count);

            AudioPlayer2.playRawResource(hostActivity, zaimojiEntity.sound);
        }
    }

    /**
     * 播放表情动画
     */
    private void playZaimojiAnimation(String emoji) {
        // Starts at the selected marker view's top-left corner, or at 0,0 with no selection; the
        // emoji grows 8 times around the centre of a 69 dp box and fades in and out over 500 ms.
        float x = 0, y = 0;
        if (selectedMarker != null) {
            int[] coordinate = new int[2];
            selectedMarker.getView().getLocationOnScreen(coordinate);

            x = coordinate[0];
            y = coordinate[1];
        }
        ZaimojiEntity zaimojiEntity = ZaimojiResolver.getZaimoji(emoji);

        ImageView mView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        mView.setLayoutParams(params);
        mView.setImageResource(zaimojiEntity.getResId());

        binding.flContainerH.addView(mView);

        mView.setPivotX(UiUtils.dp2px(69) / 2);
        mView.setPivotY(UiUtils.dp2px(69) / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mView, "scaleX", 1, 8);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mView, "scaleY", 1, 8);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mView, "alpha", 0, 1, 0);
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(500L);

        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.flContainerH.removeView(mView);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * 聚焦到自己
     */
    private void moveCameraToMe(boolean needAniMap) {
        // Returns while either own coordinate is still 0, so no camera move happens before the
        // first real fix.
        if (LocationManager2.getInstance(hostActivity).getLatitude() == 0 || LocationManager2.getInstance(hostActivity).getLongitude() == 0) {
            return;
        }

        int y = ((UiUtils.getWindowHeight(hostActivity) - UiUtils.getStatusBarHeight() - BottomSheetBehavior.from(binding.mapContacts.frameRoot).getPeekHeight()) / 2) + UiUtils.getStatusBarHeight();
        setMapCenter(UiUtils.getScreenWidth() / 2, y);
        // Zoom 14, tilt 80 and bearing 360, matching the check in onCameraChangeFinish.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(LocationManager2.getInstance(hostActivity).getLatitude(), LocationManager2.getInstance(hostActivity).getLongitude()), 14.0F, 80.0F, 360.0F)), 400L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // On the first call, from onEventReceived, the map is marked initialized and every
                // user is loaded with "all"; other calls just clear the selection without a press.
                if (needAniMap && LocationManager2.getInstance(hostActivity).getLatitude() != 0 && LocationManager2.getInstance(hostActivity).getLongitude() != 0) {
                    viewModel.mapInitialized.set(true);
                    viewModel.loadMapUsers("all");
                } else {
                    deselectMarker(null, false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 重新计算VIP状态
     */
    private void refreshVipState() {
        UserEntity userEntity = LoginHelper.getUser();
        if (userEntity != null) {
            // The second tab appears only for non-VIPs whose pos_acl is 1. The left icon is VIP,
            // then member for regular or assigned membership, then the plain icon.
            if (userEntity.getPos_acl() == 1 && !userEntity.isVip()) {
                binding.tvTabTwo.setVisibility(View.VISIBLE);
            } else {
                binding.tvTabTwo.setVisibility(View.GONE);
            }
            binding.ivLeftIcon.setImageResource(userEntity.isVip() ? R.drawable.icon_vip : (userEntity.getIs_regular_member() || userEntity.getIs_assign_member() ? R.drawable.icon_member : R.drawable.icon_vip_n));

            if (!userEntity.isVip() && !nonVipPrompted) {
                nonVipPrompted = true;
            }

            if (!userEntity.isVip()) {
                // 普通用户
                String date = PrefsUtil.getString("show_sign_everyday_date");
                if (!signDateSaved) {
                    // Today's date is stored when the saved one is missing or differs, at most
                    // once per instance.
                    if (TextUtils.isEmpty(date) || !date.equalsIgnoreCase(DateUtils.getToday())) {
                        signDateSaved = true;
                        PrefsUtil.putString("show_sign_everyday_date", DateUtils.getToday());
                    }
                }
            }
        } else {
            binding.tvTabTwo.setVisibility(View.GONE);
            binding.ivLeftIcon.setImageResource(R.drawable.icon_vip_n);
        }
    }

    /**
     * 选中一个marker
     */
    private void selectMarker(MapMarker marker) {
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) {
            return;
        }

        // 取消精度圈
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }

        // 点击marker聚焦到地图中心
        int y = ((UiUtils.getWindowHeight(hostActivity) - UiUtils.getStatusBarHeight() - binding.mapUserDetail.frameRoot.getHeight()) / 2) + UiUtils.getStatusBarHeight();

        setMapCenter(UiUtils.getScreenWidth() / 2, y);
        boolean isDevice = false;

        // 添加精度圈
        if (userCache != null && userCache.size() > 0) {
            MapUserEntity user = userCache.get(marker.getTitle());
            if (user != null) {
                // 设置圆圈中心
                LatLng center = new LatLng(user.getLat(), user.getLng());

                CircleOptions circleOptions = new CircleOptions().center(center).radius(MapHelper.getScaleBarLength(user.getAccuracy())) // 半径，单位：米
                        .fillColor(getResources().getColor(R.color.rx_4cBBB8C8))    // 圆圈填充颜色
                        .strokeColor(getResources().getColor(R.color.rx_4cBBB8C8))  // 圆圈边界颜色
                        .strokeWidth(1.0F);             // 圆圈边界宽度

                accuracyCircle = aMap.addCircle(circleOptions);

                zoomLevel = MapHelper.getZoomForScale(user.getAccuracy());

                isDevice = (user.getIs_device() == 1);
                viewModel.loadZaimojis(isDevice);
            }
        }

        // Selected mode is set only when the 400 ms animation finishes.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoomLevel), 400L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mapMode = MODE_SELECTED;
            }

            @Override
            public void onCancel() {
            }
        });

        // The contacts sheet is hidden and collapsed while the detail sheet is expanded.
        binding.mapContacts.frameRoot.setVisibility(View.GONE);

        // 收起sheet列表
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.mapContacts.frameRoot);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        BottomSheetBehavior<View> behavior1 = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
        behavior1.setState(BottomSheetBehavior.STATE_EXPANDED);

        // 展示用户详情信息
        updateAddressPanel(marker);

        UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(marker.getView());
        if (userMarkerViewBinding != null) {
            // 展示详情
            userMarkerViewBinding.batteryContainer.setVisibility(View.VISIBLE);

            userMarkerViewBinding.getRoot().measure(0, 0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userMarkerViewBinding.bigContainer.getLayoutParams();

            // The anchor ratio keeps the marker's point under its position: with a big container
            // 150 px tall, a 10 px bottom margin and a root measuring 200 px, the ratio is 0.8.
            float totalDy = userMarkerViewBinding.bigContainer.getHeight() + layoutParams.bottomMargin;
            marker.setAnchorRatio(totalDy * 1.0f / userMarkerViewBinding.getRoot().getMeasuredHeight());

            userMarkerViewBinding.locationUpdateContainer.setVisibility(View.VISIBLE);
        }

        binding.flContainerG.setVisibility(View.VISIBLE);
        binding.flContainerE.setVisibility(View.GONE);
        binding.flContainerB.setVisibility(View.GONE);
        binding.flContainerF.setVisibility(View.VISIBLE);

        // This shared flag is what the other handlers check to decide whether the detail sheet is
        // shown.
        ZaiApp.getInstance().setDialogShown(true);

        binding.mapUserDetail.frameRoot.setVisibility(View.VISIBLE);

        viewModel.loadUserEntity(marker.getTitle());

        // All earlier loops are removed before new ones are posted, so only one set runs for the
        // selected marker.
        if (selfPulseTask != null) {
            UiUtils.removeCallbacks(selfPulseTask);
            selfPulseTask = null;
        }
        selfPulseTask = new PulseAnimTask(marker.getView());
        UiUtils.post(selfPulseTask);

        if (waitTask != null) {
            UiUtils.removeCallbacks(waitTask);
            waitTask = null;
        }

        if (retryTask != null) {
            UiUtils.removeCallbacks(retryTask);
            retryTask = null;
        }

        if (refreshTask != null) {
            UiUtils.removeCallbacks(refreshTask);
            refreshTask = null;
        }

        if (pollTask != null) {
            UiUtils.removeCallbacks(pollTask);
            pollTask = null;
        }

        // People get an MQTT subscription, the 3 s wake delay, the address task, the 10-minute
        // poll and a device query; locators get only a static badge, with the clock icon once
        // their fix is more than 60 s old.
        if (!isDevice) {
            // 订阅用户位置数据
            MQTTService.subscribe("/user/board/" + marker.getTitle());

            waitTask = new WaitForInfoTask(3, marker.getTitle());
            UiUtils.post(waitTask);

            refreshTask = new RefreshAddressTask(marker.getTitle());
            UiUtils.post(refreshTask);

            pollTask = new LocationPollTask(marker.getTitle());
            UiUtils.post(pollTask);

            viewModel.loadDevice(marker.getTitle());
        } else {
            if (userMarkerViewBinding != null) {
                userMarkerViewBinding.locationUpdateContainer.setBackgroundResource(R.drawable.time_pill_normal_bg);
                userMarkerViewBinding.unreadCountText.setTextColor(getResources().getColor(R.color.rx_554eaa));

                if (userMarkerViewBinding.getUser() != null) {
                    if (TimeUtils.getElapsedMillis(userMarkerViewBinding.getUser().getTimestamp()) > 60000L) {
                        userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_clock);
                    } else {
                        userMarkerViewBinding.noNotificationIcon.setImageResource(R.drawable.icon_refresh_check);
                    }

                    userMarkerViewBinding.unreadCountText.setText(TimeUtils.formatTime(userMarkerViewBinding.getUser().getTimestamp()));
                }
            }
        }

        // 更新表情未读
        viewModel.loadFaceChats(marker.getTitle());

        viewModel.loadCurrStop(marker.getTitle());
    }

    private boolean isFriend(String sessionId) {
        return NIMClient.getService(FriendService.class).isMyFriend(sessionId);
    }

    /**
     * 取消选中并结束定时任务
     */
    protected void releaseTimers() {
        // Clears the selection as a press, hides the detail sheet and cancels all three Timers.
        deselectMarker(null, true);

        ZaiApp.getInstance().setDialogShown(false);
        binding.mapUserDetail.frameRoot.setVisibility(View.INVISIBLE);
        if (zaimojiTimer != null) {
            zaimojiTimer.cancel();
            zaimojiTimer = null;
        }

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (tempMemberTimer != null) {
            tempMemberTimer.cancel();
            tempMemberTimer = null;
        }
    }

    /**
     * 取消选择位置，恢复跟随模式
     */
    public void deselectMarker(MapMarker mm, boolean isPress) {
        // mm is the marker about to be selected, or null; isPress is true for map taps and sheet
        // collapses. With mm set and no press, the detail sheet stays open and selectedMarker
        // becomes mm, ready for selectMarker.
        int y = ((UiUtils.getWindowHeight(hostActivity) - UiUtils.getStatusBarHeight() - BottomSheetBehavior.from(binding.mapContacts.frameRoot).getPeekHeight()) / 2) + UiUtils.getStatusBarHeight();

        setMapCenter(UiUtils.getScreenWidth() / 2, y);
        mapMode = MODE_NONE;

        if (selectedMarker != null) {

            UserMarkerViewBinding userMarkerViewBinding = DataBindingUtil.getBinding(selectedMarker.getView());

            if (userMarkerViewBinding != null) {
                userMarkerViewBinding.batteryContainer.setVisibility(View.GONE);
                userMarkerViewBinding.lowPrecisionIcon.setVisibility(View.GONE);
                userMarkerViewBinding.updateIcon.setVisibility(View.GONE);
                userMarkerViewBinding.locationUpdateContainer.setVisibility(View.GONE);
                userMarkerViewBinding.speedLayout.setVisibility(View.GONE);
                userMarkerViewBinding.stopTimeLayout.setVisibility(View.GONE);
                binding.ivMessage.setVisibility(View.GONE);

                // The previously selected user's topic and loops are stopped before anything is
                // switched.
                MQTTService.removeSubscription("/user/board/" + selectedMarker.getTitle(), true);

                if (selfPulseTask != null) {
                    UiUtils.removeCallbacks(selfPulseTask);
                    selfPulseTask = null;
                }

                if (waitTask != null) {
                    UiUtils.removeCallbacks(waitTask);
                    waitTask = null;
                }

                if (retryTask != null) {
                    UiUtils.removeCallbacks(retryTask);
                    retryTask = null;
                }

                if (refreshTask != null) {
                    UiUtils.removeCallbacks(refreshTask);
                    refreshTask = null;
                }

                if (pollTask != null) {
                    UiUtils.removeCallbacks(pollTask);
                    pollTask = null;
                    // Locate mode is set back to 0 only when a poll task was running.
                    viewModel.setLocateMode(selectedMarker.getTitle(), 0);
                }

                userMarkerViewBinding.getRoot().measure(0, 0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userMarkerViewBinding.bigContainer.getLayoutParams();

                float totalDy = userMarkerViewBinding.bigContainer.getHeight() + layoutParams.bottomMargin;
                selectedMarker.setAnchorRatio(totalDy * 1.0f / userMarkerViewBinding.getRoot().getMeasuredHeight());
            }

            // A press zooms back to 14 on the old selection and restores the default layout; a
            // call with no press and no mm restores the layout without moving the camera.
            if (isPress) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedMarker.getPosition(), 14.0F));

                BottomSheetBehavior<View> behavior1 = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
                behavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);

                binding.flContainerG.setVisibility(View.GONE);
                binding.flContainerA.setVisibility(View.GONE);
                binding.flContainerE.setVisibility(View.VISIBLE);
                binding.flContainerB.setVisibility(View.VISIBLE);
                binding.flContainerF.setVisibility(View.GONE);
            } else if (mm == null) {
                BottomSheetBehavior<View> behavior1 = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
                behavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);

                binding.flContainerG.setVisibility(View.GONE);
                binding.flContainerA.setVisibility(View.GONE);
                binding.flContainerE.setVisibility(View.VISIBLE);
                binding.flContainerB.setVisibility(View.VISIBLE);
                binding.flContainerF.setVisibility(View.GONE);
            }
            selectedMarker = null;
        } else {

            BottomSheetBehavior<View> behavior1 = BottomSheetBehavior.from(binding.mapUserDetail.frameRoot);
            behavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);

            binding.flContainerG.setVisibility(View.GONE);
            binding.flContainerA.setVisibility(View.GONE);
            binding.flContainerE.setVisibility(View.VISIBLE);
            binding.flContainerB.setVisibility(View.VISIBLE);
            binding.flContainerF.setVisibility(View.GONE);

        }
        // 删除精度圈
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }

        // A new selection is brought to the front; with none, all user markers are raised in list
        // order, so the last one ends up on top.
        if (mm != null) {
            selectedMarker = mm;
            mm.bringToFront();
        } else {
            List<MapMarker> mapMarkers = markerManager.getMarkersByType(0);

            if (mapMarkers.size() <= 0) {
                return;
            }

            for (int i = 0; i < mapMarkers.size(); i++) {
                MapMarker marker = mapMarkers.get(i);

                ViewParent parent = marker.getView().getParent();
                // 判断parent是否为FrameLayout
                if (parent instanceof FrameLayout) {
                    parent.bringChildToFront(marker.getView());
                    ((FrameLayout) parent).updateViewLayout(marker.getView(), marker.getView().getLayoutParams());
                }
            }
        }
    }

    private void onMarkerClicked(MapMarker mm) {
        if (mm == null || TextUtils.isEmpty(mm.getTitle()))
            return;

        UserEntity userEntity = LoginHelper.getUser();
        // Only VIPs and members can select markers; a null user is rejected.
        if (userEntity == null || (!userEntity.isVip() && !userEntity.getIs_regular_member() && !userEntity.getIs_assign_member() && !userEntity.getIs_temp_member())) {
            return;
        }

        // Locators are always reselected, even when already selected, which restarts their panel.
        if (mm.isDevice()) {
            deselectMarker(mm, false);
            selectMarker(mm);
        } else {
            if (!mm.isSelf() && !isFriend(mm.getTitle())) {
                ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", mm.getTitle()));
                return;
            }

            // Tapping the marker that is already selected does nothing.
            if (selectedMarker != null && selectedMarker.getType() == mm.getType() && TextUtils.equals(selectedMarker.getTitle(), mm.getTitle())) {
                return;
            }

            // 点击自己时不取消当前选中
            if (!mm.isSelf()) {
                deselectMarker(mm, false);
            }

            switch (mm.getType()) {
                case 0:
                    selectMarker(mm);
                    break;
                case 1:
                    focusOnMarker(mm);
                    break;
            }
        }
    }

    @Override
    public void onPermissionResultHandled(int requestCode) {
        super.onPermissionResultHandled(requestCode);
        // After the location request (code 5), storage access is requested with code 10: full
        // storage management on API 30 and up, otherwise read and write.
        if (requestCode == 5) {
            if (Build.VERSION.SDK_INT >= 30) {
                checkAndRequestPermissions(10, true, "android.permission.MANAGE_EXTERNAL_STORAGE");
            } else {
                checkAndRequestPermissions(10, true, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }

    protected boolean hasSelectedMarker() {
        return selectedMarker != null;
    }

    @Override
    public void onPermissionRefused(int requestCode) {
    }

    @Override
    public void onPermissionAllowed(int requestCode) {
        super.onPermissionAllowed(requestCode);

        // For code 9 this continues only once activity recognition has actually been granted.
        if (requestCode == 9) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            requestActivityRecognition();
        }
    }

    @Override
    public void onEventReceived(Object location) {
        lastLocation = location;

        double lat, lng;
        float accuracy;

        // HMS fixes are converted from WGS84 to GCJ-02, while Android and AMap fixes are used as
        // they are. Any other object falls to the AMap cast and throws, and null reaches the AMap
        // branch and returns.
        if (location instanceof HWLocation) {
            HWLocation localInfo = (HWLocation) location;
            if (localInfo == null || localInfo.getLatitude() == 0 || localInfo.getLongitude() == 0)
                return;

            // WGS84转换为GCJ-02
            CoordTransform.LatLng2 latLng2 = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(localInfo.getLatitude(), localInfo.getLongitude()));
            lat = latLng2.getLat();
            lng = latLng2.getLng();
            accuracy = localInfo.getAccuracy();
        } else if (location instanceof Location) {
            Location localInfo = (Location) location;

            if (localInfo == null || localInfo.getLatitude() == 0 || localInfo.getLongitude() == 0) {
                return;
            }

            lat = localInfo.getLatitude();
            lng = localInfo.getLongitude();
            accuracy = localInfo.getAccuracy();
        } else {
            AMapLocation localInfo = (AMapLocation) location;
            if (localInfo == null || localInfo.getLatitude() == 0 || localInfo.getLongitude() == 0) {
                return;
            }

            lat = localInfo.getLatitude();
            lng = localInfo.getLongitude();
            accuracy = localInfo.getAccuracy();
        }

        // 检查是否已登录（通过检查UserEntity是否存在）
        UserEntity user = LoginHelper.getUser();
        if (user == null) {
            return;
        }

        LatLng center = new LatLng(lat, lng);

        // Only the first own marker grows in; later fixes replace it without animation, each with
        // a freshly inflated view.
        boolean isFirst = markerManager.findMarker(1, user.getUid()) == null;

        SelfMarkerViewBinding markerViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.self_marker_view, null, false);
        markerViewBinding.setUser(LoginHelper.getUser());
        // 更新用户标记
        addSelfMarker(center, accuracy, markerViewBinding.getRoot(), isFirst);

        // Until the view model marks the map initialized, every fix recentres the camera, which in
        // turn loads all users.
        if (!viewModel.mapInitialized.get()) {
            moveCameraToMe(true);
        }

    }

    /**
     * Builds a comma list of every type-0 uid, for example "a,b,c", and reloads them; with no
     * markers nothing is requested.
     */
    private void requestMonitoredUsers() {
        if (markerManager != null) {
            List<MapMarker> mapMarkers = markerManager.getMarkersByType(0);
            StringBuilder markerUids = new StringBuilder();

            for (int i = 0; i < mapMarkers.size(); i++) {
                markerUids.append(mapMarkers.get(i).getTitle());
                if (i != mapMarkers.size() - 1) {
                    markerUids.append(",");
                }
            }

            if (!TextUtils.isEmpty(markerUids.toString())) {
                viewModel.loadMapUsers(markerUids.toString());
            }
        }
    }

    /**
     * 更新详情面板地址信息
     */
    private void updateAddressPanel(MapMarker marker) {
        if (marker == null) {
            return;
        }

        // Binds the marker's entity first, so the panel shows it before the reverse-geocoding
        // answer arrives.
        binding.mapUserDetail.setUser((MapUserEntity) marker.getTag());

        // Asks for the address within 200 m of the marker; the callback writes into whatever user
        // the panel holds when it returns.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 200.0F, "autonavi");
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(hostActivity);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Only result code 1000 updates the address; any other code leaves it
                    // unchanged.
                    if (i == 1000) {

                        MapUserEntity user = binding.mapUserDetail.getUser();
                        if (user == null) return;

                        // 依次去掉省、市、区、街道，去掉后为空则保留上一级
                        String addr = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                        // Removes province, city, district and township in turn, stopping before
                        // any step that would leave nothing. Example: "Province City District Town
                        // Road 1" becomes "Road 1", while an address made only of "Province City"
                        // keeps "City".
                        if (!TextUtils.isEmpty(addr.replace(regeocodeResult.getRegeocodeAddress().getProvince(), ""))) {
                            addr = addr.replace(regeocodeResult.getRegeocodeAddress().getProvince(), "");
                            if (!TextUtils.isEmpty(addr.replace(regeocodeResult.getRegeocodeAddress().getCity(), ""))) {
                                addr = addr.replace(regeocodeResult.getRegeocodeAddress().getCity(), "");
                                if (!TextUtils.isEmpty(addr.replace(regeocodeResult.getRegeocodeAddress().getDistrict(), ""))) {
                                    addr = addr.replace(regeocodeResult.getRegeocodeAddress().getDistrict(), "");

                                    if (!TextUtils.isEmpty(addr.replace(regeocodeResult.getRegeocodeAddress().getTownship(), ""))) {
                                        addr = addr.replace(regeocodeResult.getRegeocodeAddress().getTownship(), "");
                                    }
                                }
                            }
                        }

                        user.setAddr(addr);
                        binding.mapUserDetail.setUser(user);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        MapUserEntity detailUser = binding.mapUserDetail.getUser();
        UserEntity userEntity = LoginHelper.getUser();
        if (userEntity != null && detailUser != null) {
            if (detailUser.getIs_device() == 1) {
                // 定位器显示模式切换图标
                binding.ivRightIcon.setVisibility(View.GONE);
                binding.ivScan.setVisibility(View.VISIBLE);

                RecentEntity recentItem = viewModel.events.recentSelectEvent.getValue();
                if (recentItem != null && recentItem.getSessionId().equals(detailUser.getUid()) && recentItem.getMyLocatorEntity() != null) {

                    // Earlier emergency observers are removed, so only one updates the mode icon
                    // for the current locator.
                    viewModel.events.emergencyEvent.removeObservers(this);
                    viewModel.events.emergencyEvent.observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer emergency) {
                            recentItem.getMyLocatorEntity().setEmergency(emergency);

                            if (emergency == 1) {
                                binding.ivScan.setImageResource(R.drawable.icon_locator_emergency_mode);
                            } else {
                                binding.ivScan.setImageResource(R.drawable.icon_locator_normal_mode);
                            }
                        }
                    });

                    // In emergency mode the dialog offers switching to mode 0; otherwise it offers
                    // switching to mode 1.
                    if (recentItem.getMyLocatorEntity().getEmergency() == 1) {
                        binding.ivScan.setImageResource(R.drawable.icon_locator_emergency_mode);
                        binding.ivScan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                stopAutoSize();
                                SwitchModeDialog dialog = new SwitchModeDialog(hostActivity, 1);
                                dialog.setListener(new SwitchModeDialog.OnModeSwitchListener() {
                                    @Override
                                    public void onSwitch() {
                                        viewModel.switchLocatorMode(String.valueOf(recentItem.getMyLocatorEntity().getUid()), 0);
                                    }
                                });
                                dialog.show();
                                restartAutoSize();

                            }
                        });
                    } else {
                        binding.ivScan.setImageResource(R.drawable.icon_locator_normal_mode);
                        binding.ivScan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                stopAutoSize();
                                SwitchModeDialog dialog = new SwitchModeDialog(hostActivity, 0);
                                dialog.setListener(new SwitchModeDialog.OnModeSwitchListener() {
                                    @Override
                                    public void onSwitch() {

                                        viewModel.switchLocatorMode(String.valueOf(recentItem.getMyLocatorEntity().getUid()), 1);

                                    }
                                });
                                dialog.show();
                                restartAutoSize();

                            }
                        });
                    }
                }
            } else {
                // 展示聊聊
                binding.ivRightIcon.setVisibility(View.VISIBLE);
                binding.ivScan.setVisibility(View.GONE);

                // The chat icon shows the new-message version while the recent session has unread
                // messages.
                int index = viewModel.indexOfSession(marker.getTitle());
                if (index != -1) {
                    RecentEntity recentInfo = viewModel.recentItems.get(index).entity.get();
                    if (recentInfo != null && recentInfo.getRecentContact() != null) {
                        if (recentInfo.getRecentContact().getUnreadCount() > 0) {
                            binding.ivRightIcon.setImageResource(R.drawable.icon_chat_new);
                        } else {
                            binding.ivRightIcon.setImageResource(R.drawable.icon_chat);
                        }
                    }
                }
            }

            // 计算距离
            MapMarker selfMarker = markerManager.findMarker(1, userEntity.getUid());
            if (selfMarker != null && marker.getPosition() != null) {
                // 自己的当前位置
                LatLng selfLatLng = selfMarker.getPosition();

                // Distance from the own marker to the user, with longitudes passed before
                // latitudes.
                int result = (int) MapNavigationUtil.getDistance(selfLatLng.longitude, selfLatLng.latitude, detailUser.getLng(), detailUser.getLat());
                if (result > 0) {
                    binding.tvBadge.setBackgroundResource(R.drawable.nav_distance_bg);
                    // Under 100 m the exact metres are shown; under 1000 m they are floored to
                    // tens, so 357 shows 350 m; from 1000 m up whole kilometres are floored, so
                    // 2500 shows 2 km. A distance of 0 shows the navigation icon.
                    if (result < 100) {
                        binding.tvBadge.setText(result + "米");
                    } else if (result < 1000) {
                        binding.tvBadge.setText((result / 10 * 10) + "米");
                    } else {
                        binding.tvBadge.setText((result / 1000) + "公里");
                    }
                } else {
                    binding.tvBadge.setText("");
                    binding.tvBadge.setBackgroundResource(R.drawable.icon_nav);
                }
            } else {
                binding.tvBadge.setText("");
                binding.tvBadge.setBackgroundResource(R.drawable.icon_nav);
            }
        }
    }

    public void installApk(File apkFile) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags set above with read-URI permission, which lets the
            // installer read the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The FileProvider authority is the package name plus ".fileprovider" and must match
            // the provider declared for the app. Any failure to start the installer is logged.
            intent.setDataAndType(FileProvider.getUriForFile(hostActivity, hostActivity.getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These accessors return the last instance of each dialog, which may be null or already
     * dismissed.
     */
    public CustomDialog getGpsDialog() {
        return gpsDialog;
    }

    public MapPermissionDismissDialog getPermissionDismissDialog() {
        return permissionDismissDialog;
    }

    public NavigationDialog getNavigationDialog() {
        return navigationDialog;
    }

    public NotifyPermissionDialog getNotifyDialog() {
        return notifyDialog;
    }

    public PartnerOfflineDialog getPosAclDialog() {
        return posAclDialog;
    }

    public ScoreDialog getInviteDialog() {
        return inviteDialog;
    }

    public UpdateDialog getUpgradeDialog() {
        return upgradeDialog;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        // Order: main data, user info, recent contacts after a 3 s delay, the AMap device id, the
        // agreement flag, then location start.
        viewModel.loadMainData();
        viewModel.loadUserInfo(false);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.loadRecentContacts();
            }
        }, 3000L);
        viewModel.uploadAmapDeviceId(AMapLocationClient.getDeviceId(this));
        PrefsUtil.putBoolean("has_agree", Boolean.TRUE);
        LocationManager2.getInstance(this).startLocation();
    }

    @Override
    public void initViewObservable() {
        // Map listeners are bound first; all three binders read binding, and the first also reads
        // aMap and markerManager, which initView provides.
        bindMapListeners();
        bindViewModelObservers();
        bindZaimojiObservers();
        if (!LocationManager2.getInstance(this).initialized) {
            LocationManager2.getInstance(this).init(false);
        }
        // 启用保活相关的广播接收器
        PackageManager packageManager = getPackageManager();
        // The keep-alive and network receivers are enabled at run time; DONT_KILL_APP keeps the
        // process alive through the change.
        packageManager.setComponentEnabledSetting(new ComponentName(this, "com.draririo.app.keeplive.BootCompletedReceiver"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(this, "com.draririo.app.keeplive.ScreenOnReceiver"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(this, "com.draririo.app.keeplive.DeviceIdleModeReceiver"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(this, "com.draririo.app.base.NetworkChangeReceiver"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The privacy show and agree calls are made before the MapView is created and the map is
        // obtained.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        binding.mapView.onCreate(savedInstanceState);// 必须要写
        if (aMap == null) {
            aMap = binding.mapView.getMap();

            aMap.getUiSettings().setLogoPosition(0);
            // Only the first map instance gets the logo position and the content approval text.
            binding.tvCount.setText(aMap.getMapContentApprovalNumber());
        }

        MapHelper.setupMap(aMap, hostActivity);

        // The map type is applied once more after 1 s, in addition to the setup call above.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                MapHelper.applyMapType(aMap);
            }
        }, 1000L);

        // 标记管理器
        markerManager = new MarkerManager(binding.mapView, aMap);

        // The top containers and the title are pushed below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flContainerG.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight();
        binding.flContainerG.setLayoutParams(layoutParams);
        layoutParams = (FrameLayout.LayoutParams) binding.flContainerE.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight();
        binding.flContainerE.setLayoutParams(layoutParams);
        layoutParams = (FrameLayout.LayoutParams) binding.tvTitle.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.tvTitle.setLayoutParams(layoutParams);

        // 绑定viewModel给contactView
        binding.mapContacts.setViewModel(viewModel);
        ((SimpleItemAnimator) binding.mapContacts.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        binding.mapUserDetail.setViewModel(viewModel);

        // 检查并处理传入的Intent
        handleIncomingIntent(getIntent());

        // Without a login the splash screen opens and this activity is finished, but the rest of
        // the method still runs.
        if (!LoginHelper.isLoggedIn()) {
            SplashActivity.start(hostActivity);
            // 关闭当前Activity
            ActivityStack.getInstance().finishActivity(hostActivity);
        }

        ZaiApp.getInstance().uploadPushToken();

        // The keep-alive work is queued to start 10 s from now.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(KeepLiveWork.class).setInitialDelay(10L, TimeUnit.SECONDS).build();
        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest);

        AlarmHelper.start(this);

        // 隐藏marker的sheet
        binding.mapUserDetail.frameRoot.setVisibility(View.INVISIBLE);

        reportNetworkStatus();

        // The permission explanation dialog is shown once; the shown flag is saved right after.
        if (!LoginHelper.hasShownPermissionDialog()) {
            // 弹窗
            stopAutoSize();
            PermissionRequestDialog mDialog = new PermissionRequestDialog(hostActivity, hostActivity);
            mDialog.show();
            restartAutoSize();

            LoginHelper.setPermissionDialogShown(true);
        }

        MotionMonitorService.startMonitoring(this);
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The MapView is destroyed and audio released, then every posted task and Timer is
        // cancelled and most dialogs dismissed, so no loop outlives the activity.
        binding.mapView.onDestroy();
        AudioPlayer2.release();

        if (selfPulseTask != null) {
            UiUtils.removeCallbacks(selfPulseTask);
            selfPulseTask = null;
        }

        if (zaimojiTimer != null) {
            zaimojiTimer.cancel();
            zaimojiTimer = null;
        }

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }

        if (tempMemberTimer != null) {
            tempMemberTimer.cancel();
            tempMemberTimer = null;
        }

        if (waitTask != null) {
            UiUtils.removeCallbacks(waitTask);
            waitTask = null;
        }

        if (retryTask != null) {
            UiUtils.removeCallbacks(retryTask);
            retryTask = null;
        }

        if (refreshTask != null) {
            UiUtils.removeCallbacks(refreshTask);
            refreshTask = null;
        }

        if (pollTask != null) {
            UiUtils.removeCallbacks(pollTask);
            pollTask = null;
        }

        if (gpsDialog != null) gpsDialog.dismiss();
        if (permissionDismissDialog != null) permissionDismissDialog.dismiss();
        if (posAclDialog != null) posAclDialog.dismiss();
        if (navigationDialog != null) navigationDialog.dismiss();
        if (notifyDialog != null) notifyDialog.dismiss();
        if (upgradeDialog != null) upgradeDialog.dismiss();
        if (inviteDialog != null) inviteDialog.dismiss();
        if (adDialog != null) adDialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 检查并处理传入的Intent
        handleIncomingIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();

        // Tells the NIM message service that no chat is open while this screen is paused.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();

        // 刷新地图上用户的位置
        requestMonitoredUsers();

        // 检查权限
        boolean hasPermission = true;
        // Missing fine location, or background location on Android 10 and up, shows the permission
        // banner and skips every check below.
        if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }

        // 检查Android 10及以上版本的后台定位权限
        if (com.luck.picture.lib.tools.SdkVersionUtils.isQ()) {
            if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }

        if (!hasPermission) {
            binding.llBottomLeft.setVisibility(View.VISIBLE);
            return;
        }
        binding.llBottomLeft.setVisibility(View.GONE);
        refreshMemberBanner();
        // 检查gps开关
        checkGpsSetting();

        // 检查是否开启了通知权限，每5分钟提醒一次
        long lastCheckTime = PrefsUtil.getLong("last_show_notify_dialog_time");
        // The notification reminder shows at most once every 300,000 ms, which is 5 minutes, and
        // the enabled state is reported on every resume.
        if (System.currentTimeMillis() - lastCheckTime >= 300000L) {
            checkNotificationPermission();
            PrefsUtil.putLong("last_show_notify_dialog_time", System.currentTimeMillis());
        }

        int permission = NetworkStateUtil.isNotificationEnabled(hostActivity) ? 1 : 0;

        viewModel.reportNotificationEnabled(permission);

        // After returning from the track screen, polling restarts for the still-selected user.
        if (pendingFromNav) {

            pendingFromNav = false;

            if (ZaiApp.getInstance().isDialogShown()) {
                if (selectedMarker != null) {
                    pollTask = new LocationPollTask(selectedMarker.getTitle());
                    UiUtils.post(pollTask);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The MapView writes its state, then the whole bundle is cleared, so a recreated activity
        // receives an empty bundle.
        super.onSaveInstanceState(outState);
        // 必须要写
        binding.mapView.onSaveInstanceState(outState);

        // 清空
        outState.clear();
    }

    @SuppressLint("MissingPermission")
    private void requestActivityRecognition() {
    }

}
