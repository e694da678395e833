/*
 * Runs the app's main map screen on Mapbox. It places the signed-in user's own marker and markers
 * for friends and devices as view annotations, keeps them current from server lists
 * (mapUsersEvent) and MQTT location pushes (mqttLocationEvent), and opens a detail sheet for the
 * chosen marker. The state shared by most methods is the selection: selectedMarker, focusMode, the
 * accuracy circle, the overlay markers and a set of handler tasks. showUserDetail starts all of
 * these and resetSelection tears them down, so the two must stay paired. Almost every behaviour
 * reacts to LiveData events from MainMapboxViewModel, wired in initViewObservable, which relies on
 * initView having already set mBinding and mapboxMap.
 */
package com.draririo.app.ui.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.huawei.hms.location.HWLocation;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.Style;
import com.mapbox.maps.ViewAnnotationAnchor;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData;
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;
import com.mapbox.search.ResponseInfo;
import com.mapbox.search.ReverseGeoOptions;
import com.mapbox.search.result.SearchAddress;
import com.mapbox.search.result.SearchResult;
import com.mapbox.search.SearchCallback;
import com.mapbox.search.SearchEngine;
import com.mapbox.search.SearchEngineSettings;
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
import com.draririo.app.databinding.ActivityMainMapboxBinding;
import com.draririo.app.databinding.SelfMarkerViewBinding;
import com.draririo.app.databinding.UserBatteryMarkerViewBinding;
import com.draririo.app.databinding.UserLocationUpdateMarkerViewBinding;
import com.draririo.app.databinding.UserSimpleMarkerViewBinding;
import com.draririo.app.entity.BaseEntity;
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
import com.draririo.app.mqtt.MQTTService;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.ui.PermissionRequestDialog;
import com.draririo.app.ui.SplashActivity;
import com.draririo.app.ui.chat.activity.ChatMsgActivity;
import com.draririo.app.ui.location_reminder.activity.LocationReminderActivity;
import com.draririo.app.ui.locator.dialog.SwitchModeDialog;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.AddInviteFriendActivity;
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
import com.draririo.app.ui.new_track.NewTrackMapboxActivity;
import com.draririo.app.ui.set.activity.BuyMemberActivity;
import com.draririo.app.ui.set.activity.FriendDeleteActivity;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.ui.set.activity.UserSetActivity;
import com.draririo.app.ui.set.activity.VipActivity;
import com.draririo.app.ui.set.dialog.BuyVipResultDialog;
import com.draririo.app.util.AdLoader;
import com.draririo.app.util.AlarmHelper;
import com.draririo.app.util.AudioPlayer2;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.GeoFence2;
import com.draririo.app.util.Logger;
import com.draririo.app.util.MapHelper;
import com.draririo.app.util.MapNavigationUtil;
import com.draririo.app.util.NetworkStateUtil;
import com.draririo.app.util.NetworkUtil;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.util.ZaimojiResolver;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.main.TimeUtils;
import com.draririo.app.viewmodel.main.mapbox.MainMapboxViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Mapbox版本的主地图界面
 */
public class MainMapboxActivity extends BaseActivity<ActivityMainMapboxBinding, MainMapboxViewModel> {
    public static final String TAG = "MainMapboxActivity";

    /**
     * STATE_FREE and STATE_FOLLOW are the two values shared by centeredState and focusMode.
     * STATE_FREE means the camera is not tied to a target, and STATE_FOLLOW means it is resting on
     * one.
     */
    private static final int STATE_FREE = 0;
    private static final int STATE_FOLLOW = 1;

    /**
     * Becomes STATE_FOLLOW only in onMoveEnd, and only when a drag leaves the user's own position
     * exactly at the visible centre at zoom 10. focusSelfEvent recentres on the user only while
     * this is still STATE_FREE.
     */
    private int centeredState = STATE_FREE;
    /**
     * Becomes STATE_FOLLOW when the fly-to in showUserDetail or focusOnMarker finishes. While it
     * holds, dragging the map re-pins the selected marker's annotation. resetSelection and
     * focusSelfEvent set it back to STATE_FREE.
     */
    private int focusMode = STATE_FREE; // 聚焦模式
    //请求对方位置的时间
    private long lastUpdateTime;
    //定时器，用于显示对方上报位置的时间和状态
    private Timer updateTimeoutTimer;
    //对方上报位置时的信息缓存
    private HashMap<String, MapUserEntity> mapUsersByUid = new HashMap<>();
    //放大地图
    private double currentZoom = 13.0;
    //定时任务
    private BounceTask bounceTask;
    /**
     * Handler-posted tasks belonging to the current selection. Where a new one is started, the
     * code usually removes the old callback and nulls the field first, so two copies of the same
     * task do not tick at once. resetSelection and onDestroy remove them all.
     */
    private UserInfoTask userInfoTask;
    private RefreshTask refreshTask;
    private LocationRequestTask locationRequestTask;
    /**
     * Each dialog field holds the last instance shown. The sites that show a dialog dismiss the
     * old instance before building a new one, so at most one copy of each stays open. onDestroy
     * dismisses most of these fields.
     */
    private PartnerOfflineDialog posAclDialog;
    private NavigationDialog myAddressDialog;
    private MapPermissionDismissDialog permissionDialog;
    private NotifyPermissionDialog notificationDialog;
    private CustomDialog gpsDialog;
    private UpdateDialog upgradeDialog;
    private ScoreDialog guideDialog;
    private OpenAdModeDialog locationPermissionDialog;
    private NoNotificationDialog noNotificationDialog;
    private LowPrecisionDialog lowPrecisionDialog;
    private NoUpdateDialog confirmDialog;
    /**
     * Holds the last non-null payload of deviceEvent. Only its brand is read, for the phone model
     * line of the detail card.
     */
    private DeviceEntity deviceEntity;

    /**
     * These accessors return the dialog most recently built for each slot. Before the first one is
     * shown they return null, and the returned instance may already be dismissed, because every
     * show site replaces the field with a new dialog.
     */
    public UpdateDialog getUpgradeDialog() {
        return upgradeDialog;
    }

    public ScoreDialog getGuideDialog() {
        return guideDialog;
    }

    public NavigationDialog getMyAddressDialog() {
        return myAddressDialog;
    }

    public PartnerOfflineDialog getPosAclDialog() {
        return posAclDialog;
    }

    public NotifyPermissionDialog getNotificationDialog() {
        return notificationDialog;
    }

    public CustomDialog getGpsDialog() {
        return gpsDialog;
    }

    public MapPermissionDismissDialog getPermissionDialog() {
        return permissionDialog;
    }

    //点击的时候
    private MapMarker selectedMarker;
    /**
     * Records the time of the last manual refresh for a non-device user. refreshLocatorEvent
     * ignores repeat taps that come within 5000 ms of it.
     */
    private long lastLocateTime;

    //表情连发定时器
    private Timer refreshTimer;
    //是否VIP提示
    private boolean vipPromptShown = false;
    //是否显示了签到
    private boolean signDialogShown = false;
    /**
     * Holds the markers of other users and devices in insertion order. It is used to restack
     * marker views in resetSelection and to set unread badges. The self marker is never added
     * here; it lives only in markersByUid.
     */
    private List<MapMarker> userMarkers = new ArrayList<>();
    /**
     * Set when the history button opens the track screen, which also stops the location request
     * task. onResume clears the flag and, if the detail sheet is still open with a selection,
     * posts a fresh LocationRequestTask.
     */
    private boolean returnFromTrack;

    // 存储MapMarker的映射
    private final Map<String, MapMarker> markersByUid = new HashMap<>();

    // 存储电量标记View的映射
    private final Map<String, View> batteryMarkerViews = new HashMap<>();
    
    // 存储位置更新标记View的映射
    private final Map<String, View> locationUpdateMarkerViews = new HashMap<>();
    
    // 存储低精度标记View的映射
    private final Map<String, View> lowPrecisionMarkerViews = new HashMap<>();
    
    // 存储无通知标记View的映射
    private final Map<String, View> noNotificationMarkerViews = new HashMap<>();
    
    // 存储无权限标记View的映射
    private final Map<String, View> noPermissionMarkerViews = new HashMap<>();

    // Mapbox地图管理器
    /** The screen's binding (BaseActivity.binding), under the name this screen's code uses; local marker bindings are named binding. */
    private ActivityMainMapboxBinding mBinding;
    /**
     * Taken from the map view in initView. Every camera, style and pixel-conversion call goes
     * through it, so none of those paths may run before initView.
     */
    private MapboxMap mapboxMap;
    /**
     * Holds the options of the accuracy circle drawn last. drawAccuracyCircle rebuilds it on every
     * call.
     */
    private CircleAnnotationOptions circleOptions;
    /**
     * Fetched lazily from the map view by whichever add, remove or update method runs first. Every
     * marker and overlay on this screen is a view annotation owned by this manager.
     */
    private ViewAnnotationManager viewAnnotationManager;
    /**
     * Created on first use by drawAccuracyCircle or clearCircleAnnotations and reused from then
     * on. It holds at most the one circle of the current selection.
     */
    private CircleAnnotationManager circleAnnotationManager;
    private GesturesPlugin gesturesPlugin;
    /**
     * flyCamera and setCameraZoomPitch look this plugin up again before each use, so a stale
     * reference is never reused.
     */
    private CameraAnimationsPlugin cameraPlugin;
    //选中
    private String pendingSessionId;
    //根据后台的结果添加状态
    private OfflineChecker offlineChecker;

    // 缩放类型
    private static final int FLAG_OFF = 0;
    private static final int FLAG_ON = 1;


    /**
     * 相机移动监听
     */
    private OnMoveListener moveListener = new OnMoveListener() {
        // 相机移动中
        @Override
        public boolean onMove(@NonNull MoveGestureDetector detector) {
            // In free mode a null marker is passed, which only makes sure the view annotation
            // manager has been fetched. In follow mode the selected marker's annotation is moved
            // back onto its user's coordinates on every move event.
            if (focusMode == STATE_FREE) { // free
                updateMarkerAnnotation(null);
            } else if (focusMode == STATE_FOLLOW && selectedMarker != null) { // focus
                updateMarkerAnnotation(selectedMarker);
            }
           // Returning false leaves the gesture to the gestures plugin, so the map keeps panning.
           return false;
        }

        // 相机移动结束
        @Override
        public void onMoveEnd(@NonNull MoveGestureDetector detector) {

            // Converts the device's own position the same way moveToMyLocation does, then finds
            // its pixel position on screen. That lets the check below ask whether the camera
            // stopped on the user.
            CoordTransform.LatLng2 latLng2 = convertCoordinate(LocationManager2.getInstance(hostActivity).getLatitude(), LocationManager2.getInstance(hostActivity).getLongitude());
            Point point = Point.fromLngLat(latLng2.lng, latLng2.lat);
            ScreenCoordinate screenCoordinate = mapboxMap.pixelForCoordinate( point );

            // Takes the vertical centre of the map area that is visible above the collapsed
            // contacts sheet. For example, a 2400 px screen with an 80 px status bar and a 600 px
            // peek gives (2400 - 80 - 600) / 2 + 80 = 940.
            int centerY = ((UiUtils.getScreenHeight() - UiUtils.getStatusBarHeight() - BottomSheetBehavior.from(mBinding.mapContactsLayout.frameRoot).getPeekHeight()) / 2) + UiUtils.getStatusBarHeight();
            // The user counts as centred only when their own point is within 2 px of both centres
            // and the zoom is exactly 10.0. Any other stop, including one at zoom 13 where
            // moveToMyLocation lands, leaves STATE_FREE.
            if (Math.abs(screenCoordinate.getX() - UiUtils.getScreenWidth() / 2) <= 2.0 &&
                    Math.abs(screenCoordinate.getY() - centerY) <= 2.0 && mapboxMap.getCameraState().getZoom() == 10.0) {
                centeredState = STATE_FOLLOW;
            } else {
                centeredState = STATE_FREE;
            }
        }

        // 相机开始移动
        @Override
        public void onMoveBegin(@NonNull MoveGestureDetector detector) {
        }
    };
    // 地图点击监听
    private OnMapClickListener mapClickListener = new OnMapClickListener() {
        @Override
        public boolean onMapClick(@NonNull Point point) {
            // A map tap never changes a STATE_FOLLOW value. It then clears the selection with the
            // animated path: the camera flies back to the old marker at zoom 13 and the detail
            // sheet collapses.
            if (centeredState != STATE_FOLLOW)
                centeredState = STATE_FREE;

            resetSelection(null, true);
            return false;
        }
    };

    //读取 assets/<path>/style.json
    private String readStyleJson(String path) {
        // Opens assets/<path>/style.json, where path is the style folder chosen in loadMapStyle.
        // try-with-resources closes both readers even when reading fails.
        try (InputStreamReader isr = new InputStreamReader(getResources().getAssets().open(path + "/style.json"));
             BufferedReader br = new BufferedReader(isr)) {
            // Lines are joined with no separator, so the JSON comes back on a single line. That
            // does not change how a JSON parser reads it.
            String str = "";
            String line;
            while ((line = br.readLine()) != null) {
                str += line;
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open or read the file is printed and yields an empty string, which is
            // then passed on to loadStyleJson.
            return "";
        }
    }

    /**
     * 更新会员相关 UI
     */
    private void updateMemberUi() {
        // Refreshes the ad-viewing banner and may schedule a one-time assign-member dialog. It is
        // called from onResume and from refreshBannerEvent.
        UserEntity user = LoginHelper.getCurrentUser();
        // The banner is only touched while noLocationView is hidden, which onResume arranges only
        // when every required location permission is granted.
        if (mBinding.noLocationView.getVisibility() == View.GONE && user != null) {
            // 只有非会员显示广告入口
            if (user.isVip() || user.getIs_regular_member() || user.getIs_assign_member() || user.getIs_temp_member()) {
                // Temporary members get a once-a-second expiry check. Holders of any other
                // membership only have the banner hidden.
                if (user.getIs_temp_member()) {
                    startTempMemberCheck();
                }
                mBinding.vViewAdTimesLayout.setVisibility(View.GONE);
            } else {
                // has_click_view_ad is written by adVideoEvent. Once it is set, non-members see
                // their viewing count instead of the plain ad prompt.
                if (PrefsUtil.getBoolean("has_click_view_ad")) {
                    mBinding.noMemberRightsView.setVisibility(View.VISIBLE);
                    mBinding.tvAdTimes.setVisibility(View.GONE);
                    // Shows the count out of a fixed 10. For example, a view_num of 3 reads
                    // "3/10", and rewardAdEvent stops loading ads once view_num reaches 10.
                    mBinding.tvZoomRight.setText(user.getView_num() + "/10");
                } else {
                    mBinding.noMemberRightsView.setVisibility(View.GONE);
                    mBinding.tvAdTimes.setVisibility(View.VISIBLE);
                }
                mBinding.vViewAdTimesLayout.setVisibility(View.VISIBLE);
            }
        }

        if (user != null) {
            boolean hasShow = PrefsUtil.getBoolean("has_show_vip_assign_dialog");
            String versionName = BatteryUtils.getVersionName();
            // Runs once per install. The dialog appears only when the stored flag is unset, the
            // version name is exactly "2.0.0" and the user is VIP. It is posted 500 ms later and
            // then sets the flag.
            if (!hasShow && "2.0.0".equals(versionName) && user.isVip()) {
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


    /**
     * 更新表情位置
     */
    private float emojiTargetX;
    /**
     * emojiTargetX and emojiTargetY are where a sent emoji flies to. zaimojiX and zaimojiY are
     * where it starts. updateZaimojiPosition fills all four when a press begins.
     */
    private float emojiTargetY;
    private float zaimojiX;
    private float zaimojiY;

    /**
     * Copies the press point from the last zaimojiPosEvent and aims the flight at the selected
     * marker's left edge and vertical middle.
     */
    private void updateZaimojiPosition() {
        // Nothing is updated until a zaimojiPosEvent has supplied a position.
        if (zaimojiPos == null)
            return;

        zaimojiX = zaimojiPos.getX();
        zaimojiY = zaimojiPos.getY();

        if (selectedMarker != null) {
            int[] location = new int[2];
            selectedMarker.getView().getLocationOnScreen(location);
            emojiTargetX = location[0];
            // A shift right by one halves the height. For example, a marker view 120 px high drawn
            // at screen y 800 gives a target y of 860.
            emojiTargetY = location[1] + (selectedMarker.getView().getHeight() >> 1);
        }
    }

    /**
     * 切换地图样式
     */
    private void loadMapStyle() {
        // A map_style preference equal to "MAP_STYLE_SATE" selects the satellite folder. Any other
        // value, including a missing one, selects the default folder.
        String str = "MAP_STYLE_SATE".equals(PrefsUtil.getString("map_style")) ? "satellite" : "default";
        // Replaces the whole style, so applyMapTypeEvent can switch styles at runtime. Both
        // callbacks only log the outcome.
        mapboxMap.loadStyleJson(readStyleJson(str), new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                Log.e(TAG, "onStyleLoaded");
            }
        }, new OnMapLoadErrorListener() {
            @Override
            public void onMapLoadError(@NonNull MapLoadingErrorEventData mapLoadingErrorEventData) {
                Log.e(TAG, mapLoadingErrorEventData.getMessage());
            }
        });
    }

    /**
     * 处理标记点击事件
     */
    private void handleMarkerClick(MapMarker marker) {
        // Markers are keyed by uid through their title, so a marker without one has nothing to
        // open.
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) return;

        UserEntity userEntity = LoginHelper.getCurrentUser();
        //非会员无权限点击
        if (userEntity == null || (!userEntity.isVip() && !userEntity.getIs_regular_member() && !userEntity.getIs_assign_member() && !userEntity.getIs_temp_member())) {
            return;
        }

        //判断是否是挂件设备
        if (marker.isDevice()) {
            // Device markers skip the friend check and the duplicate-selection check. The tapped
            // device becomes the selection and its detail opens straight away.
            resetSelection(marker, false);
            showUserDetail(marker);
        } else if (!marker.isSelf() && !isFriend(marker.getTitle())) {
            //非好友聊天
            ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", marker.getTitle()));
        } else {
            // 已经选中的标记，则忽略
            if (selectedMarker != null && selectedMarker.getType() == marker.getType() &&
                    TextUtils.equals(selectedMarker.getTitle(), marker.getTitle())) return;

            // Tapping the own marker does not go through resetSelection, so the current selection,
            // if any, stays in place while the camera zooms.
            if (!marker.isSelf()) {
                resetSelection(marker, false);
            }

            // addUserMarker creates type 0 and updateSelfMarker creates type 1. A friend therefore
            // opens the detail sheet, while the own marker only zooms to the current accuracy.
            switch (marker.getType()) {
                case 0:
                    showUserDetail(marker);
                    break;
                case 1:
                    focusOnMarker(marker);
                    break;
            }
        }
    }

    /**
     * 相机移动
     */
    private void flyCamera(Point cameraPosition, double zoom, int duration, Animator.AnimatorListener animatorListener) {
        // The plugin is looked up on every call, so a missing plugin falls back to an instant jump
        // instead of failing.
        cameraPlugin = (CameraAnimationsPlugin) mBinding.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");

        // A zero duration or a missing plugin moves the camera instantly. The listener is not
        // called on this path, so follow mode set in its onAnimationEnd is not entered.
        if (duration == 0 || cameraPlugin == null) {
            mapboxMap.setCamera(new CameraOptions.Builder()
                    .center(cameraPosition)
                    .zoom(zoom)
                    .build());
        } else {
            MapAnimationOptions animationOptions;
            // The listener is attached only when one is supplied. A null listener means
            // fire-and-forget, as in resetSelection and the location updates.
            if (animatorListener == null) {
                animationOptions = new MapAnimationOptions.Builder().duration(duration)
                        .build();
            } else
                animationOptions = new MapAnimationOptions.Builder().duration(duration)
                        .animatorListener(animatorListener)
                        .build();
            // flyTo animates centre and zoom together over the given duration. Another flyTo
            // started before the end interrupts this one.
            cameraPlugin.flyTo(new CameraOptions.Builder().center(cameraPosition).zoom(zoom).build(), animationOptions);
        }
    }

    //播放收到的表情
    private void playZaimoji(String emojiCode, int repeatCount) {
        // The incoming code is looked up in the local emoji table to get its image and sound.
        ZaimojiEntity emojiEntity = ZaimojiResolver.getZaimoji(emojiCode);
        // A single emoji gets the large zoom-and-fade animation over the selected marker plus its
        // sound, whether or not the detail sheet is open.
        if (repeatCount == 1) {
            showZaimojiAnimation(emojiCode);
            AudioPlayer2.playRawResource(hostActivity, emojiEntity.sound);
        } else if (ZaiApp.getInstance().isDialogShown() && selectedMarker != null) {
            // Repeated emojis burst from the selected marker's view: repeatCount particles in one
            // shot, each living 2500 ms, at a fixed 1.2x scale and spread over all 360 degrees.
            // This happens only while the detail sheet is shown.
            new ParticleSystem(hostActivity, 1000, emojiEntity.getResId(), 2500L)
                    .setScaleRange(1.2f, 1.2f)
                    .setFadeOut(200L)
                    .setSpeedModuleAndAngleRange(0.7f, 0.7f, 0, 360)
                    .oneShot(selectedMarker.getView(), repeatCount);
            AudioPlayer2.playRawResource(hostActivity, emojiEntity.sound);
        }
    }

    //检查定位服务
    private void checkLocationService() {
        // Any earlier GPS dialog is dismissed first, so repeated onResume calls never stack
        // prompts.
        if (gpsDialog != null) gpsDialog.dismiss();
        // Only the GPS provider is checked. A device with network location but GPS off still gets
        // the prompt.
        if (!isGpsEnabled()) {
            stopAutoSize();
            // Like every dialog on this screen, this one is built and shown between stopAutoSize
            // and restartAutoSize.
            gpsDialog = new CustomDialog(hostActivity)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.open_gps_title))
                    .setPositiveText(getString(R.string.setting))
                    .setListener(new CustomDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            // Opens the system location source settings. The dialog has no
                            // negative action; it only goes away when dismissed.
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

    //检查通知权限
    private void checkNotificationPermission() {
        // Dismisses any earlier prompt. onResume decides how often this method runs.
        if (notificationDialog != null) notificationDialog.dismiss();
        // Only the app-level notification switch is checked, through NetworkStateUtil.
        if (!NetworkStateUtil.areNotificationsEnabled(hostActivity)) {
            stopAutoSize();
            notificationDialog = new NotifyPermissionDialog(hostActivity)
                    .setListener(new NotifyPermissionDialog.PermissionListener() {
                        @Override
                        public void onOpenSettings(Dialog dialog) {
                            dialog.dismiss();
                            // The first try opens this app's notification settings page. If
                            // starting it throws, the catch opens the app's details page instead.
                            try {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                                startActivity(intent);
                            } catch (Exception e){
                                // Fallback for settings apps that cannot handle
                                // APP_NOTIFICATION_SETTINGS. The package: URI points the details
                                // page at this app.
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
            notificationDialog.show();
            restartAutoSize();
        }
    }

    //处理Intent
    private void handleIntent(Intent intent) {
        // Handles a notification tap. The messaging SDK puts its message list under this extra,
        // and only the first message decides where to go.
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messages != null && messages.size() > 0) {
                IMMessage msg = messages.get(0);
                if (msg != null) {
                    //非好友聊天
                    if (msg.getSessionType() == SessionTypeEnum.P2P && !isFriend(msg.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", msg.getSessionId()));
                    } else {
                        // The p2p flag tells the chat screen whether the session is one-to-one or
                        // a group.
                        ChatMsgActivity.start(hostActivity, new Intent()
                                .putExtra("sessionId", msg.getSessionId())
                                .putExtra("p2p", msg.getSessionType() == SessionTypeEnum.P2P));
                    }
                }
            }
        }
        // A deep link saved in preferences is handed to the view model once and then deleted, so a
        // later intent does not decode it again.
        if (!TextUtils.isEmpty(PrefsUtil.getString("deep_link_data"))) {
            viewModel.loadDecodeQRCode(PrefsUtil.getString("deep_link_data"));
            PrefsUtil.remove("deep_link_data");
        }
    }

    //展示动画
    private void showZaimojiAnimation(String emojiCode) {

        // With no selection the emoji starts at margin (0, 0) of zoomFrame.
        float targetX = 0;
        float targetY = 0;
        if (selectedMarker != null) {
            int[] location = new int[2];
            selectedMarker.getView().getLocationOnScreen(location);
            targetX = location[0];
            targetY = location[1];
        }

        ZaimojiEntity zaimojiEntity = ZaimojiResolver.getZaimoji(emojiCode);
        ImageView emojiView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Screen coordinates of the marker are used directly as margins inside zoomFrame.
        params.leftMargin = (int) targetX;
        params.topMargin = (int) targetY;
        emojiView.setLayoutParams(params);
        emojiView.setImageResource(zaimojiEntity.getResId());
        // The view is added for this animation only and removed again when the animation ends.
        mBinding.zoomFrame.addView(emojiView);

        // The pivot is the centre of a 69 dp square, so the emoji grows from its middle.
        emojiView.setPivotX(UiUtils.dp2px(69) / 2);
        emojiView.setPivotY(UiUtils.dp2px(69) / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        // Over 500 ms with a linear interpolator the emoji grows eightfold while its alpha goes 0
        // to 1 to 0. The peak opacity therefore falls at 250 ms, when the scale is 4.5.
        ObjectAnimator animatorVertical = ObjectAnimator.ofFloat(emojiView, "scaleY", 1f, 8f);
        ObjectAnimator animatorVertical2 = ObjectAnimator.ofFloat(emojiView, "scaleX", 1f, 8f);
        ObjectAnimator animatorVertical3 = ObjectAnimator.ofFloat(emojiView, "alpha", 0f, 1f, 0f);
        animatorSet.playTogether(animatorVertical2, animatorVertical, animatorVertical3);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {
            }
            @Override
            public void onAnimationEnd(Animator arg0) {
                // Removal is posted instead of done inside the animator callback, so the view
                // leaves zoomFrame after the current frame finishes.
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.zoomFrame.removeView(emojiView);
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animator arg0) {
            }
            @Override
            public void onAnimationStart(Animator arg0) {
            }

        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    //选中标记的弹跳动画
    public class BounceTask implements Runnable {
        /**
         * BounceTask reposts itself every 1000 ms until resetSelection, showUserDetail or
         * onDestroy removes the callback, so the selected marker keeps pulsing while it is
         * selected.
         */
        private View targetView;

        public BounceTask(View targetView) {
            this.targetView = targetView;
        }
        @Override
        public void run() {
            // The pivot at bottom centre keeps the marker's tip fixed while the body stretches.
            targetView.setPivotX(targetView.getWidth() / 2);
            targetView.setPivotY(targetView.getHeight());

            // 定义弹跳动画
            ObjectAnimator animatorVertical = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.05f);
            // For the first 500 ms the view grows 5% taller and 5% narrower.
            ObjectAnimator animatorVertical2 = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.95f);

            // 创建并启动动画
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorVertical2,animatorVertical);
            animatorSet.setDuration(500);
            animatorSet.start();
            // When the first half ends, a second 500 ms set returns both scales to 1, so one pulse
            // fills the 1000 ms repost period.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ObjectAnimator animatorVertical = ObjectAnimator.ofFloat(targetView, "scaleY", 1.05f, 1f);
                    ObjectAnimator animatorVertical2 = ObjectAnimator.ofFloat(targetView, "scaleX", 0.95f, 1f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorVertical2, animatorVertical);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                }
            });
            // Reposting from inside run keeps the loop going. The loop stops only when the same
            // instance is removed from the handler.
            UiUtils.postDelayed(this, 1000);
        }
    }

    /**
     * 移动到当前位置
     */
    private void moveToMyLocation(boolean isAnimation) {
        // An exact 0 in either coordinate means no fix yet, and the camera does not move.
        if (LocationManager2.getInstance(hostActivity).getLatitude() == 0 || LocationManager2.getInstance(hostActivity).getLongitude() == 0) return;
        // 创建目标相机位置
        CoordTransform.LatLng2 latLng2 = convertCoordinate(LocationManager2.getInstance(hostActivity).getLatitude(), LocationManager2.getInstance(hostActivity).getLongitude());
        Point point = Point.fromLngLat(latLng2.lng, latLng2.lat);

        // Always flies to zoom 13 over 500 ms, whatever zoom is current.
        flyCamera(point, 13.0, 500, new Animator.AnimatorListener() {
            // 相机移动结束
            @Override
            public void onAnimationEnd(Animator animator) {

                // The startup path (isAnimation true) marks the map as initialised and loads every
                // map user after the first fly-in. After that, onEventReceived stops calling this
                // method. The recentre path clears the selection instead.
                if (isAnimation && point.longitude() != 0
                        && point.latitude() != 0) {
                    viewModel.mapInitialized.set(true);
                    viewModel.loadMapUsers("all");
                } else {
                    resetSelection(null,false);
                }

            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
            @Override
            public void onAnimationRepeat(Animator arg0) {

            }
            @Override
            public void onAnimationStart(Animator arg0) {

            }

        });
    }

    //重置选中
    public void resetSelection(MapMarker marker, boolean isAnimate) {
        // Follow mode always ends here, even when a new marker is about to be selected.
        focusMode = STATE_FREE;
        // Teardown happens only when something was selected. The else branch only collapses the
        // detail sheet and restores the title and location bars.
        if (selectedMarker != null) {
            // The marker view is rebound as a simple user marker to reach its user, so overlays
            // keyed by that uid can be removed.
            UserSimpleMarkerViewBinding binding = DataBindingUtil.bind(selectedMarker.getView());
            if (binding != null) {
                MapUserEntity user = binding.getUserEntity();
                removeBatteryMarker(user.getUid());
                removeNoNotificationMarker(user.getUid());
                removeLocationUpdateMarker(user.getUid());
                removeLowPrecisionMarker(user.getUid());
                removeNoPermissionMarker(user.getUid());
                binding.speedLayout.setVisibility(View.GONE);
                binding.stopTimeLayout.setVisibility(View.GONE);
                mBinding.noUpdateIcon.setVisibility(View.GONE);
                // Stops the MQTT board subscription that showUserDetail opened for this uid.
                MQTTService.unsubscribe("/user/board/" + selectedMarker.getTitle(), true);
                if (bounceTask != null) {
                    UiUtils.removeCallbacks(bounceTask);
                    bounceTask = null;
                }
                if (userInfoTask != null) {
                    UiUtils.removeCallbacks(userInfoTask);
                    userInfoTask = null;
                }
                if (refreshTask != null) {
                    UiUtils.removeCallbacks(refreshTask);
                    refreshTask = null;
                }
                if (offlineChecker != null) {
                    UiUtils.removeCallbacks(offlineChecker);
                    offlineChecker = null;
                }
                // While the location request task is running it asks the view model every 20 s to
                // put the selected user into mode 1 (mode 0 while the app is in the background).
                // Cancelling it sends mode 0 once.
                if (locationRequestTask != null) {
                    UiUtils.removeCallbacks(locationRequestTask);
                    locationRequestTask = null;
                    viewModel.setLocateMode(selectedMarker.getTitle(), 0);
                }
            }

            // With animation, the camera flies back to the old marker at zoom 13 and the detail
            // chrome is swapped back to the normal title and location bars.
            if (isAnimate) {
                flyCamera(Point.fromLngLat(selectedMarker.getPosition().longitude, selectedMarker.getPosition().latitude), 13.0, 500, null);
                BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).setState(BottomSheetBehavior.STATE_COLLAPSED);
                mBinding.mapUserDetailTitleLayout.setVisibility(View.GONE);
                mBinding.mapLocationFrame.setVisibility(View.GONE);
                mBinding.mapTitleLayout.setVisibility(View.VISIBLE);
                mBinding.mapLocationLayout.setVisibility(View.VISIBLE);
                mBinding.mapUserDetailDistanceLayout.setVisibility(View.GONE);
            } else {
                // Without animation, the chrome is swapped back only when no new marker is coming.
                // When one is, the open sheet is kept so switching between markers does not
                // flicker.
                if (marker == null) {
                    BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).setState(BottomSheetBehavior.STATE_COLLAPSED);
                    mBinding.mapUserDetailTitleLayout.setVisibility(View.GONE);
                    mBinding.mapLocationFrame.setVisibility(View.GONE);
                    mBinding.mapTitleLayout.setVisibility(View.VISIBLE);
                    mBinding.mapLocationLayout.setVisibility(View.VISIBLE);
                    mBinding.mapUserDetailDistanceLayout.setVisibility(View.GONE);
                }
            }

            selectedMarker = null;
        } else {
            // Nothing was selected, so only the sheet and bars are reset.
            BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBinding.mapUserDetailTitleLayout.setVisibility(View.GONE);
            mBinding.mapLocationFrame.setVisibility(View.GONE);
            mBinding.mapTitleLayout.setVisibility(View.VISIBLE);
            mBinding.mapLocationLayout.setVisibility(View.VISIBLE);
            mBinding.mapUserDetailDistanceLayout.setVisibility(View.GONE);
        }

        // Any accuracy circle goes, whatever the previous state was. showUserDetail and location
        // updates draw a new one.
        clearCircleAnnotations();

        // The new marker becomes the selection and is raised above the other annotations.
        if (marker != null) {
            selectedMarker = marker;
            selectedMarker.bringToFront();
        } else {
            // With no new selection and no user markers, the method stops here.
            if (userMarkers.size() <= 0) return;

            // Raises every user marker in list order and asks its parent FrameLayout to relayout
            // it, which brings them above whatever was last raised.
            for (int i = 0; i < userMarkers.size(); i++) {
                MapMarker tmpMarker = userMarkers.get(i);
                ViewParent viewParent = tmpMarker.getView().getParent();
                if (viewParent instanceof FrameLayout) {
                    viewParent.bringChildToFront(tmpMarker.getView());
                    ((FrameLayout) viewParent).updateViewLayout(tmpMarker.getView(), tmpMarker.getView().getLayoutParams());
                }
            }
        }
    }

    //刷新
    public class RefreshTask implements Runnable {
        /**
         * Counts down ten 3000 ms waits before each wake-up.
         */
        private int retriesLeft = 10;
        private String sessionId;

        public RefreshTask(String sessionId) {
            this.sessionId = sessionId;
        }
        @Override
        public void run() {
            // Timeline from the first post: runs at 0 s through 27 s decrement 10 down to 0. The
            // run at 30 s wakes the user, and the cycle starts again at once. The wake-up
            // therefore repeats about every 30 s until the task is removed.
            if (retriesLeft > 0) {
                retriesLeft -= 1;
                UiUtils.postDelayed(this, 3000);
                Logger.info(TAG, "唤醒----3333---" + retriesLeft);
            } else {
                // Cancels any pending wake-up, sends a new one and reloads the user entity, so the
                // detail card picks up fresh server data each cycle.
                viewModel.cancelWakeUp();
                viewModel.wakeUp(sessionId);
                viewModel.loadUserEntity(sessionId);
                // The counter resets and the task reposts with no delay, so the next cycle's first
                // 3000 ms wait begins immediately.
                retriesLeft = 10;
                UiUtils.post(this);
                Logger.info(TAG, "唤醒----4444---" + retriesLeft);
            }
        }
    }

    //定位
    public class LocationRequestTask implements Runnable {
        /**
         * Gives thirty ticks 20000 ms apart, which is about ten minutes of requests.
         */
        private int retriesLeft = 30;
        private String sessionId;

        public LocationRequestTask(String sessionId) {
            this.sessionId = sessionId;
        }
        @Override
        public void run() {
            // Each tick asks for locate mode 1 while the app is in the foreground and mode 0 while
            // it is in the background. It then reposts after 20000 ms.
            if (retriesLeft > 0) {
                retriesLeft -= 1;
                UiUtils.postDelayed(this, 20000);
                if (ZaiApp.getInstance().inBackground) {
                    viewModel.setLocateMode(sessionId,0);
                } else {
                    viewModel.setLocateMode(sessionId,1);
                }
            } else {
                // The 31st run, about 600 s after the first post, sets mode 0 and does not repost,
                // so the task ends by itself.
                viewModel.setLocateMode(sessionId,0);
            }
        }
    }

    //获取用户信息及状态
    public class UserInfoTask implements Runnable {
        /**
         * Counts the seconds left before the first wake-up.
         */
        private int countdown;
        private String sessionId;

        public UserInfoTask(int countdown, String sessionId) {
            this.countdown = countdown;
            this.sessionId = sessionId;
            // Creating the task already cancels any pending wake-up and asks the messaging SDK to
            // fetch this user's profile, before the task is even posted.
            viewModel.cancelWakeUp();
            //获取用户信息
            List<String> accounts = new ArrayList<>();
            accounts.add(sessionId);
            // fetchUserInfo takes a list, so the single account is wrapped in one.
            NIMClient.getService(UserService.class).fetchUserInfo(accounts);
        }
        @Override
        public void run() {
            // With countdown 3 the runs at 0, 1 and 2 s count down to 0. The run at 3 s sends the
            // wake-up.
            if (countdown > 0) {
                countdown -= 1;
                UiUtils.postDelayed(this, 1000);
                Logger.info(TAG, "唤醒----1111---" + countdown);
            } else {
                // After the wake-up, a RefreshTask replaces any older one and keeps waking the
                // user about every 30 s.
                viewModel.wakeUp(sessionId);
                if (refreshTask != null) {
                    UiUtils.removeCallbacks(refreshTask);
                    refreshTask = null;
                }
                refreshTask = new RefreshTask(sessionId);
                UiUtils.post(refreshTask);
                Logger.info(TAG, "唤醒----2222---" + countdown);
            }
        }
    }

    //检查离线状态
    public class OfflineChecker implements Runnable {
        /**
         * Seconds counted in the current 60-second cycle.
         */
        int elapsedSeconds = 0;
        private String sessionId;

        public OfflineChecker(String sessionId) {
            this.sessionId = sessionId;
        }
        @Override
        public void run() {
            // The marker is looked up again on every tick, so a location update that replaces the
            // tag is seen.
            MapMarker userMarker = markersByUid.get(sessionId);
            // The no-update badge is hidden at the start of every tick. It stays hidden during the
            // first ten ticks of each cycle.
            mBinding.noUpdateIcon.setVisibility(View.GONE);

            // From the tenth tick on, the badge shows for a person, not a device, whose last
            // timestamp (seconds, multiplied by 1000) is at least 180000 ms old. For example, a
            // report 200 s ago shows it.
            if (elapsedSeconds >= 10) {
                MapUserEntity user = userMarker == null ? null : (MapUserEntity) userMarker.getTag();
                if (user != null) {
                    // 非设备且超过3分钟未更新时显示提醒
                    if (user.getIs_device() == 0 && System.currentTimeMillis() - new Date(Long.parseLong(user.getTimestamp()) * 1000L).getTime() >= 180000L) {
                        // Only the shared noUpdateIcon in the activity layout is changed, not the
                        // marker view.
                        mBinding.noUpdateIcon.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.noUpdateIcon.setVisibility(View.GONE);
                    }
                }
            }

            // On the tick after elapsedSeconds reaches 59, the detail card is rebound from the
            // marker's tag, the counter restarts at 0 and the task reposts at once.
            if (elapsedSeconds > 59) {
                if (userMarker != null) {
                    MapUserEntity user = (MapUserEntity) userMarker.getTag();
                    mBinding.mapUserDetailLayout.setUser(user);
                }
                // The immediate repost means the counter is at 1 a moment later, and the badge
                // stays hidden for about ten more seconds.
                elapsedSeconds = 0;
                UiUtils.post(this);
            } else {
                elapsedSeconds++;
                UiUtils.postDelayed(this, 1000);
            }
        }
    }

    /**
     * 更新vip图标
     */
    private void updateVipIcon() {
        // Redraws the VIP icon and the offline banner from the cached current user. It runs when
        // refreshVipEvent fires, including after posAclEvent.
        UserEntity userEntity = LoginHelper.getCurrentUser();
        if (userEntity != null) {
            // The offline banner shows only for a pos_acl of 1 held by a non-VIP user. Without a
            // user it is always hidden.
            if (userEntity.getPos_acl() == 1 && !userEntity.isVip()) {
                mBinding.mapNotVipOfflineLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.mapNotVipOfflineLayout.setVisibility(View.GONE);
            }
            // VIP gets the VIP icon, regular or assigned members get the member icon, and everyone
            // else gets the grey icon. Temporary membership alone gets the grey icon.
            mBinding.mapIconView.setImageResource(userEntity.isVip() ? R.drawable.icon_vip : ((userEntity.getIs_regular_member() || userEntity.getIs_assign_member()) ? R.drawable.icon_member : R.drawable.icon_vip_n));
            // The flag is set at most once per activity instance and nothing here reads it back.
            if (!userEntity.isVip() && !vipPromptShown) {
                vipPromptShown = true;
            }
            if (!userEntity.isVip()) {
                String preDate = PrefsUtil.getString("show_sign_everyday_date");
                // The current date is stored under show_sign_everyday_date at most once per day
                // and once per activity instance, and only for non-VIP users.
                if (!signDialogShown && (TextUtils.isEmpty(preDate) || !preDate.equalsIgnoreCase(DateUtils.today()))) {
                    signDialogShown = true;
                    PrefsUtil.putString("show_sign_everyday_date", DateUtils.today());
                }
            }
        } else {
            mBinding.mapNotVipOfflineLayout.setVisibility(View.GONE);
            mBinding.mapIconView.setImageResource(R.drawable.icon_vip_n);
        }
    }

    /**
     * 显示用户详情
     */
    private void showUserDetail(MapMarker marker) {
        // Opens the detail sheet for a marker and starts every task tied to the selection. The
        // caller has already made the marker the selected one.
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) return;
        boolean isDevice = false;

        MapUserEntity user = null;
        // The cached map user supplies zoom, device flag, accuracy circle and overlays. Without a
        // cached entry, none of these are set, and the camera uses whatever currentZoom was left
        // from before.
        if (mapUsersByUid != null && mapUsersByUid.size() > 0) {
            user = mapUsersByUid.get(marker.getTitle());
        }

        if (user != null) {
            // The zoom is derived from the accuracy, so a vaguer fix zooms out to show the whole
            // circle.
            currentZoom = MapHelper.getZoomForScale(user.getAccuracy());
            isDevice = user.getIs_device() == 1;
            viewModel.loadZaimojis(isDevice);
            drawAccuracyCircle(user.getLng(), user.getLat(), user.getAccuracy());
            addBatteryMarker(user);
            addLocationUpdateMarker(user);
        }

        // 执行相机移动动画
        flyCamera(Point.fromLngLat(marker.getPosition().longitude, marker.getPosition().latitude), 
            currentZoom, 500, new Animator.AnimatorListener() {
                // 相机移动结束
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Follow mode starts only after the 500 ms flight ends, so drags during the
                    // flight do not re-pin the marker.
                    focusMode = STATE_FOLLOW;
                }

                @Override
                public void onAnimationCancel(Animator arg0) {
                }
                @Override
                public void onAnimationRepeat(Animator arg0) {

                }
                @Override
                public void onAnimationStart(Animator arg0) {

                }
        });

        // The contacts sheet is hidden and collapsed, and the detail sheet is expanded. The detail
        // sheet's collapse callback later reverses this.
        mBinding.mapContactsLayout.frameRoot.setVisibility(View.GONE);
        BottomSheetBehavior.from(mBinding.mapContactsLayout.frameRoot).setState(BottomSheetBehavior.STATE_COLLAPSED);
        BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).setState(BottomSheetBehavior.STATE_EXPANDED);
        updateUserInfoCard(marker);
        mBinding.mapUserDetailTitleLayout.setVisibility(View.VISIBLE);
        mBinding.mapTitleLayout.setVisibility(View.GONE);
        mBinding.mapLocationLayout.setVisibility(View.GONE);
        mBinding.mapUserDetailDistanceLayout.setVisibility(View.VISIBLE);
        // Marks the detail as open. Emoji playback, unread handling and speed display elsewhere
        // check this flag.
        ZaiApp.getInstance().setDialogShown(true);
        mBinding.mapUserDetailLayout.frameRoot.setVisibility(View.VISIBLE);
        viewModel.loadUserEntity(marker.getTitle());

        if (bounceTask != null) {
            UiUtils.removeCallbacks(bounceTask);
            bounceTask = null;
        }

        // Any older bounce loop is removed first, so only the newly selected view pulses.
        bounceTask = new BounceTask(marker.getView());
        UiUtils.post(bounceTask);

        if (userInfoTask != null) {
            UiUtils.removeCallbacks(userInfoTask);
            userInfoTask = null;
        }

        if (refreshTask != null) {
            UiUtils.removeCallbacks(refreshTask);
            refreshTask = null;
        }

        if (offlineChecker != null) {
            UiUtils.removeCallbacks(offlineChecker);
            offlineChecker = null;
        }

        if (locationRequestTask != null) {
            UiUtils.removeCallbacks(locationRequestTask);
            locationRequestTask = null;
        }

        // Devices get no MQTT board subscription, wake-up tasks, offline checker or location
        // requests. Only people do.
        if (!isDevice) {
            MQTTService.subscribe("/user/board/" + marker.getTitle());
            // The wake-up runs 3 s after selection; see UserInfoTask.
            userInfoTask = new UserInfoTask(3, marker.getTitle());
            UiUtils.post(userInfoTask);

            offlineChecker = new OfflineChecker(marker.getTitle());
            UiUtils.post(offlineChecker);

            locationRequestTask = new LocationRequestTask(marker.getTitle());
            UiUtils.post(locationRequestTask);

            viewModel.loadCurrStop(marker.getTitle());
        }

        // Face chats and device info are loaded for both people and devices.
        viewModel.loadFaceChats(marker.getTitle());
        viewModel.loadDevice(marker.getTitle());
    }


    /**
     * 显示分配会员弹窗
     */
    private void showAssignMemberDialog() {
        // A one-shot dialog whose positive button opens member management. Both buttons dismiss
        // it.
        new CustomDialog(hostActivity)
                .setTitle(getString(R.string.assign_normal_member))
                .setMessage(getString(R.string.vip_assign_tip_content))
                .setNegativeText(UiUtils.getString(R.string.ok))
                .setPositiveText(getString(R.string.go_assign))
                .setListener(new CustomDialog.ButtonListener() {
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
     * 显示升级弹窗
     */
    private void showUpgradeDialog(UpdateEntity.UpgradeBean bean) {
        // Replaces any open update dialog with one for the new upgrade bean.
        if (upgradeDialog != null) upgradeDialog.dismiss();
        stopAutoSize();
        upgradeDialog = new UpdateDialog(hostActivity, hostActivity, bean)
                .setDownloadListener(new UpdateDialog.OnDownloadListener() {
                    @Override
                    public void onDownloaded(File file) {
                        // A finished download goes straight to the package installer.
                        installApk(file);
                    }
                });
        upgradeDialog.show();
        restartAutoSize();
    }


    /**
     * 添加电量标记
     */
    private void addBatteryMarker(MapUserEntity user) {
        // Each overlay marker below follows the same pattern: fetch the manager lazily, remove any
        // old view for the uid, add a new annotation at the user's point anchored at its bottom,
        // store the view by uid, then bind data.
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        
        // 检查是否已存在电量标记
        View existingBatteryMarker = batteryMarkerViews.get(user.getUid());
        // Removing the old view first keeps at most one battery badge per uid on the map.
        if (existingBatteryMarker != null) {
            viewAnnotationManager.removeViewAnnotation(existingBatteryMarker);
        }

        // A -30 dp vertical offset sets the battery badge apart from the other overlays, which use
        // 95, 135, -80 and -120 dp.
        int offset = UiUtils.dp2px(- 30);

        // 创建电量标记的布局参数
        ViewAnnotationOptions batteryMarkerOptions = new ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                .allowOverlap(true)
                .offsetY(offset)
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .build();

        // 添加电量标记视图
        View batteryMarkerView = viewAnnotationManager.addViewAnnotation(
                R.layout.user_battery_marker_view,
                batteryMarkerOptions);

        // 保存电量标记视图
        batteryMarkerViews.put(user.getUid(), batteryMarkerView);

        // 绑定电量标记视图数据
        UserBatteryMarkerViewBinding binding = DataBindingUtil.bind(batteryMarkerView);
        // The binding sets the user on the badge layout, which renders the battery state.
        if (binding != null) {
            binding.setUser(user);
        }
    }

    /**
     * 移除电量标记
     */
    private void removeBatteryMarker(String uid) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        View batteryMarkerView = batteryMarkerViews.get(uid);
        if (batteryMarkerView != null) {
            viewAnnotationManager.removeViewAnnotation(batteryMarkerView);
        }
    }
    
    /**
     * 添加位置更新标记
     */
    private void addLocationUpdateMarker(MapUserEntity user) {
        // The location update pill shows when the user last reported. It also starts in the
        // loading state here, before any result arrives.
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        
        // 检查是否已存在位置更新标记
        View existingMarker = locationUpdateMarkerViews.get(user.getUid());
        if (existingMarker != null) {
            viewAnnotationManager.removeViewAnnotation(existingMarker);
        }

        // The pill sits at a +95 dp vertical offset from the user's point.
        int offset = UiUtils.dp2px( 95);

        // 创建位置更新标记的布局参数
        ViewAnnotationOptions markerOptions = new ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                .allowOverlap(true)
                .offsetY(offset)
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .build();

        // 添加位置更新标记视图
        View markerView = viewAnnotationManager.addViewAnnotation(
                R.layout.user_location_update_marker_view,
                markerOptions);

        // 保存位置更新标记视图
        locationUpdateMarkerViews.put(user.getUid(), markerView);

        // 绑定位置更新标记视图数据
        UserLocationUpdateMarkerViewBinding binding = DataBindingUtil.bind(markerView);
        if (binding != null) {
            binding.setUser(user);
            // The infinite spin plays until updateLocationTimePill clears it with a success or
            // failure state.
            Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_refresh_rotate_infinity);
            animation.setFillAfter(true);
            binding.container.setBackgroundResource(R.drawable.time_pill_normal_bg);
            binding.updateIcon.setImageResource(R.drawable.icon_loading_spinner);
            binding.updateIcon.startAnimation(animation);
            binding.updateTime.setTextColor(getResources().getColor(R.color.rx_554eaa));
            // Shows the time of the last known report while the spinner runs.
            if (binding.getUser() != null)
                binding.updateTime.setText(TimeUtils.formatTime(binding.getUser().getTimestamp()));
        }
    }

    /**
     * 移除位置更新标记
     */
    private void removeLocationUpdateMarker(String uid) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        View markerView = locationUpdateMarkerViews.get(uid);
        if (markerView != null) {
            viewAnnotationManager.removeViewAnnotation(markerView);
        }
    }
    
    /**
     * 添加低精度标记
     */
    private void addLowPrecisionMarker(MapUserEntity user) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        
        // 检查是否已存在低精度标记
        View existingMarker = lowPrecisionMarkerViews.get(user.getUid());
        if (existingMarker != null) {
            viewAnnotationManager.removeViewAnnotation(existingMarker);
        }

        // The low-precision badge sits at a +135 dp offset. userInfoEvent adds it when accuracy
        // exceeds 150.
        int offset = UiUtils.dp2px( 135);

        // 创建低精度标记的布局参数
        ViewAnnotationOptions markerOptions = new ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                .allowOverlap(true)
                .offsetY(offset)
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .build();

        // 添加低精度标记视图
        View markerView = viewAnnotationManager.addViewAnnotation(
                R.layout.user_low_precision_marker_view,
                markerOptions);

        // 保存低精度标记视图
        lowPrecisionMarkerViews.put(user.getUid(), markerView);

        // Tapping the badge opens an explanation dialog and replaces any copy already open.
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lowPrecisionDialog!=null)lowPrecisionDialog.dismiss();
                stopAutoSize();
                lowPrecisionDialog = new LowPrecisionDialog(hostActivity);
                lowPrecisionDialog.show();
                restartAutoSize();
            }
        });
    }

    /**
     * 移除低精度标记
     */
    private void removeLowPrecisionMarker(String uid) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        View markerView = lowPrecisionMarkerViews.get(uid);
        if (markerView != null) {
            viewAnnotationManager.removeViewAnnotation(markerView);
        }
    }
    
    /**
     * 添加无权限标记
     */
    private void addNoPermissionMarker(MapUserEntity user,UserEntity user1) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        
        // 检查是否已存在无权限标记
        View existingMarker = noPermissionMarkerViews.get(user.getUid());
        if (existingMarker != null) {
            viewAnnotationManager.removeViewAnnotation(existingMarker);
        }
        // The offset is -120 dp while a no-notification badge for the same uid is recorded,
        // otherwise -80 dp. -80 dp is the no-notification badge's own offset, so the two do not
        // take the same spot.
        int offset = UiUtils.dp2px( - 120);
        // removeNoNotificationMarker deletes its map entry, so after it runs this check picks -80
        // dp.
        if(noNotificationMarkerViews.get(user.getUid())==null){
             offset = UiUtils.dp2px(-80);
        }
        // 创建无权限标记的布局参数
        ViewAnnotationOptions markerOptions = new ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                .allowOverlap(true)
                .offsetY(offset)
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .build();

        // 添加无权限标记视图
        View markerView = viewAnnotationManager.addViewAnnotation(
                R.layout.user_no_location_permission_marker_view,
                markerOptions);

        // 保存无权限标记视图
        noPermissionMarkerViews.put(user.getUid(), markerView);
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(permissionDialog!=null)permissionDialog.dismiss();
                stopAutoSize();
                // The dialog receives the selected user's account entity. Confirming requests
                // position access from the server with that entity's uid and device_pos_acl.
                permissionDialog = new MapPermissionDismissDialog(hostActivity, user1)
                        .setConfirmListener(new MapPermissionDismissDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(UserEntity entity, Dialog dialog) {
                                dialog.dismiss();
                                if (entity == null) return;
                                viewModel.requestPosAcl(entity.getUid(), entity .getDevice_pos_acl());
                            }
                        });
                permissionDialog.show();
                restartAutoSize();
            }
        });
    }

    /**
     * 移除无权限标记
     */
    private void removeNoPermissionMarker(String uid) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        View markerView = noPermissionMarkerViews.get(uid);
        if (markerView != null) {
            viewAnnotationManager.removeViewAnnotation(markerView);
        }
    }
    
    /**
     * 添加无通知标记
     */
    private void addNoNotificationMarker(MapUserEntity user) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        
        // 检查是否已存在无通知标记
        View existingMarker = noNotificationMarkerViews.get(user.getUid());
        if (existingMarker != null) {
            viewAnnotationManager.removeViewAnnotation(existingMarker);
        }

        // The no-notification badge uses a -80 dp offset.
        int offset = UiUtils.dp2px( - 80);

        // 创建无通知标记的布局参数
        ViewAnnotationOptions markerOptions = new ViewAnnotationOptions.Builder()
                .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                .allowOverlap(true)
                .offsetY(offset)
                .anchor(ViewAnnotationAnchor.BOTTOM)
                .build();

        // 添加无通知标记视图
        View markerView = viewAnnotationManager.addViewAnnotation(
                R.layout.user_no_notification_marker_view,
                markerOptions);

        // 保存无通知标记视图
        noNotificationMarkerViews.put(user.getUid(), markerView);

        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noNotificationDialog!=null) noNotificationDialog.dismiss();
                stopAutoSize();
                noNotificationDialog = new NoNotificationDialog(hostActivity);
                noNotificationDialog.show();
                restartAutoSize();
            }
        });
    }

    /**
     * 移除无通知标记
     */
    private void removeNoNotificationMarker(String uid) {
        if (viewAnnotationManager == null) {
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        }
        // This remover also takes the entry out of the map, which the offset choice in
        // addNoPermissionMarker depends on.
        View markerView = noNotificationMarkerViews.remove(uid);
        if (markerView != null) {
            viewAnnotationManager.removeViewAnnotation(markerView);
        }
    }

    //更新用户信息卡片
    private void updateUserInfoCard(MapMarker currentMarker) {
        // Rebinds the detail card from the marker's tag and redraws its chat, mode and distance
        // controls. It is called on selection, location updates and checkGeofenceEvent.
        if (currentMarker == null) return;

            // The address is filled in later by reverse geocoding, so the card first shows
            // whatever address the tag already holds.
            mBinding.mapUserDetailLayout.setUser((MapUserEntity) currentMarker.getTag());
            //逆地理编码
            SearchEngine.createSearchEngine(new SearchEngineSettings(getString(R.string.mapbox_access_token)))
                    .search(new ReverseGeoOptions.Builder(Point.fromLngLat(currentMarker.getPosition().longitude, currentMarker.getPosition().latitude))
                            .limit(1)
                            .build(), new SearchCallback() {
                @Override
                public void onResults(@NonNull List<SearchResult> list, @NonNull ResponseInfo responseInfo) {
                    // Only the first result is used, since the query asked for one. Its formatted
                    // address is written into whatever user the card holds when the answer
                    // arrives, and the card is rebound.
                    if (list != null && list.size() > 0) {
                        SearchResult result = list.get(0);
                        MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
                        SearchAddress searchAddress = result.getAddress();
                        if (searchAddress != null) {
                            user.setAddr(searchAddress.formattedAddress());
                        }
                        mBinding.mapUserDetailLayout.setUser(user);
                    }
                }
                @Override
                public void onError(@NonNull Exception e) {

                }
            });

        // The rest reads the card's user, which is the tag just bound.
        MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
        UserEntity currentUser = LoginHelper.getCurrentUser();

        if(currentUser!=null && user != null) {

            // A device card hides chat and shows the mode switch. The switch's state comes from
            // the recently selected contact entry, and only when that entry is this device and
            // carries locator data.
            if (user.getIs_device() == 1) {
                mBinding.chatIcon.setVisibility(View.GONE);
                mBinding.switchModeIcon.setVisibility(View.VISIBLE);
                RecentEntity recentEntity = viewModel.events.recentSelectEvent.getValue();
                if (recentEntity != null && recentEntity.getSessionId().equals(user.getUid())
                        && recentEntity.getMyLocatorEntity() != null) {
                    // The old observer is removed before a new one is added, so repeated card
                    // refreshes leave exactly one emergency observer. It keeps the locator entity
                    // and the icon in step.
                    viewModel.events.emergencyEvent.removeObservers(this);
                    viewModel.events.emergencyEvent.observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            recentEntity.getMyLocatorEntity().setEmergency(integer);
                            if (integer.intValue() == 1) {
                                mBinding.switchModeIcon.setImageResource(R.drawable.icon_locator_emergency_mode);
                            } else {
                                mBinding.switchModeIcon.setImageResource(R.drawable.icon_locator_normal_mode);
                            }
                        }
                    });
                    // The click handler is chosen from the current mode and asks to switch to the
                    // other one. In emergency (1) the dialog opens with mode 1 and requests 0;
                    // otherwise it opens with 0 and requests 1.
                    if (recentEntity.getMyLocatorEntity().getEmergency() == 1) {
                        mBinding.switchModeIcon.setImageResource(R.drawable.icon_locator_emergency_mode);
                        mBinding.switchModeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopAutoSize();
                                SwitchModeDialog dialog = new SwitchModeDialog(hostActivity, 1);
                                dialog.setListener(new SwitchModeDialog.OnModeSwitchListener() {
                                    @Override
                                    public void onSwitch() {
                                        // The locator uid comes from the locator entity, not from
                                        // the card's user.
                                        viewModel.switchLocatorMode(String.valueOf(recentEntity.getMyLocatorEntity().getUid()), 0);
                                    }
                                });
                                dialog.show();
                                restartAutoSize();
                            }
                        });
                    } else {
                        mBinding.switchModeIcon.setImageResource(R.drawable.icon_locator_normal_mode);
                        mBinding.switchModeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stopAutoSize();
                                SwitchModeDialog dialog = new SwitchModeDialog(hostActivity, 0);
                                dialog.setListener(new SwitchModeDialog.OnModeSwitchListener() {
                                    @Override
                                    public void onSwitch() {
                                        // Mirrors the emergency branch with the values swapped.
                                        viewModel.switchLocatorMode(String.valueOf(recentEntity.getMyLocatorEntity().getUid()), 1);
                                    }
                                });
                                dialog.show();
                                restartAutoSize();
                            }
                        });
                    }
                }

            } else {
                mBinding.chatIcon.setVisibility(View.VISIBLE);
                mBinding.switchModeIcon.setVisibility(View.GONE);
                // A person's chat icon shows the new-message image when their recent-contact entry
                // has unread messages. A person with no entry keeps the current image.
                int index = viewModel.indexOfSession(currentMarker.getTitle());
                if (index != -1) {
                    RecentEntity recentEntity = viewModel.recentItems.get(index).entity.get();
                    if (recentEntity != null && recentEntity.getRecentContact() != null) {
                        if (recentEntity.getRecentContact().getUnreadCount() > 0) {
                            mBinding.chatIcon.setImageResource(R.drawable.icon_chat_new);
                        } else {
                            mBinding.chatIcon.setImageResource(R.drawable.icon_chat);
                        }
                    }
                }

            }

            // The distance needs the own marker. Without one, or without a position on the target
            // marker, the button shows only the navigation icon.
            MapMarker currUserMarker = markersByUid.get(currentUser.getUid());
            if (currUserMarker == null || currentMarker.getPosition() == null) {
                mBinding.tvDistance.setText("");
                mBinding.tvDistance.setBackgroundResource(R.drawable.icon_nav);

            } else {
                // Measures from the own marker's position to the card user's coordinates and
                // truncates to whole metres.
                LatLng latLng = currUserMarker.getPosition();
                // 计算距离
                int distance = (int) MapNavigationUtil.getDistance(latLng.longitude, latLng.latitude,
                        user.getLng(), user.getLat());

                // 更新导航按钮文本显示距离
                if (distance > 0) {
                    mBinding.tvDistance.setBackgroundResource(R.drawable.nav_distance_bg);
                    // Below 1000 m the distance shows in metres. From 1000 m it shows whole
                    // kilometres rounded down, so 2500 m reads 2公里 and 999 m reads 999米.
                    if (distance < 1000) {
                        // 小于1000米显示米
                        mBinding.tvDistance.setText(distance + "米");
                    } else {
                        // 大于1000米显示公里（保留整数）
                        mBinding.tvDistance.setText((distance / 1000) + "公里");
                    }
                } else {
                    mBinding.tvDistance.setText("");
                    mBinding.tvDistance.setBackgroundResource(R.drawable.icon_nav);
                }
            }
        }
    }


    private void setupObservers() {

        // Animates the contacts sheet as it is dragged. slideOffset runs from 0 when collapsed to
        // 1 when expanded.
        BottomSheetBehavior.from(mBinding.mapContactsLayout.frameRoot).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // At offset 0 the bottom spacer is 22 dp tall. At offset 1 it is 22 dp + (status
                // bar height - 22 dp), which equals the status bar height.
                int maxHeight = UiUtils.getStatusBarHeight() - UiUtils.dp2px( 22);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.mapContactsLayout.bottomLayout.getLayoutParams();
                // For example, with 22 dp = 66 px and an 80 px status bar, offset 0.5 gives 66 +
                // 14 × 0.5 = 73 px.
                params.height = (int) (UiUtils.dp2px( 22) + maxHeight * slideOffset);
                mBinding.mapContactsLayout.bottomLayout.setLayoutParams(params);

                // The top area fades out as the sheet rises, so it is invisible when fully
                // expanded.
                mBinding.mapContactsLayout.topLayout.setAlpha(1 - slideOffset);

                GradientDrawable drawable = (GradientDrawable) mBinding.mapContactsLayout.frameRoot.getBackground();
                // The top corner radius goes from 32 dp down to 0 as the sheet expands. The bottom
                // corners stay square.
                float def = (1 - slideOffset) * UiUtils.dp2px( 32);

                drawable.setCornerRadii(new float[]{def, def, def, def, 0, 0, 0, 0});
                mBinding.mapContactsLayout.frameRoot.setBackground(drawable);

                FrameLayout.LayoutParams handleParams = (FrameLayout.LayoutParams) mBinding.mapContactsLayout.lineLayout.getLayoutParams();
                // The drag handle grows from 0 to 3 dp tall as the sheet expands.
                handleParams.height = (int) (UiUtils.dp2px( 3) * slideOffset);
                mBinding.mapContactsLayout.lineLayout.setLayoutParams(handleParams);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
        });

        //实时状态
        viewModel.events.currStopEvent.observe(this,entity1 -> {
            // Speed and stop time are drawn only on the selected marker, and only while its detail
            // is open.
            if(ZaiApp.getInstance().isDialogShown() && selectedMarker!=null){
                UserSimpleMarkerViewBinding binding = DataBindingUtil.getBinding(selectedMarker.getView());
                if(binding != null) {
                    int currSpeed = entity1.getCurrSpeed();
                    // A non-zero speed shows the speed pill. Zero speed hides it and tries the
                    // stop-time pill.
                    if(currSpeed != 0){
                        binding.speedLayout.setVisibility(View.VISIBLE);
                        binding.speed.setText(String.valueOf(currSpeed));
                    }else{
                        binding.speedLayout.setVisibility(View.GONE);
                        // The stop value comes in seconds and is turned into milliseconds. The
                        // current time minus that value is passed to DateUtils.getStopTime.
                        long currStopTime = entity1.getCurrStopTime()*1000L;
                        if(currStopTime > 0){
                            binding.stopTimeLayout.setVisibility(View.VISIBLE);
                            StopTimeEntity stopTimeEntity = DateUtils.getStopTime(System.currentTimeMillis()-currStopTime);
                            // A single-line result uses the narrower background, a two-line result
                            // the other one.
                            if(stopTimeEntity.isSingleLine()){
                                binding.stopTimeLayout.setBackgroundResource(R.drawable.stop_time_bg_2);
                            }else {
                                binding.stopTimeLayout.setBackgroundResource(R.drawable.stop_time_bg_1);
                            }
                            binding.stopTime.setText(UiUtils.fromHtml(stopTimeEntity.getFormatTimeString()));
                        } else {
                            binding.stopTimeLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        //收起底部弹窗
        viewModel.events.collapseSheetEvent.observe(this, aVoid -> {
            BottomSheetBehavior.from(mBinding.mapContactsLayout.frameRoot).setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        //点击加好友
        viewModel.events.inviteAddFriendEvent.observe(this, aVoid -> {
            InviteAddFriendActivity.start(hostActivity);
        });

        //更新会员UI
        viewModel.events.refreshBannerEvent.observe(this, aVoid -> {
            // Re-evaluates the ad banner and membership state.
            updateMemberUi();
        });

        //跳转删除好友
        viewModel.events.friendDeleteEvent.observe(this, aVoid -> {
            FriendDeleteActivity.start(hostActivity);
        });

        //点击设置
        viewModel.events.userSetEvent.observe(this, aVoid -> {
            UserSetActivity.start(hostActivity);
        });

        viewModel.events.placeholderEvent.observe(this, aVoid -> {

        });

        // Shows the purchase result dialog. Both of its actions are empty, so it only closes.
        viewModel.events.buyVipResultEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                stopAutoSize();
                new BuyVipResultDialog(hostActivity, hostActivity, true)
                        .setListener(new BuyVipResultDialog.BuyVipActionListener() {
                            @Override
                            public void onConfirm() {
                            }
                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                restartAutoSize();
            }
        });

        viewModel.events.locateTipEvent.observe(this,aVoid -> {
            new CustomDialog(hostActivity)
                    .setTitle(getString(R.string.locate_address))
                    .setMessage(getString(R.string.locate_address_desc))
                    .setPositiveText(getString(R.string.got_it))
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
        });

        // Handles a tap on a contact in the list.
        viewModel.events.recentSelectEvent.observe(this, new Observer<RecentEntity>() {
            @Override
            public void onChanged(RecentEntity recentEntity) {
                if (recentEntity == null) return;

                UserEntity entity = LoginHelper.getCurrentUser();
                // A logged-in user with no membership of any kind cannot open contacts. Without a
                // cached user the tap still goes through.
                if (entity != null && !entity.isVip() && !entity.getIs_regular_member() && !entity.getIs_assign_member() && !entity.getIs_temp_member())
                    return;

                // Records which uid the next userInfoEvent is expected for. That handler ignores
                // replies for any other uid.
                pendingSessionId = recentEntity.getSessionId();
                //如果是挂件
                if (recentEntity.isDevice()) {
                    // A device without a marker yet has its face chats and map position loaded.
                    // mapUsersEvent adds the marker when the data arrives. A known marker is
                    // opened as if tapped.
                    MapMarker deviceMarker = markersByUid.get(recentEntity.getSessionId());
                    if (deviceMarker == null) {
                        viewModel.loadFaceChats(recentEntity.getSessionId());
                        viewModel.loadMapUsers(recentEntity.getSessionId());
                    } else {
                        handleMarkerClick(deviceMarker);
                    }
                } else if (recentEntity.isP2P()) {
                    if (!isFriend(recentEntity.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity,new Intent().putExtra("account",recentEntity.getSessionId()));
                    } else {
                        MapMarker deviceMarker = markersByUid.get(recentEntity.getSessionId());
                        if (deviceMarker == null) {
                            viewModel.loadFaceChats(recentEntity.getSessionId());
                            viewModel.loadMapUsers(recentEntity.getSessionId());
                        } else {
                            handleMarkerClick(deviceMarker);
                        }
                    }
                } else {
                    // A non-P2P session is treated as a tap on its marker if one exists.
                    // handleMarkerClick returns at once for a null marker.
                    MapMarker deviceMarker = markersByUid.get(recentEntity.getSessionId());
                    handleMarkerClick(deviceMarker);
                }
            }
        });

        // Opens the chat screen for a contact. A one-to-one session with a non-friend goes to the
        // stranger chat.
        viewModel.events.recentOpenEvent.observe(this, new Observer<RecentEntity>() {
            @Override
            public void onChanged(RecentEntity recentEntity) {
                if (recentEntity == null) return;

                if (recentEntity.isP2P()) {
                    //非好友聊天
                    if (!isFriend(recentEntity.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity,new Intent().putExtra("account",recentEntity.getSessionId()));
                    } else {
                        ChatMsgActivity.start(hostActivity,new Intent()
                                .putExtra("sessionId", recentEntity.getSessionId())
                                .putExtra("p2p", true));
                    }
                } else {
                    ChatMsgActivity.start(hostActivity,new Intent()
                            .putExtra("sessionId", recentEntity.getSessionId())
                            .putExtra("p2p", false));
                }
            }
        });
        // Dragging or tapping the detail sheet down to collapsed clears the selection with
        // animation and brings the contacts sheet back.
        BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    resetSelection(null, true);
                    mBinding.mapContactsLayout.frameRoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The refresh icon spins once, but only while the detail sheet is fully expanded and the
        // event carries true.
        viewModel.events.refreshAnimEvent.observe(this, aBoolean -> {
            int state = BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).getState();
            if(state == BottomSheetBehavior.STATE_EXPANDED && aBoolean) {
                Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_refresh_rotate);
                animation.setFillAfter(true);
                mBinding.refreshIcon.startAnimation(animation);
            }
        });

        // Lets the view model ask for a reload of one uid or all of them through the same loader.
        viewModel.events.loadMapUsersEvent.observe(this, uid -> viewModel.loadMapUsers(uid));

        //根据对方定位权限状态显示提示标记
        viewModel.events.userInfoEvent.observe(this, userEntity -> {
            // While a marker is selected, replies for any other uid are dropped.
            if (selectedMarker != null &&  selectedMarker.getTag() != null) {
                MapUserEntity selectedUser = (MapUserEntity) selectedMarker.getTag();
                if (!TextUtils.equals(userEntity.getUid(), selectedUser.getUid())) return;
            }

            // Only the reply for the pending uid is handled, and the pending uid is cleared, so
            // each request is processed once.
            if (!TextUtils.equals(pendingSessionId,userEntity.getUid())) return;
            pendingSessionId = "";
            MapUserEntity user = null;
            UserSimpleMarkerViewBinding binding;
            if(selectedMarker!=null && selectedMarker.getView()!=null) {
                binding = DataBindingUtil.bind(selectedMarker.getView());
                if(binding != null) {
                    // The marker's rotation field holds the accuracy in this screen (see
                    // setRotation calls). A value above 150 shows the low-precision badge;
                    // otherwise it is removed.
                    user = binding.getUserEntity();
                    //精度大于150时显示低精度标记
                    if (selectedMarker.getRotation() > 150.0F) {
                        addLowPrecisionMarker(user);
                    } else {
                        removeLowPrecisionMarker(user.getUid());
                    }
                }
            } else {
                binding = null;
            }


            // These branches read pos_acl and the device_pos_acl bits. pos_acl 1 opens the partner
            // dialog. Bits 1 and 2 both set with bits 4 and 16 also set lead to the bit 32 test:
            // clear gives a no-notification badge (e.g. 23), set removes the battery badge (e.g.
            // 55). Lacking bit 1 or 2 adds the no-permission badge.
            if (userEntity.getPos_acl() == 1) { // 未选择状态
                if (posAclDialog != null)  posAclDialog.dismiss();
                stopAutoSize();
                posAclDialog = new PartnerOfflineDialog(hostActivity, userEntity)
                        .setListener(new PartnerOfflineDialog.PartnerListener() {
                            @Override
                            public void onSelect(UserEntity entity, Dialog dialog) {
                                dialog.dismiss();
                                if (entity == null) return;
                                viewModel.requestPosAcl(entity.getUid(), entity .getDevice_pos_acl());
                            }
                        });
                posAclDialog.show();
                restartAutoSize();
            } else if ((userEntity.getDevice_pos_acl() & 1) != 0 && (userEntity.getDevice_pos_acl() & 2) != 0) {
                // The inner test also needs the selected marker's binding, so nothing is drawn
                // when no marker is selected.
                if ((userEntity.getDevice_pos_acl() & 4) != 0 && (userEntity.getDevice_pos_acl() & 16) != 0 && binding != null) {
                    if ((userEntity.getDevice_pos_acl() & 32) == 0) {
                        if(user!=null)addNoNotificationMarker(user);
                    } else {
                        removeBatteryMarker(userEntity.getUid());
                    }
                }
            } else if (user != null) {
                //没有位置权限
                addNoPermissionMarker(user,userEntity);
            }
        });

        //刷新状态
        viewModel.events.checkGeofenceEvent.observe(this, aVoid -> {
            // Refreshes the detail card of the selected marker. updateUserInfoCard returns at once
            // for null.
            updateUserInfoCard(selectedMarker);
        });

        // 聊天按钮点击事件
        mBinding.chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens for the selected marker's uid. A non-friend goes to the stranger
                // chat.
                if (selectedMarker == null) return;
                if (!isFriend(selectedMarker.getTitle())) {
                    ChatIsNotFirendActivity.launch(hostActivity,new Intent().putExtra("account",selectedMarker.getTitle()));
                } else {
                    ChatMsgActivity.start(hostActivity,new Intent()
                            .putExtra("sessionId", selectedMarker.getTitle())
                            .putExtra("p2p", true));
                }

            }
        });

        // 导航按钮添加点击事件
        mBinding.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs a selected marker with user data and a bound card.
                if (selectedMarker == null || selectedMarker.getTag() == null) return;

                MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
                if (user == null) return;

                MapUserEntity targetUser = (MapUserEntity) (selectedMarker.getTag());

                if (myAddressDialog != null)
                    myAddressDialog.dismiss();

                // The start point is the device's own position, converted the same way as the
                // camera target.
                CoordTransform.LatLng2 latLng2 = convertCoordinate(LocationManager2.getInstance(hostActivity).getLatitude(), LocationManager2.getInstance(hostActivity).getLongitude());

                // The destination is the selected user's stored coordinates and the card's
                // address. Each choice hands both ends to MapNavigationUtil to open the matching
                // external navigation app.
                myAddressDialog = new NavigationDialog(hostActivity, hostActivity,
                        UiUtils.getString(R.string.my_addr),
                        latLng2.lat, latLng2.lng,
                        user.getAddr(),
                        targetUser.getLat(), targetUser.getLng())
                        .setListener(new NavigationDialog.MapChoiceListener() {
                            @Override
                            public void onTencentMap(String startAddr, double startLat, double startLng,
                                                     String endAddr, double endLat, double endLng) {
                                MapNavigationUtil.openTencentNavigation(hostActivity, startAddr, startLat, startLng, endAddr, endLat, endLng);
                            }

                            @Override
                            public void onGaodeMap(String startAddr, double startLat, double startLng,
                                                   String endAddr, double endLat, double endLng) {
                                MapNavigationUtil.openAmapNavigation(hostActivity, startAddr, startLat, startLng, endAddr, endLat, endLng);
                            }

                            @Override
                            public void onBaiduMap(String startAddr, double startLat, double startLng,
                                                   String endAddr, double endLat, double endLng) {
                                MapNavigationUtil.openBaiduNavigation(hostActivity, startAddr, startLat, startLng, endAddr, endLat, endLng);
                            }

                        });
                myAddressDialog.show();
            }
        });

        //跳转轨迹
        mBinding.mapUserDetailLayout.historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history button is gated by membership. Only VIP opens the track screen.
                if (selectedMarker == null || TextUtils.isEmpty(selectedMarker.getTitle())) return;
                UserEntity userEntity = LoginHelper.getCurrentUser();

                if (userEntity != null) {
                    // The selected uid and map user are passed to the track screen.
                    if (userEntity.isVip()) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", selectedMarker.getTitle());
                        intent.putExtra("map_user", (MapUserEntity) selectedMarker.getTag());
                        NewTrackMapboxActivity.startWithIntent(hostActivity, intent);
                        // Location requests stop while the track screen is on top. onResume
                        // restarts them when returnFromTrack is set.
                        returnFromTrack = true;
                        if (locationRequestTask != null) {
                            UiUtils.removeCallbacks(locationRequestTask);
                            locationRequestTask = null;
                        }
                    } else if (userEntity.getIs_assign_member() || userEntity.getIs_regular_member() || userEntity.getIs_temp_member()) {
                        MemberManagementActivity.start(hostActivity);
                    } else {
                        BuyMemberActivity.start(hostActivity);
                    }
                }
            }
        });

        //点击提醒
        mBinding.noUpdateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-update badge opens a guide. Its action asks the server for the push
                // status of the card user, and pushStatusEvent shows the answer.
                if (confirmDialog != null) confirmDialog.dismiss();
                stopAutoSize();
                confirmDialog = new NoUpdateDialog(hostActivity);
                confirmDialog.setListener(new NoUpdateDialog.GuideListener() {
                    @Override
                    public void onGuideClick() {
                        MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
                        if (user == null) return;
                        viewModel.loadPushStatus(user.getUid());
                    }
                });
                confirmDialog.show();
                restartAutoSize();
            }
        });

        //点击失败状态,弹窗去开启
        viewModel.events.pushStatusEvent.observe(this, new Observer<PushStatusEntity>() {
            @Override
            public void onChanged(PushStatusEntity pushStatusEntity) {
                // Shows the server's toast text under a fixed title. Either button only closes.
                String title = getString(R.string.check_setting_and_install);
                String content = pushStatusEntity.getToast();
                stopAutoSize();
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
                        }).show();
                restartAutoSize();
            }
        });
    }

    //是否为好友
    private boolean isFriend(String account) {
        // Asks the messaging SDK's friend service, so the answer reflects the local friend list.
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    //解析表情消息中的次数，格式不正确时返回null
    private Integer parseZaimojiCount(String[] parts) {
        // Reads the count from a "code$count" pair. "abc$3" gives 3, while "abc" and "abc$x" give
        // null, and the callers skip those.
        if (parts == null || parts.length < 2) return null;
        try {
            return Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //更新位置UI显示
    private void updateLocationTimePill(MqttLBSEntity mqttLBSData) {
        // Any pending stale timer is cancelled, since a real update has arrived or the timer has
        // already fired.
        if(updateTimeoutTimer != null) {
            updateTimeoutTimer.cancel();
            updateTimeoutTimer = null;
        }

        // The pill is changed only while the detail sheet is fully expanded for a selected marker.
        if(BottomSheetBehavior.from(mBinding.mapUserDetailLayout.frameRoot).getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if(selectedMarker != null) {
                UserSimpleMarkerViewBinding binding = DataBindingUtil.bind(selectedMarker.getView());
                if(binding != null) {
                    MapUserEntity user = binding.getUserEntity();
                    if(user != null) {
                        // The pill is re-created first, which starts it spinning, and is then set
                        // to its final state below.
                        addLocationUpdateMarker(user);
                        View markerView = locationUpdateMarkerViews.get(user.getUid());
                        if(markerView == null) return;
                        UserLocationUpdateMarkerViewBinding markerBinding = DataBindingUtil.bind(markerView);
                        if(markerBinding != null) {
                            markerBinding.setUser(user);
                            // Stops the spinner before the success or failure icon is set.
                            markerBinding.updateIcon.clearAnimation();
                            if(mqttLBSData != null) {
                                markerBinding.updateTime.setText(TimeUtils.formatTime(mqttLBSData.getTimestamp()));
                                long timeOffset = TimeUtils.getElapsedMillis(mqttLBSData.getTimestamp());
                                // A report older than 60000 ms gets the failure style, and a newer
                                // one the success style. For example, a push stamped 90 s ago
                                // shows the red clock.
                                if(timeOffset > 60000) {
                                    markerBinding.container.setBackgroundResource(R.drawable.time_pill_failed_bg);
                                    markerBinding.updateIcon.setImageResource(R.drawable.icon_clock_failed);
                                    markerBinding.updateTime.setTextColor(getResources().getColor(R.color.rx_6B1038));
                                } else {
                                    markerBinding.container.setBackgroundResource(R.drawable.time_pill_normal_bg);
                                    markerBinding.updateIcon.setImageResource(R.drawable.icon_refresh_check);
                                    markerBinding.updateTime.setTextColor(getResources().getColor(R.color.rx_554eaa));
                                }
                            } else {
                                // The stale timer calls with null, so the age comes from the
                                // user's last known timestamp.
                                long time = TimeUtils.getElapsedMillis(user.getTimestamp());
                                if (time > 60000) {
                                    markerBinding.container.setBackgroundResource(R.drawable.time_pill_failed_bg);
                                    markerBinding.updateIcon.setImageResource(R.drawable.icon_clock_failed);
                                    markerBinding.updateTime.setTextColor(getResources().getColor(R.color.rx_6B1038));
                                } else {
                                    markerBinding.container.setBackgroundResource(R.drawable.time_pill_normal_bg);
                                    markerBinding.updateIcon.setImageResource(R.drawable.icon_refresh_check);
                                    markerBinding.updateTime.setTextColor(getResources().getColor(R.color.rx_554eaa));
                                }
                                markerBinding.updateTime.setText(TimeUtils.formatTime(user.getTimestamp()));
                            }
                        }
                    }
                }
            }
        }
    }

    //聚焦,放大操作
    private void focusOnMarker(MapMarker marker) {
        // Zooms to the marker without opening any detail. It is used for the own marker.
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) return;

        // The marker's rotation holds its accuracy, so the zoom fits the accuracy circle.
        currentZoom = MapHelper.getZoomForScale(marker.getRotation());

        flyCamera(Point.fromLngLat(marker.getPosition().longitude, marker.getPosition().latitude), currentZoom, 500, new Animator.AnimatorListener() {
            // 相机移动结束
            @Override
            public void onAnimationEnd(Animator animator) {
                focusMode = STATE_FOLLOW;
            }
            @Override
            public void onAnimationCancel(Animator arg0) {
            }
            @Override
            public void onAnimationRepeat(Animator arg0) {

            }
            @Override
            public void onAnimationStart(Animator arg0) {

            }
        });
    }


    /**
     * Time when the current emoji press began, set by zaimojiPosEvent. The tap count is measured
     * from it.
     */
    private long zaimojiStartTime;
    /**
     * Set by zaimojiCancelEvent. It blocks sending for the rest of the gesture until the next
     * zaimojiPosEvent clears it.
     */
    private boolean zaimojiCancelled;
    /**
     * True while a long press is held. It switches zaimojiEvent from tap counting to sending
     * single emojis.
     */
    private boolean zaimojiLongPress;
    /**
     * Polls temporary membership expiry once a second; see startTempMemberCheck.
     */
    private Timer tempMemberTimer;
    /**
     * Press position and drawable from the last zaimojiPosEvent. The fly animation reads both.
     */
    private ZaimojiViewPosEntity zaimojiPos;

    /**
     * 发送表情相关监听
     */
    private void setupZaimojiObservers() {
        // Sends an emoji to the user whose card is open.
        viewModel.events.zaimojiEvent.observe(this, new Observer<ZaimojiEntity>() {
            @Override
            public void onChanged(ZaimojiEntity emojiEntity) {
                MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
                if (user == null) return;

                // Emojis are not sent to devices.
                if (user.getIs_device() == 1) return;

                // A cancelled gesture sends nothing.
                if (zaimojiCancelled)
                    return;

                // Each event during a long press sends a single emoji and plays one fly animation
                // with its sound.
                if (zaimojiLongPress) { // 长按
                    viewModel.sendZaimoji(user.getUid(),DateUtils.currentTime(),
                            emojiEntity.emojiCode + "$1");
                    playZaimojiFlyAnimation();
                    AudioPlayer2.playRawResource(hostActivity, emojiEntity.sound); // 播放声音
                } else { // 点击
                    // For a tap, the repeat timer stops before the count is taken, so no further
                    // fly animations play.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                        refreshTimer = null;
                    }
                    // Tap length in 100 ms steps after a 200 ms grace, truncated toward zero.
                    // Releasing at 750 ms gives (750 - 200) / 100 = 5, and a quick tap (under
                    // 300 ms) counts as 1. The repeat timer fires first at 250 ms and then every
                    // 100 ms, so this count roughly tracks the fly animations already played.
                    int repeatCount = Math.max(1, (int) (((System.currentTimeMillis() - zaimojiStartTime) - 200L) / 100L));
                    // The count travels inside the message as "code$count", the same format
                    // parseZaimojiCount reads on the receiving side.
                    viewModel.sendZaimoji(user.getUid(), DateUtils.currentTime(),
                            emojiEntity.emojiCode + "$" + repeatCount);

                    AudioPlayer2.playRawResource(hostActivity, emojiEntity.sound); // 播放声音
                }
            }
        });

        // Cancelling marks the gesture as cancelled and stops the repeat animations.
        viewModel.events.zaimojiCancelEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The flag stays set until the next zaimojiPosEvent resets it.
                zaimojiCancelled = true;
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
            }
        });

        viewModel.events.zaimojiPosEvent.observe(this, new Observer<ZaimojiViewPosEntity>() {
            @Override
            public void onChanged(ZaimojiViewPosEntity posEntity) {
                // This event marks the start of a press. It resets the start time and both flags
                // for the new gesture.
                zaimojiPos = posEntity;
                zaimojiStartTime = System.currentTimeMillis();
                zaimojiLongPress = false;
                zaimojiCancelled = false;

                updateZaimojiPosition();
                // Fly animations start playing during the press; see startZaimojiRepeat.
                startZaimojiRepeat();
            }
        });

        viewModel.events.zaimojiPressEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // A long press stops the timed repeats. From then on, each zaimojiEvent sends and
                // animates one emoji.
                zaimojiLongPress = true;
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
            }
        });

        viewModel.events.zaimojiReleaseEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Release clears the long-press flag and stops any timer still running.
                zaimojiLongPress = false;
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
            }
        });
    }

    /**
     * 给对方发送表情动画
     */
    private void playZaimojiFlyAnimation() {
        // Animates one emoji from the press point to the selected marker.
        ImageView emojiView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The start position puts the bottom centre of a 69 dp emoji on the press point. For
        // example, a press at (500, 1200) with 69 dp = 207 px gives margins (397, 993).
        params.leftMargin = (int) zaimojiX - UiUtils.dp2px(69) / 2;
        params.topMargin = (int) zaimojiY - UiUtils.dp2px(69);
        emojiView.setLayoutParams(params);
        emojiView.setImageDrawable(zaimojiPos.getDrawable());
        mBinding.zoomFrame.addView(emojiView);

        // An AnimationSet with false lets each child keep its own linear interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);

        // Meanwhile the view scales up 1 to 1.3 in 150 ms, then back down to 0.7 in the next 150
        // ms, matching the 300 ms flight.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(emojiView, "scaleX", 1.0f, 1.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(emojiView, "scaleY", 1.0f, 1.3f);

        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleX, scaleY);
        scaleAnimatorSet.setDuration(150);
        scaleAnimatorSet.start();

        // 放大结束后缩小
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(emojiView, "scaleX", 1.3f, 0.7f);
                ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(emojiView, "scaleY", 1.3f, 0.7f);

                AnimatorSet scaleDownAnimatorSet = new AnimatorSet();
                scaleDownAnimatorSet.playTogether(scaleXDown, scaleYDown);
                scaleDownAnimatorSet.setDuration(150);
                scaleDownAnimatorSet.start();
            }
        });

        // Moves by the difference between the target and the start margins over 300 ms, fading
        // from 1 to 0.2. fillAfter holds the end position until the view is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, 0,
                0, emojiTargetX - params.leftMargin,
                0, 0,
                0, emojiTargetY - params.topMargin
        );
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the flight, the emoji view is removed and the selected marker's big view
                // squeezes from 1 to 0.9 in 150 ms, as if hit.
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.zoomFrame.removeView(emojiView);
                        // If the selection was cleared during the flight, only the removal
                        // happens.
                        if (selectedMarker != null && selectedMarker.getView() != null) {
                            UserSimpleMarkerViewBinding binding = DataBindingUtil.bind(selectedMarker.getView());
                            if (binding != null) {
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.big, "scaleX", 1.0f, 0.9f);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.big, "scaleY", 1.0f, 0.9f);

                                AnimatorSet scaleAnimatorSet = new AnimatorSet();
                                scaleAnimatorSet.playTogether(scaleX, scaleY);
                                scaleAnimatorSet.setDuration(150);
                                scaleAnimatorSet.start();
                            }
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        emojiView.startAnimation(animationSet);
    }

    //最近一次收到的自己的位置
    private Object lastLocation;

    /**
     * Wires map gestures and camera logging, map load and most view-model events. It runs first in
     * initViewObservable.
     */
    private void setupMapPlugins() {
        // A stored main_go_to_vip flag opens the VIP screen once and is cleared straight away.
        if (PrefsUtil.getBoolean("main_go_to_vip")) {
            VipActivity.start(this);
            PrefsUtil.putBoolean("main_go_to_vip", Boolean.FALSE);
        }

        // The move listener and click listener added here are removed again in onDestroy.
        gesturesPlugin = (GesturesPlugin) mBinding.mapView.getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
        if (gesturesPlugin != null) {
            gesturesPlugin.addOnMoveListener(moveListener);
            gesturesPlugin. addOnMapClickListener(mapClickListener);
        }

        cameraPlugin = (CameraAnimationsPlugin) mBinding.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
        if (cameraPlugin != null) {
            // The camera listeners only write debug logs.
            cameraPlugin.addCameraZoomChangeListener(new CameraAnimatorChangeListener<Double>() {
                @Override
                public void onChanged(Double zoom) {
                    Logger.debug(TAG, "onChanged zoom level : " + zoom);
                }
            });
            cameraPlugin.addCameraBearingChangeListener(new CameraAnimatorChangeListener<Double>() {
                @Override
                public void onChanged(Double bearing) {
                    Logger.debug(TAG, "onChanged bearing : " + bearing);
                }
            });
            cameraPlugin.addCameraPitchChangeListener(new CameraAnimatorChangeListener<Double>() {
                @Override
                public void onChanged(Double pitch) {
                    Logger.debug(TAG, "onChanged pitch : " + pitch);
                }
            });
        }

        // Once the map has loaded, the last known fix is passed to onEventReceived so the own
        // marker appears and the first fly-in runs. When RomUtil.isHuawei() is true the fix comes
        // from getHwLocation.
        mapboxMap.addOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded(@NonNull MapLoadedEventData mapLoadedEventData) {
                // 地图加载完成
                if (RomUtil.isHuawei()) {
                    onEventReceived(LocationManager2.getInstance(hostActivity).getHwLocation());
                } else {
                    onEventReceived(LocationManager2.getInstance(hostActivity).getLastLocation());
                }
            }
        });

        // Uploads the current network status on request.
        viewModel.events.networkReportEvent.observe(this,new Observer<Void>(){
            @Override
            public void onChanged(Void aVoid){
                uploadNetStatus();
            }
        });

        // 聚焦
        viewModel.events.focusSelfEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Recentring waits until the first fly-in has marked the map as initialised.
                if (!viewModel.mapInitialized.get()) return;

                // When the user is already centred (centeredState FOLLOW), nothing happens.
                // Otherwise follow mode is dropped and the camera flies to the user, which also
                // clears the selection.
                if (centeredState == STATE_FREE) {
                    focusMode = STATE_FREE;
                    // 移动到当前位置
                    moveToMyLocation(false);
                }
            }
        });

        // 设置放大按钮的触摸事件
        mBinding.zoomLeftView.setOnTouchListener(new View.OnTouchListener() {
            // Dragging on this control zooms. lastX is tracked but only the vertical movement is
            // used.
            private float lastX, lastY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX();
                        float y = event.getRawY();
                        // deltaY is positive when the finger moves up, so dragging up zooms in.
                        float deltaY = lastY - y;
                        // Each pixel changes the zoom by 0.008. For example, a 100 px upward drag
                        // adds 0.8.
                        double zoomLevel = mapboxMap.getCameraState().getZoom() + deltaY * .008f;
                        setCameraZoomPitch(zoomLevel, .0);
                        lastX = x;
                        lastY = y;
                        break;
                }
                return true;
            }
        });

        // 设置缩小按钮的触摸事件
        mBinding.zoomRightView.setOnTouchListener(new View.OnTouchListener() {
            // This control mirrors the other one exactly, with the same sign and rate.
            private float lastX, lastY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getRawX();
                        float y = event.getRawY();
                        float deltaY = lastY - y;
                        double zoomLevel = mapboxMap.getCameraState().getZoom() + deltaY * .008f;
                        setCameraZoomPitch(zoomLevel, .0);
                        lastX = x;
                        lastY = y;
                        break;
                }
                return true;
            }
        });

        //关闭详情
        viewModel.events.clearCircleEvent.observe(this, new Observer<Void>() {
            // Closing the detail clears the selection and stops the timers; see closeDetail.
            @Override
            public void onChanged(Void aVoid) {
               closeDetail();
            }
        });

        // Refreshes the selected user's location on request.
        viewModel.events.refreshLocatorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (selectedMarker == null || selectedMarker.getTag() == null) return;
                MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
                if (user == null) return;
                // For a device, the first refresh shows an explanation dialog and reloads only
                // when confirmed. Later refreshes show a toast and reload at once.
                if (user.getIs_device() == 1) {
                    if (!PrefsUtil.getBoolean("has_show_locator_refresh_dialog")) {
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
                        // The flag is saved as soon as the dialog is shown, even if it is
                        // dismissed without confirming.
                        PrefsUtil.putBoolean("has_show_locator_refresh_dialog", Boolean.TRUE);
                    } else {
                        UiUtils.showToast(getString(R.string.has_get_locator_data));
                        viewModel.loadMapUsers(user.getUid());
                    }
                } else {
                    // For a person, refreshes closer than 5000 ms apart are ignored.
                    if (System.currentTimeMillis() - lastLocateTime < 5000) return;
                    viewModel.loadMapUsers(user.getUid());
                    lastLocateTime = System.currentTimeMillis();
                }
            }
        });

        viewModel.events.hideLayerEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Hides the location frame overlay.
                mBinding.mapLocationFrame.setVisibility(View.GONE);
            }
        });

        //监听请求位置
        viewModel.events.timeRefreshEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The time of the request starts the 15 s stale window that startStaleCheck
                // watches.
                lastUpdateTime = System.currentTimeMillis();
                startStaleCheck();
                if (selectedMarker != null) {
                    Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_refresh_rotate_infinity);
                    animation.setFillAfter(true);

                    // Overlay views are keyed by uid, which equals the marker title. The pill of
                    // the selected user is put back into its spinning, waiting state.
                    View markerView = locationUpdateMarkerViews.get(selectedMarker.getTitle());
                    
                    if (markerView != null) {
                        UserLocationUpdateMarkerViewBinding binding = DataBindingUtil.bind(markerView);
                        if (binding != null) {
                            // 替换背景为普通状态
                            binding.container.setBackgroundResource(R.drawable.time_pill_normal_bg);
                            binding.updateIcon.setImageResource(R.drawable.icon_loading_spinner);
                            binding.updateIcon.startAnimation(animation);
                            binding.updateTime.setTextColor(getResources().getColor(R.color.rx_554eaa));
                            if(binding.getUser() != null) {
                                binding.updateTime.setText(TimeUtils.formatTime(binding.getUser().getTimestamp()));
                            }
                        }
                    }
                }
            }
        });

        // 处理对方上报位置
        viewModel.events.mapUsersEvent.observe(this, new Observer<MapUsers>() {
            @Override
            public void onChanged(MapUsers mapUsers) {
                // Merges a batch of map users from the server into the markers.
                if (mapUsers == null || mapUsers.getList() == null
                        || mapUsers.getList().size() <= 0) return;

                for (MapUserEntity user : mapUsers.getList()) {
                    // Users with a latitude or longitude of exactly 0 have no usable position and
                    // are skipped.
                    if (user.getLat() == 0 || user.getLng() == 0) continue;

                    // 提前执行坐标转换
                    if(!"WGS".equalsIgnoreCase(user.getCoordinate())){
                        // Any coordinate system other than "WGS" goes through gcj02ToWgs84Point
                        // before use. The converted values are written back into the user object,
                        // so they are converted only once.
                        CoordTransform.LatLng2 newLatLng = CoordTransform.gcj02ToWgs84Point(new CoordTransform.LatLng2(user.getLat(), user.getLng()));
                        user.setLat(newLatLng.lat);
                        user.setLng(newLatLng.lng);
                    }

                    MapMarker existUserMarker = markersByUid.get(user.getUid());
                    // An unknown uid gets a new marker and is skipped for the rest of this loop.
                    if (existUserMarker == null) {
                        addUserMarker(user);
                        continue;
                    }

                    // An existing marker is rebound with the fresh user data.
                    UserSimpleMarkerViewBinding binding = DataBindingUtil.bind(existUserMarker.getView());
                    if (binding != null) {
                        binding.setUserEntity(user);
                    }

                    // The selected user additionally gets tag, accuracy and position updated, the
                    // annotation moved, the card refreshed, the offline checker restarted, and the
                    // camera, circle, battery and update pill redrawn.
                    if(selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(),existUserMarker.getTitle())){
                        selectedMarker
                                .setTag(user)
                                .setRotation(user.getAccuracy())
                                .setPosition(new LatLng(user.getLat(), user.getLng()), false, 0);
                        updateMarkerAnnotation(selectedMarker);
                        updateUserInfoCard(existUserMarker);
                        // The offline checker restarts from zero because fresh data just arrived.
                        if (offlineChecker != null) {
                            UiUtils.removeCallbacks(offlineChecker);
                            offlineChecker = null;
                        }
                        offlineChecker = new OfflineChecker(existUserMarker.getTitle());
                        UiUtils.post(offlineChecker);

                        mapUsersByUid.put(user.getUid(),user);

                        if (!userMarkers.contains(existUserMarker)) {
                            userMarkers.add(existUserMarker);
                        }
                        // The camera zoom is recalculated from the new accuracy before the flight.
                        currentZoom = MapHelper.getZoomForScale(user.getAccuracy());
                        // 执行相机移动
                        flyCamera(Point.fromLngLat(user.getLng(), user.getLat()), currentZoom, 500, null);
                        drawAccuracyCircle(user.getLng(), user.getLat(), user.getAccuracy());
                        addBatteryMarker(user);
                        
                        // 显示位置更新标记
                        addLocationUpdateMarker(user);
                    }
                }
                // Tells the view model the batch has been applied.
                viewModel.onMapUsersLoaded();
            }
        });

        // 处理MQTT定位数据
        viewModel.events.mqttLocationEvent.observe(this, new Observer<MqttLBSEntity>() {
            @Override
            public void onChanged(MqttLBSEntity mqttLBSData) {
                // An MQTT location push with a latitude or longitude of exactly 0 is ignored.
                if (mqttLBSData == null || mqttLBSData.getLat() == 0 || mqttLBSData.getLng() == 0)
                    return;

                MapMarker existUserMarker = markersByUid.get(mqttLBSData.getUid());
                if (existUserMarker == null) return;

                // Pushes for uids without a marker or without user data are dropped.
                MapUserEntity user = (MapUserEntity) existUserMarker.getTag();
                if (user == null) return;

                // The marker's user object is updated in place, so everything holding the same
                // instance sees the new values.
                user.setLat(mqttLBSData.getLat());
                user.setLng(mqttLBSData.getLng());
                // As with server lists, only "WGS" data skips conversion. The converted point
                // overwrites the raw one set just above.
                if(!"WGS".equalsIgnoreCase(mqttLBSData.getCoordinate())){
                    CoordTransform.LatLng2 newLatLng = CoordTransform.gcj02ToWgs84Point(new CoordTransform.LatLng2(mqttLBSData.getLat(), mqttLBSData.getLng()));
                    user.setLat(newLatLng.lat);
                    user.setLng(newLatLng.lng);
                }

                user.setTimestamp(mqttLBSData.getTimestamp());
                user.setPower(mqttLBSData.getPower());
                user.setAccuracy(mqttLBSData.getAccuracy());
                user.setIsCharging(mqttLBSData.getIsCharging());
                user.setSpeed(mqttLBSData.getSpeed());
                // The marker's screen position is recomputed from the converted point.
                existUserMarker.setScreenPosition(mapboxMap.pixelForCoordinate(Point.fromLngLat(user.getLng(), user.getLat()))).setTag(user).setPosition(new LatLng(user.getLat(), user.getLng()), false, 0);

                UserSimpleMarkerViewBinding binding = DataBindingUtil.bind(existUserMarker.getView());
                if (binding != null) {
                    binding.setUserEntity(user);
                    // Speed is shown while the detail is open. The value is truncated to whole m/s
                    // before the 3.6 factor, so 5.9 m/s shows 18 km/h.
                    if(ZaiApp.getInstance().isDialogShown()) {
                        // m/s 转 km/h
                        int speed = (int) ((int) mqttLBSData.getSpeed() * 3.6);
                        if(speed != 0){
                            binding.speedLayout.setVisibility(View.VISIBLE);
                            binding.speed.setText(String.valueOf(speed));
                        }else{
                            binding.speedLayout.setVisibility(View.GONE);
                        }
                    }
                }

                // 处理离线检查
                if (offlineChecker != null) {
                    UiUtils.removeCallbacks(offlineChecker);
                    offlineChecker = null;
                }

                // Only the selected marker has its tag, accuracy and annotation updated and its
                // card refreshed.
                if (selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(), existUserMarker.getTitle())) {
                    selectedMarker
                            .setTag(user)
                            .setRotation(user.getAccuracy())
                            .setPosition(new LatLng(user.getLat(), user.getLng()), false, 0);

                    updateMarkerAnnotation(selectedMarker);
                    updateUserInfoCard(existUserMarker);
                }

                // 重新启动离线检查
                offlineChecker = new OfflineChecker(existUserMarker.getTitle());
                // The checker restarts for the reporting uid and the cache entry is replaced with
                // the updated user.
                UiUtils.post(offlineChecker);
                mapUsersByUid.put(user.getUid(), user);
                // The camera flies to the reporting user and redraws the circle, battery badge and
                // update pill.
                currentZoom = MapHelper.getZoomForScale(user.getAccuracy());
                // 聚焦到标记
                flyCamera(Point.fromLngLat(user.getLng(), user.getLat()), currentZoom, 500, null);
                drawAccuracyCircle(user.getLng(), user.getLat(), user.getAccuracy());
                // 更新电量
                addBatteryMarker(user);
                
                // 更新位置更新标记
                updateLocationTimePill(mqttLBSData);
            }
        });


        // 删除标记
        viewModel.events.removeMarkerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deleteUserUid) {
                // Removes a marker by uid on request.
                removeUserMarker(deleteUserUid);
            }
        });

        // 删除好友
        viewModel.events.unsubscribeEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deleteUserUid) {
                // Deleting a friend removes the marker. If that friend was selected, the MQTT
                // board subscription and the wake-up tasks stop too.
                removeUserMarker(deleteUserUid);
                // The check still works after removeUserMarker, because selectedMarker keeps its
                // own reference to the marker.
                if (selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(), deleteUserUid)) {
                    MQTTService.unsubscribe("/user/board/" + selectedMarker.getTitle(), true);
                    if (userInfoTask != null) {
                        UiUtils.removeCallbacks(userInfoTask);
                        userInfoTask = null;
                    }

                    if (refreshTask != null) {
                        UiUtils.removeCallbacks(refreshTask);
                        refreshTask = null;
                    }
                }
            }
        });

        // 刷新备注
        viewModel.events.aliasEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userUid) {
                // A new alias is written into the marker's user object for later card rebinds.
                MapMarker marker = markersByUid.get(userUid);
                if (marker != null) {
                    MapUserEntity user = (MapUserEntity) marker.getTag();
                    if (user != null) {
                        user.setAlias(NimUserHelper.getFriendAlias(userUid));
                        marker.setTag(user);
                    }
                }
            }
        });

        // 跳转
        viewModel.events.focusSessionEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String userUid) {
                // Opens a session's marker on request. An unknown uid is loaded first, and
                // pendingSessionId lets the later userInfoEvent match it.
                MapMarker marker = markersByUid.get(userUid);
                pendingSessionId = userUid;
                if (marker == null) {
                    viewModel.loadFaceChats(userUid);
                    viewModel.loadMapUsers(userUid);
                    return;
                }
                // A known marker is opened 300 ms later, using the marker found now.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleMarkerClick(marker);
                    }
                }, 300L);
            }
        });

        // 处理删除多个好友
        viewModel.events.membersUpdateEvent.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> deleteUserUidList) {
                // For each removed uid, only the subscription and wake-up tasks of a matching
                // selection are stopped. The markers stay.
                for (int i = 0; i < deleteUserUidList.size(); i++) {
                    if (selectedMarker != null && TextUtils.equals(selectedMarker.getTitle(), deleteUserUidList.get(i))) {
                        MQTTService.unsubscribe("/user/board/" + selectedMarker.getTitle(), true);
                        if (userInfoTask != null) {
                            UiUtils.removeCallbacks(userInfoTask);
                            userInfoTask = null;
                        }

                        if (refreshTask != null) {
                            UiUtils.removeCallbacks(refreshTask);
                            refreshTask = null;
                        }
                    }
                }
            }
        });

        //更新VIP
        viewModel.events.refreshVipEvent.observe(this,aVoid -> {
            updateVipIcon();
        });

        //更新定位权限状态
        viewModel.events.posAclEvent.observe(this, posAcl -> {
            // The new pos_acl is saved on the cached user and stored in the DAO when one exists.
            UserEntity userEntity = LoginHelper.getCurrentUser();
            if (userEntity != null) {
                userEntity.setPos_acl(posAcl);
                if (ZaiApp.getInstance().getDaoSession() != null) {
                    ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                }
            }
            // Fires refreshVipEvent so updateVipIcon redraws the banner with the new value.
            viewModel.events.refreshVipEvent.call();
        });
        //弹出会员管理
        viewModel.events.memberManageEvent.observe(this,aVoid -> {
            MemberManagementActivity.start(hostActivity);
        });

        //弹出评分弹窗
        viewModel.events.scoreEvent.observe(this,aVoid -> {

            // Only a showing score dialog is dismissed before a new one is made.
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
            stopAutoSize();
            guideDialog =  new ScoreDialog(hostActivity, hostActivity);
            guideDialog.show();
            restartAutoSize();
        });

        //显示邀请码
        viewModel.events.qrCodeEvent.observe(this, new Observer<EncodeQRCodeEntity>() {
            @Override
            public void onChanged(EncodeQRCodeEntity encodeQRCodeData) {
                UserEntity user = LoginHelper.getCurrentUser();
                if (user != null) {
                    // Shows how many invites are left out of a fixed 5. For example, 2 invited
                    // users show 3.
                    mBinding.addFriendDialogBgLayout.inviteDay.setText(UiUtils.formatString(R.string.invite_day,String.valueOf(5-user.getInviteUsers().size())));
                }
                if (encodeQRCodeData != null) {
                    mBinding.addFriendDialogBgLayout.inviteCode.setText(encodeQRCodeData.getKey());
                }
            }
        });

        //定位提醒
        viewModel.events.locationReminderEvent.observe(this,new Observer<Void>(){
            @Override
            public void onChanged(Void aVoid){
                LocationReminderActivity.start(hostActivity);
            }
        });

        //监听升级
        viewModel.events.upgradeEvent.observe(this, new Observer<UpdateEntity.UpgradeBean>() {
            @Override
            public void onChanged(UpdateEntity.UpgradeBean data) {
                // A null upgrade bean means no update dialog.
                if (data == null) return;
                showUpgradeDialog(data);
            }
        });

        viewModel.events.deviceEvent.observe(this, new Observer<DeviceEntity>() {
            @Override
            public void onChanged(DeviceEntity entity) {
                // Only a non-null device payload is stored, and only when both users are known is
                // the card updated.
                if (entity == null) return;
                deviceEntity = entity;
                MapUserEntity user = mBinding.mapUserDetailLayout.getUser();
                UserEntity userEntity = LoginHelper.getCurrentUser();
                if (userEntity != null && user != null) {
                    // VIP sees network and phone model lines. Non-VIP sees the placeholder layout
                    // with both lines hidden.
                    if (userEntity.isVip()) {
                        mBinding.mapUserDetailLayout.phoneModelNetLayout.setVisibility(View.GONE);
                        mBinding.mapUserDetailLayout.networkView.setVisibility(View.GONE);
                        mBinding.mapUserDetailLayout.phoneModelView.setVisibility(View.GONE);

                        String netStatus = user.getNet_status();
                        if (!TextUtils.isEmpty(netStatus)) {
                            mBinding.mapUserDetailLayout.networkView.setVisibility(View.VISIBLE);

                            // A status with a comma, "WIFI" or "Wi-Fi" is shown as Wi-Fi with the
                            // name from the second comma part and quotes stripped. For example,
                            // WIFI,"abc" shows abc, and a status without a comma shows Wi-Fi.
                            if (netStatus.contains(",") || netStatus.contains("WIFI") || netStatus.contains("Wi-Fi")) {
                                String[] strings = netStatus.split(",");
                                // When there is no second part, the generic label is used.
                                String wifiName = strings.length >= 2 ? strings[1] : "Wi-Fi";
                                wifiName = wifiName.replaceAll("\"", "");

                                Drawable drawable = ContextCompat.getDrawable(hostActivity, R.drawable.wifi);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mBinding.mapUserDetailLayout.networkView.setText(wifiName);
                                mBinding.mapUserDetailLayout.networkView.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                Drawable drawable = ContextCompat.getDrawable(hostActivity, R.drawable.cellular_network);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mBinding.mapUserDetailLayout.networkView.setText(netStatus);
                                mBinding.mapUserDetailLayout.networkView.setCompoundDrawables(drawable, null, null, null);
                            }
                        }

                        String phoneBrand = deviceEntity.getBrand();
                        if (!TextUtils.isEmpty(phoneBrand)) {
                            mBinding.mapUserDetailLayout.phoneModelView.setVisibility(View.VISIBLE);
                            mBinding.mapUserDetailLayout.phoneModelView.setText(phoneBrand);
                        }

                    } else {
                        // Non-VIP users get the placeholder layout instead of the details.
                        mBinding.mapUserDetailLayout.phoneModelNetLayout.setVisibility(View.VISIBLE);
                        mBinding.mapUserDetailLayout.networkView.setVisibility(View.GONE);
                        mBinding.mapUserDetailLayout.phoneModelView.setVisibility(View.GONE);
                    }

                    if (entity.getOs() == 1) {
                        mBinding.mapLocationFrame.setVisibility(View.GONE);
                    } else {
                        mBinding.mapLocationFrame.setVisibility(View.GONE);
                    }


                }
            }
        });

        viewModel.events.addFriendUidEvent.observe(this,uid -> {
            AddInviteFriendActivity.start(hostActivity,new Intent().putExtra("uid",uid).putExtra("from_main",true));
        });

        viewModel.events.permissionEvent.observe(this,aVoid -> {
            // Requests location permissions under code 5. The third entry is background location
            // where SdkVersionUtils.isQ() is true, and a repeat of fine location otherwise.
            checkAndRequestPermissions(5, true
                    ,"android.permission.ACCESS_FINE_LOCATION"
                    ,"android.permission.ACCESS_COARSE_LOCATION"
                    ,com.luck.picture.lib.tools.SdkVersionUtils.isQ() ? "android.permission.ACCESS_BACKGROUND_LOCATION" : "android.permission.ACCESS_FINE_LOCATION");
        });

        viewModel.events.buyMemberEvent.observe(this,aVoid -> {
            BuyMemberActivity.start(hostActivity);
        });

        viewModel.events.adDialogEvent.observe(this,aVoid -> {
            // When DateUtils.isInChina() is false, an information dialog is shown and the ad flow
            // stops.
            if(!DateUtils.isInChina()){
                new CustomDialog(hostActivity)
                        .setTitle(getString(R.string.out_china_not_ad_title))
                        .setMessage(getString(R.string.out_china_not_ad_content))
                        .setPositiveText(getString(R.string.got_it))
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
                return;
            }
            // Confirming the ad mode dialog loads an ad video.
            if(locationPermissionDialog!=null)locationPermissionDialog.dismiss();
            stopAutoSize();
            locationPermissionDialog = new OpenAdModeDialog(hostActivity);
            locationPermissionDialog.setListener(new OpenAdModeDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    viewModel.loadAdVideo();
                }
            });
            locationPermissionDialog.show();
            restartAutoSize();
        });

        viewModel.events.adVideoEvent.observe(this,entity -> {
            // Marks that an ad was viewed, so updateMemberUi shows the counter, and reloads the
            // user's counts.
            PrefsUtil.putBoolean("has_click_view_ad", Boolean.TRUE);
            viewModel.loadUserInfo(false);
        });

        viewModel.events.rewardAdEvent.observe(this,aVoid -> {
            UserEntity user = LoginHelper.getCurrentUser();
            if(user!=null){
                // At 10 or more views the user info is reloaded and no ad is shown. Below that a
                // reward ad loads.
                if(user.getView_num() >= 10){
                    viewModel.loadUserInfo(false);
                }else{
                    new AdLoader(hostActivity).loadAd("reward",null);
                }
            }
        });

        viewModel.events.adDelayEvent.observe(this,new Observer<Void>(){

            @Override
            public void onChanged(Void unused){
                // The loading dialog shows at once, and the user info reload runs 2000 ms later.
                showLoadingDialog();
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.loadUserInfo(false);
                    }
                },2000L);
            }

        });


        //刷新地图
        viewModel.events.applyMapTypeEvent.observe(this,new Observer<Void>(){
            @Override
            public void onChanged(Void unused){
                // Re-reads the style preference and reloads the map style.
                loadMapStyle();
            }
        });

        //收到表情
        viewModel.events.faceEvent.observe(this, new Observer<MqttFaceEntity>() {
            @Override
            public void onChanged(MqttFaceEntity mqttFaceEntity) {
                // Handles an incoming emoji push.
                if (mqttFaceEntity == null) return;
                // With the detail open, the emoji plays right away and is marked read. Otherwise
                // it is added to the sender marker's unread badge.
                if (ZaiApp.getInstance().isDialogShown()) {
                    String msg = mqttFaceEntity.getMsg();
                    String faceCode = "";
                    int repeatCount = 0;
                    if (!TextUtils.isEmpty(msg)) {
                        // The message is a comma list of "code$count" pairs, and the last valid
                        // pair wins. For example, "a$2,b$5" plays b five times.
                        String[] strings = msg.split(",");
                        if (strings.length > 0) {
                            repeatCount = 0;
                            for (int i = 0; i < strings.length; i++) {
                                String[] strings1 = strings[i].split("\\$");
                                Integer count = parseZaimojiCount(strings1);
                                if (count == null) continue;
                                repeatCount = count;
                                faceCode = strings1[0];
                            }
                        }
                    }
                    // With no valid pair the code stays empty and the count 0, and the call still
                    // goes through.
                    playZaimoji(faceCode, repeatCount);
                    viewModel.markFaceChatRead(mqttFaceEntity.getUid(), mqttFaceEntity.getSeqId());
                } else {
                    //处理未读数量
                    MapMarker deviceMarker = markersByUid.get(mqttFaceEntity.getUid());
                    // Without a marker for the sender, the push is dropped.
                    if (deviceMarker != null) {
                        TextView unreadCount = (TextView) deviceMarker.getView().findViewById(R.id.unread_zaimoji_count);
                        String msg = mqttFaceEntity.getMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            String currText = unreadCount.getText().toString().trim();
                            int result;
                            if (!TextUtils.isEmpty(currText)) {
                                // The badge text is read back as a number, with "99+" counted as
                                // 99 and an empty badge as 0.
                                if ("99+".equalsIgnoreCase(currText)) {
                                    result = 99;
                                } else {
                                    result = Integer.parseInt(currText);
                                }
                            } else {
                                result = 0;
                            }
                            // Every valid pair's count is added. For example, a badge of "3" and
                            // "a$2,b$5" makes 10.
                            String[] strings = msg.split(",");
                            if (strings.length > 0) {
                                for (int j = 0; j < strings.length; j++) {
                                    Integer count = parseZaimojiCount(strings[j].split("\\$"));
                                    if (count != null) {
                                        result += count;
                                    }
                                }
                            }
                            // Totals above 99 show "99+". A total of 0 or less hides the badge.
                            if (result > 0) {
                                String content = result <= 99 ? String.valueOf(result) : "99+";
                                unreadCount.setVisibility(View.VISIBLE);
                                unreadCount.setText(content);
                            } else {
                                unreadCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        //未读表情列表
        viewModel.events.faceChatsEvent.observe(this, new Observer<List<FaceChatsListEntity.FaceChatsBean>>() {
            @Override
            public void onChanged(List<FaceChatsListEntity.FaceChatsBean> faceChatsBeans) {
                // Plays each stored unread emoji, marks it read and clears the sender's badge.
                for (FaceChatsListEntity.FaceChatsBean bean : faceChatsBeans) {
                    String msg = bean.getMsg();
                    String faceCode = "";
                    int repeatCount = 0;
                    if (!TextUtils.isEmpty(msg)) {
                        String[] strings = msg.split(",");
                        if (strings.length > 0) {
                            repeatCount = 0;
                            for (int i = 0; i < strings.length; i++) {
                                String[] strings1 = strings[i].split("\\$");
                                Integer count = parseZaimojiCount(strings1);
                                if (count == null) continue;
                                repeatCount = count;
                                faceCode = strings1[0];
                            }
                        }
                    }
                    playZaimoji(faceCode, repeatCount);
                    // Marks each chat read with its sender and sequence id after playing it.
                    viewModel.markFaceChatRead(bean.getFrom_uid(), bean.getSeqId());
                    MapMarker deviceMarker = markersByUid.get(bean.getFrom_uid());
                    if (deviceMarker != null) {
                        TextView unreadCount = (TextView) deviceMarker.getView().findViewById(R.id.unread_zaimoji_count);
                        unreadCount.setText("0");
                        unreadCount.setVisibility(View.GONE);
                    }
                    // With the detail closed, only the first chat plays and the loop stops.
                    if (!ZaiApp.getInstance().isDialogShown()) {
                        break;
                    }
                }
            }
        });

        //显示未读数
        viewModel.events.unreadCountsEvent.observe(this, new Observer<HashMap<String, Integer>>() {
            @Override
            public void onChanged(HashMap<String, Integer> stringIntegerHashMap) {
                // Applies server unread counts to every user marker. The own marker is not in
                // userMarkers and gets none.
                if (userMarkers == null || userMarkers.size() == 0) return;
                for (MapMarker marker : userMarkers) {
                    TextView unreadCount = (TextView) marker.getView().findViewById(R.id.unread_zaimoji_count);
                    // A null or empty map leaves every badge as it was.
                    if (stringIntegerHashMap != null && stringIntegerHashMap.size() > 0) {
                        Integer num = stringIntegerHashMap.get(marker.getTitle());
                        // A uid missing from the map, or a count of zero or less, hides its badge.
                        if (num == null) {
                            unreadCount.setVisibility(View.GONE);
                            continue;
                        }
                        if (num.intValue() > 0) {
                            String content = String.valueOf(num);
                            // Counts above 99 show as "99+".
                            if (num.intValue() > 99) {
                                content = "99+";
                            }
                            unreadCount.setVisibility(View.VISIBLE);
                            unreadCount.setText(content);
                            continue;
                        }
                        unreadCount.setVisibility(View.GONE);
                    }
                }
            }
        });

        viewModel.events.memberCheckEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Users with no regular, assigned or temporary membership go to purchase, and the
                // rest to member management. VIP alone counts as no membership here.
                UserEntity user = LoginHelper.getCurrentUser();
                if (user == null) return;
                if (!user.getIs_regular_member() && !user.getIs_assign_member() && !user.getIs_temp_member()) {
                    BuyMemberActivity.start(hostActivity);
                } else {
                    MemberManagementActivity.start(hostActivity);
                }
            }
        });
    }

    /**
     * 定期检查位置请求是否超时
     */
    private void startStaleCheck() {
        // One stale timer at a time. The old one is cancelled before the replacement is scheduled.
        if (updateTimeoutTimer != null) updateTimeoutTimer.cancel();
        updateTimeoutTimer = new Timer();
        // The TimerTask runs on the timer's own thread, once a second starting after 1 s.
        updateTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Fires once more than 15000 ms have passed since the last request. A request at t
                // = 0 is first caught by the tick at 16 s.
                if (System.currentTimeMillis() - lastUpdateTime > 15000) {
                    // The UI update is posted to the main thread, since the timer thread must not
                    // touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateLocationTimePill(null);
                        }
                    });
                    // Cancels only this task after it fires once. updateLocationTimePill then
                    // cancels the timer itself.
                    this.cancel();
                }
            }
        }, 1000, 1000);
    }

    private void startTempMemberCheck() {
        // Replaces any earlier expiry timer with a new one.
        if (tempMemberTimer != null) tempMemberTimer.cancel();
        tempMemberTimer = new Timer();
        tempMemberTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Reads the cached user each tick. A user who stops being temporary makes every
                // tick return without cancelling.
                UserEntity user = LoginHelper.getCurrentUser();
                if (user == null || !user.getIs_temp_member()) return;

                // The expiry time is stored in seconds and compared in milliseconds.
                long tmpExpireTime = user.getTemp_expired_time() * 1000L;
                if (System.currentTimeMillis() >= tmpExpireTime) {
                    // On expiry the selection is cleared and the user info reloaded on the main
                    // thread.
                    UiUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            resetSelection(null,false);
                            viewModel.loadUserInfo(false);
                        }
                    });

                    // Stops the checks once expiry has been handled.
                    this.cancel();
                }
            }
        }, 1000, 1000);
    }

    // 长按时连发表情
    private void startZaimojiRepeat() {
        // Runs a fly animation 250 ms after the press starts and then every 100 ms. The press,
        // long-press, tap, release or cancel handlers stop it.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick posts to the main thread, since it runs on the timer thread.
                UiUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        playZaimojiFlyAnimation();
                    }
                });
            }
        }, 250, 100);
    }
    /**
     * 上传网络状态
     */
    private void uploadNetStatus() {
        // A non-empty status is saved locally under net_status before the upload.
        String netStatus = NetworkUtil.getNetStatus();
        if(!TextUtils.isEmpty(netStatus)) {
            PrefsUtil.putString("net_status", netStatus);
        }
        // The status is uploaded on an io thread even when empty. Every result callback is empty.
        ApiClient.apiService.uploadNetStatus(netStatus)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onFailure(String msg) {

                    }
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onComplete() {

                    }
                    @Override
                    protected void onSuccess(BaseEntity entity) {

                    }
                });
    }

    /**
     * 绘制精度圆环
     */
    private void drawAccuracyCircle(double longitude, double latitude, float accuracy) {
        // Draws the accuracy circle on the annotation plugin. Without the plugin nothing is drawn.
        AnnotationPlugin annotationPlugin = (AnnotationPlugin) mBinding.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        if (annotationPlugin != null) {
            // The circle manager is created once and reused.
            if (circleAnnotationManager == null) {
                circleAnnotationManager = (CircleAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.CircleAnnotation, null);
            }

            // All circles are deleted first, so only the newest selection's circle stays on the
            // map.
            circleAnnotationManager.deleteAll();
            // The radius comes from MapHelper.getScaleBarLength for the accuracy. Fill and stroke
            // share one colour, with a 1 px stroke.
            circleOptions = new CircleAnnotationOptions()
                    .withPoint(Point.fromLngLat(longitude, latitude))
                    .withCircleRadius(MapHelper.getScaleBarLength(accuracy))
                    .withCircleColor(getResources().getColor(R.color.rx_4cBBB8C8))
                    .withCircleStrokeColor(getResources().getColor(R.color.rx_4cBBB8C8))
                    .withCircleStrokeWidth(1.0);

            circleAnnotationManager.create(circleOptions);
        }
    }

    /**
     * 清理精度圆环
     */
    private void clearCircleAnnotations() {
        // Deletes every accuracy circle, creating the manager on first use if needed.
        AnnotationPlugin annotationPlugin = (AnnotationPlugin) mBinding.mapView.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        if (annotationPlugin != null) {
            if (circleAnnotationManager == null) {
                circleAnnotationManager = (CircleAnnotationManager) annotationPlugin.createAnnotationManager(AnnotationType.CircleAnnotation, null);
            }

            circleAnnotationManager.deleteAll();
        }
    }

    //设置地图缩放级别和俯仰角
    private void setCameraZoomPitch(double zoomLvl, double pitch) {
        // Keeps the current centre and sets only zoom and pitch. The zoom controls pass pitch 0.
        cameraPlugin = (CameraAnimationsPlugin) mBinding.mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");

        if (cameraPlugin != null) {
            // The centre is read just before the change, so the map does not drift while zooming.
            Point center = mapboxMap.getCameraState().getCenter();

            CameraOptions cameraOptions = new CameraOptions.Builder()
                    .zoom(zoomLvl)
                    .pitch(pitch)
                    .center(center)
                    .build();

            mapboxMap.setCamera(cameraOptions);
        }
    }

    /**
     * Tells the base activity which layout to inflate for this screen.
     */
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main_mapbox;
    }

    public int getVariableId() {
        return 7;
    }

    @Override
    public void initViewObservable() {
        // Plugins and listeners are wired before the observers, so the map listeners exist when
        // the first events arrive.
        setupMapPlugins();
        setupZaimojiObservers();
        setupObservers();
        // Starts the location manager only if it is not already running.
        if (!LocationManager2.getInstance(this).started) {
            LocationManager2.getInstance(this).startLocation(false);
        }
        // Enables four receivers at runtime. DONT_KILL_APP keeps the process running while their
        // state changes.
        PackageManager packageManager = getPackageManager();
        packageManager.setComponentEnabledSetting(
                new ComponentName(this, "com.draririo.app.keeplive.BootCompletedReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );
        packageManager.setComponentEnabledSetting(
                new ComponentName(this, "com.draririo.app.keeplive.ScreenOnReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );
        packageManager.setComponentEnabledSetting(
                new ComponentName(this, "com.draririo.app.keeplive.DeviceIdleModeReceiver"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );

        ComponentName networkComponentName = new ComponentName(this, "com.draririo.app.base.NetworkChangeReceiver");
        packageManager.setComponentEnabledSetting(
                networkComponentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Copies the base class's binding into mBinding before anything else, because every method
        // here reads mBinding.
        mBinding = binding;
        // 初始化地图
        mapboxMap = mBinding.mapView.getMapboxMap();
        // Reads the style preference and loads the map style.
        loadMapStyle();

        // The logo stays on and the scale bar is turned off.
        LogoPlugin logoPlugin = (LogoPlugin) mBinding.mapView.getPlugin("MAPBOX_LOGO_PLUGIN_ID");
        if (logoPlugin != null) {
            logoPlugin.setEnabled(true);
        }

        ScaleBarPlugin scaleBarPlugin = (ScaleBarPlugin) mBinding.mapView.getPlugin("MAPBOX_SCALEBAR_PLUGIN_ID");
        if (scaleBarPlugin != null) {
            scaleBarPlugin.setEnabled(false);
        }

        // The detail title bar, home title bar and ad counter are pushed below the status bar.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.mapUserDetailTitleLayout.getLayoutParams();
        lp.topMargin = UiUtils.getStatusBarHeight();
        mBinding.mapUserDetailTitleLayout.setLayoutParams(lp);

        FrameLayout.LayoutParams homeTopBarParams = (FrameLayout.LayoutParams) mBinding.mapTitleLayout.getLayoutParams();
        homeTopBarParams.topMargin = UiUtils.getStatusBarHeight();
        mBinding.mapTitleLayout.setLayoutParams(homeTopBarParams);

        FrameLayout.LayoutParams topTitleLayoutParams = (FrameLayout.LayoutParams) mBinding.tvViewAdTimes.getLayoutParams();
        topTitleLayoutParams.topMargin = UiUtils.getStatusBarHeight()+UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        mBinding.tvViewAdTimes.setLayoutParams(topTitleLayoutParams);

        // Both sheets bind the same view model.
        mBinding.mapContactsLayout.setViewModel(viewModel);

        // 禁用列表的局部刷新动效，避免闪烁
        ((SimpleItemAnimator) mBinding.mapContactsLayout.recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        mBinding.mapUserDetailLayout.setViewModel(viewModel);

        // 处理外部Intent
        handleIntent(getIntent());

        // An unregistered user goes to the splash screen, and this activity finishes.
        if (!LoginHelper.isRegisteredUser()) {
            SplashActivity.start(hostActivity);
            ActivityStack.getInstance().finishActivity(hostActivity);
        }

        // Uploads the push token and schedules one keep-alive job to run 10 s after launch.
        ZaiApp.getInstance().uploadPushToken();

        // 启动后台工作
        OneTimeWorkRequest keepLiveWork = new OneTimeWorkRequest.Builder(KeepLiveWork.class)
                .setInitialDelay(10L, TimeUnit.SECONDS)
                .build();
        // Each initView enqueues another one-shot request.
        WorkManager.getInstance(this).enqueue(keepLiveWork);

        AlarmHelper.start(this);

        // The detail sheet starts invisible. showUserDetail shows it, and closeDetail hides it
        // again.
        mBinding.mapUserDetailLayout.frameRoot.setVisibility(View.INVISIBLE);

        // Uploads the network status once at startup.
        uploadNetStatus();

        // The permission explanation is shown once. The flag is set as soon as it appears.
        if (!LoginHelper.hasHowPermission()) {
            stopAutoSize();
            new PermissionRequestDialog(hostActivity, hostActivity).show();
            restartAutoSize();
            LoginHelper.setHasHowPermission(true);
        }
    }

    public void initData() {
        // Loads contacts, user info and main data, records that the user has agreed, and
        // initialises the location manager.
        viewModel.loadRecentContacts();
        viewModel.loadUserInfo(false);
        viewModel.loadMainData();
        PrefsUtil.putBoolean("has_agree", Boolean.TRUE);
        LocationManager2.getInstance(this).init();
    }

    /**
     * Receives a location fix from any provider, converts it if needed and moves the own marker.
     * On startup it also runs the first fly-in.
     */
    public void onEventReceived(Object location) {
        // 保存最新位置
        lastLocation = location;
        double lat, lng;
        float accuracy;
        
        // A HWLocation or a platform Location is read directly. Anything else is cast to
        // AMapLocation, and a null fix reaches that branch and returns.
        if (location instanceof HWLocation) {
            HWLocation hwLocation = (HWLocation) location;
            if (hwLocation == null || hwLocation.getLatitude() == 0 || hwLocation.getLongitude() == 0) return;
            
            lat = hwLocation.getLatitude();
            lng = hwLocation.getLongitude();
            accuracy = hwLocation.getAccuracy();
        } else if (location instanceof Location) {
            Location gmsLocation = (Location) location;
            if (gmsLocation == null || gmsLocation.getLatitude() == 0 || gmsLocation.getLongitude() == 0) return;
            
            lat = gmsLocation.getLatitude();
            lng = gmsLocation.getLongitude();
            accuracy = gmsLocation.getAccuracy();
        } else {
            // A fix with a latitude or longitude of exactly 0 is ignored in every branch.
            AMapLocation aMapLocation = (AMapLocation) location;
            if (aMapLocation == null || aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) return;
            
            lat = aMapLocation.getLatitude();
            lng = aMapLocation.getLongitude();
            accuracy = aMapLocation.getAccuracy();
        }

        // When is_in_china is true, which is also the default, the fix goes through
        // gcj02ToWgs84Point.
        boolean isDomestic = PrefsUtil.getBooleanOrDefault("is_in_china",true);
        if(isDomestic){
            CoordTransform.LatLng2 newLatLng2 = CoordTransform.gcj02ToWgs84Point(new CoordTransform.LatLng2(lat,lng));
            lat = newLatLng2.lat;
            lng = newLatLng2.lng;
        }

        UserEntity entity = LoginHelper.getCurrentUser();
        if(entity == null) return;

        // The own marker exists after the first accepted fix, so isFirstLaunch is true only for
        // that fix.
        MapMarker existsMarker = markersByUid.get(entity.getUid());
        boolean isFirstLaunch = existsMarker == null;

        // Moves the existing own marker, or creates it on the first fix.
        updateSelfMarker(new LatLng(lat,lng),accuracy,isFirstLaunch);

        // Every accepted fix runs the fly-in until it has finished once and set mapInitialized.
        if (!viewModel.mapInitialized.get()) moveToMyLocation(true);

    }

    public void onPermissionRefused(int requestCode) {

    }



    protected void onPermissionResult(int requestCode) {
        super.onPermissionResult(requestCode);
    }

    /**
     * Lets code outside this class ask whether a marker is selected.
     */
    protected boolean hasSelectedMarker() {
        return selectedMarker != null;
    }

    /**
     * After request 5 (location) completes, storage is requested under code 10.
     */
    protected void onStoragePermissionResult(int requestCode) {
        super.onStoragePermissionResult(requestCode);
        // On API 30 and later all-files access is requested. Below that, read and write storage
        // are requested.
        if (requestCode == 5) {
            if (Build.VERSION.SDK_INT >= 30) {
                checkAndRequestPermissions(10, true
                        ,"android.permission.MANAGE_EXTERNAL_STORAGE");
            } else {
                checkAndRequestPermissions(10, true
                        ,"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }


    //更新标记在地图上的位置
    private void updateMarkerAnnotation(MapMarker selectedMarker) {
        // Moves a marker's annotation to its user's stored coordinates. A null marker only fetches
        // the manager.
        if (viewAnnotationManager == null) viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();
        if (selectedMarker != null) {
            MapUserEntity user = (MapUserEntity) selectedMarker.getTag();
            if (user != null) {
                // These options set no offsetY, so the annotation sits directly on the point.
                viewAnnotationManager.updateViewAnnotation(
                    selectedMarker.getView(),
                    new ViewAnnotationOptions.Builder()
                            .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                            .allowOverlap(true)
                            .anchor(ViewAnnotationAnchor.BOTTOM)
                            .build());
            }
        }
    }

    //放大显示标记
    private void animateMarkerIn(MapMarker marker) {

        float scale = (float) (mapboxMap.getCameraState().getZoom() / 10.0);
        if (scale > 1.0f) scale = (float) (1.0 - (mapboxMap.getCameraState().getZoom() - 10.0) / 2.0 * 0.5);
        else if (scale < 1.0f) scale = 1.0f;
        if(selectedMarker!=null && selectedMarker.getTitle().equals(marker.getTitle())) {
            scale = 1.0f;
        }
        marker.getView().measure(0, 0);
        marker.getView().setPivotX(marker.getView().getMeasuredWidth() / 2);
        marker.getView().setPivotY(marker.getView().getMeasuredHeight());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(marker.getView(), "scaleX", 0f, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(marker.getView(), "scaleY", 0f, scale);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    //添加自己标记
    private void updateSelfMarker(LatLng latLng, float accuracy, boolean firstIn) {
        // Creates or moves the own marker.
        UserEntity entity = LoginHelper.getCurrentUser();
        if (entity == null) return;

        if(viewAnnotationManager == null) viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();

        // An existing own marker is only moved. Its accuracy and binding stay as they were.
        if (markersByUid.containsKey(entity.getUid())) {
            MapMarker userMarker = markersByUid.get(entity.getUid());
            viewAnnotationManager.updateViewAnnotation(
                    userMarker.getView(),
                    new ViewAnnotationOptions.Builder()
                            .geometry(Point.fromLngLat(latLng.longitude, latLng.latitude))
                            .allowOverlap(true)
                            .anchor(ViewAnnotationAnchor.BOTTOM)
                            .build());
            return;
        }

        // A new own marker gets the self layout anchored at its bottom.
        View markerView = viewAnnotationManager.addViewAnnotation(
                R.layout.self_marker_view,
                new ViewAnnotationOptions.Builder()
                        .geometry(Point.fromLngLat(latLng.longitude, latLng.latitude))
                        .allowOverlap(true)
                        .anchor(ViewAnnotationAnchor.BOTTOM)
                        .build());

        // Type 1 and the self flag make a tap on it zoom instead of opening details. The accuracy
        // goes into the rotation field.
        MapMarker newMarker = new MapMarker().setTitle(entity.getUid())
                .setView(markerView)
                .setAnchorRatio(1.0)
                .setSelf(true)
                .setRotation(accuracy)
                .setType(1)
                .setPosition(latLng,false,0);


        SelfMarkerViewBinding binding = DataBindingUtil.bind(markerView);
        if (binding != null) {
            binding.setUser(LoginHelper.getCurrentUser());
        }

        // The own marker is stored only in markersByUid, not in userMarkers.
        markersByUid.put(entity.getUid(), newMarker);
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMarkerClick(newMarker);
            }
        });
    }

    /**
     * 添加用户标记
     */
    private void addUserMarker(MapUserEntity user) {
        // Adds a marker for another user or device, or moves it if one exists.
        if (viewAnnotationManager == null)
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();

        int offset = 0;
        // While the detail is open, new or moved markers get a -15 dp offset.
        if(ZaiApp.getInstance().isDialogShown()) offset = UiUtils.dp2px(-15);

        // An existing marker is only moved. Its tag and binding are refreshed elsewhere.
        if (markersByUid.containsKey(user.getUid())) {
            MapMarker userMarker = markersByUid.get(user.getUid());
            viewAnnotationManager.updateViewAnnotation(
                    userMarker.getView(),
                    new ViewAnnotationOptions.Builder()
                            .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                            .allowOverlap(true)
                            .offsetY(offset)
                            .anchor(ViewAnnotationAnchor.BOTTOM)
                            .build());
            return;
        }

        // 创建简化标记View
        View markerView = viewAnnotationManager.addViewAnnotation(
                R.layout.user_simple_marker_view,
                new ViewAnnotationOptions.Builder()
                        .geometry(Point.fromLngLat(user.getLng(), user.getLat()))
                        .allowOverlap(true)
                        .offsetY(offset)
                        .anchor(ViewAnnotationAnchor.BOTTOM)
                        .build());

        // Type 0 marks other users. The device flag, the accuracy in the rotation field and the
        // user as tag feed the click and detail paths.
        MapMarker newMarker = new MapMarker().setTitle(user.getUid())
                .setView(markerView)
                .setAnchorRatio(1.0)
                .setType(0)
                .setTag(user)
                .setRotation(user.getAccuracy())
                .setDevice(user.getIs_device() == 1)
                .setPosition(new LatLng(user.getLat(), user.getLng()), false, 0);

        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleMarkerClick(newMarker);
            }
        });

        // 绑定数据
        UserSimpleMarkerViewBinding binding = DataBindingUtil.bind(markerView);
        if (binding != null) {
            binding.setUserEntity(user);
        }

        // 保存标记
        userMarkers.add(newMarker);
        // The marker is stored in three places, which removeUserMarker clears together.
        markersByUid.put(user.getUid(), newMarker);
        mapUsersByUid.put(user.getUid(), user);
    }

    /**
     * 删除单个标记
     */
    private void removeUserMarker(String deleteUserUid) {
        if (viewAnnotationManager == null)
            viewAnnotationManager = mBinding.mapView.getViewAnnotationManager();

        // A marker's view, if any, leaves the map before the collections are cleared.
        MapMarker deleteMarker = markersByUid.get(deleteUserUid);
        if (deleteMarker != null) viewAnnotationManager.removeViewAnnotation(deleteMarker.getView());

        // The marker is found in the list by title, which is its uid, and removed by index.
        int existUserIndex = -1;

        for (int i = 0; i < userMarkers.size(); i++) {
            if (userMarkers.get(i).getTitle().equals(deleteUserUid)) {
                existUserIndex = i;
                break;
            }
        }


        if (existUserIndex >= 0) {
            userMarkers.remove(existUserIndex);
        }

        // Both maps drop the uid last, so later lookups miss it.
        mapUsersByUid.remove(deleteUserUid);
        markersByUid.remove(deleteUserUid);
    }

    /**
     * 检查GPS是否开启
     */
    private boolean isGpsEnabled() {
        // Reports whether the GPS provider is enabled.
        LocationManager locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 在区域内时转换坐标
     */
    private CoordTransform.LatLng2 convertCoordinate(double latitude, double longitude) {
        // Builds a point from the raw coordinates.
        CoordTransform.LatLng2 target = new CoordTransform.LatLng2(latitude, longitude);
        // Converts only inside the GeoFence2 area. Outside it the raw point is returned.
        return GeoFence2.getInstance().contains(latitude, longitude) ? CoordTransform.gcj02ToWgs84Point(target) : target;
    }

    /**
     * 安装APK
     */
    public void installApk(File file) {
        // Starts the installer for a downloaded package.
        try {
            Intent install = new Intent();
            install.setAction(Intent.ACTION_VIEW);
            install.addCategory(Intent.CATEGORY_DEFAULT);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider". Any failure is logged, and nothing opens.
            Uri destinationUri = FileProvider.getUriForFile(
                    hostActivity,
                    hostActivity.getPackageName() + ".fileprovider",
                    file
            );
            install.setDataAndType( destinationUri, "application/vnd.android.package-archive");
            startActivity(install);
        } catch (Exception e) {
            Log.e(TAG, "installApk", e);
        }
    }

    /**
     * 清理资源
     */
    @Override
    public void onDestroy() {
        // On destroy, audio is released, listeners removed, timers cancelled, handler tasks
        // removed and the stored dialogs dismissed.
        super.onDestroy();
        AudioPlayer2.release();
        // 移除地图监听器
        if (gesturesPlugin != null) {
            // Removes the same listener objects that were added in setupMapPlugins.
            gesturesPlugin.removeOnMoveListener(moveListener);
            gesturesPlugin.removeOnMapClickListener(mapClickListener);
        }
        // 取消任务
        if (bounceTask != null) {
            UiUtils.removeCallbacks(bounceTask);
            bounceTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (updateTimeoutTimer != null) {
            updateTimeoutTimer.cancel();
            updateTimeoutTimer = null;
        }
        if (tempMemberTimer != null) {
            tempMemberTimer.cancel();
            tempMemberTimer = null;
        }

        if (userInfoTask != null) {
            UiUtils.removeCallbacks(userInfoTask);
            userInfoTask = null;
        }

        if (refreshTask != null) {
            UiUtils.removeCallbacks(refreshTask);
            refreshTask = null;
        }

        if (offlineChecker != null) {
            UiUtils.removeCallbacks(offlineChecker);
            offlineChecker = null;
        }

        if (locationRequestTask != null) {
            UiUtils.removeCallbacks(locationRequestTask);
            locationRequestTask = null;
        }

        // The last three dialog fields (no notification, low precision, no update) are not
        // dismissed here.
        if (gpsDialog != null) gpsDialog.dismiss();
        if (permissionDialog != null) permissionDialog.dismiss();
        if (posAclDialog != null) posAclDialog.dismiss();
        if (myAddressDialog != null) myAddressDialog.dismiss();
        if (notificationDialog != null) notificationDialog.dismiss();
        if (upgradeDialog != null) upgradeDialog.dismiss();
        if (guideDialog != null) guideDialog.dismiss();
        if (locationPermissionDialog != null) locationPermissionDialog.dismiss();
    }

    /**
     * With the CLEAR_TOP and SINGLE_TOP flags from start, a relaunch arrives here and is handled
     * the same way as the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        // Tells the messaging SDK that no conversation is on screen while this activity is paused.
        super.onPause();
        // 去除会话
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * Every resume re-checks location permissions and then updates the UI.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Background location is required only when SdkVersionUtils.isQ() returns true.
        if(ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && (!com.luck.picture.lib.tools.SdkVersionUtils.isQ() || ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED)){
            // With all permissions, the no-location overlay hides and the member banner and GPS
            // check run.
            mBinding.noLocationView.setVisibility(View.GONE);
            updateMemberUi();
            checkLocationService();

            // The notification prompt shows at most once every 300000 ms (5 minutes) across
            // launches, because the time is saved in preferences.
            long lastShowNotifyDialogTime = PrefsUtil.getLong("last_show_notify_dialog_time");
            if (System.currentTimeMillis() - lastShowNotifyDialogTime >= 300000L) {
                checkNotificationPermission();
                PrefsUtil.putLong("last_show_notify_dialog_time",System.currentTimeMillis());
            }
            viewModel.reportNotificationEnabled(NetworkStateUtil.areNotificationsEnabled(hostActivity) ? 1 : 0);
            // Returning from the track screen with the detail still open and a selection restarts
            // location requests for that user.
            if(returnFromTrack) {
                returnFromTrack = false;
                if(ZaiApp.getInstance().isDialogShown()){
                    if(selectedMarker!=null){
                        UiUtils.post(locationRequestTask = new LocationRequestTask(selectedMarker.getTitle()));
                    }
                }
            }
            // The early return keeps the no-location overlay hidden.
            return;
        }
        mBinding.noLocationView.setVisibility(View.VISIBLE);
    }

    //关闭详情，回到地图
    protected void closeDetail() {
        // Closing the detail clears the selection with animation, marks the detail closed and
        // hides it.
        resetSelection(null,true);
        ZaiApp.getInstance().setDialogShown(false);
        mBinding.mapUserDetailLayout.frameRoot.setVisibility(View.INVISIBLE);
        // Cancels the repeat, stale and temporary-member timers.
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        if(updateTimeoutTimer != null) {
            updateTimeoutTimer.cancel();
            updateTimeoutTimer = null;
        }

        if(tempMemberTimer != null) {
            tempMemberTimer.cancel();
            tempMemberTimer = null;
        }
    }
    // 入口
    public static void start(Context context) {
        // Starts the screen without extras.
        start(context, null);
    }

    private void reserved() {

    }

    @Override
    public void initParam() {
    }

    // 入口
    public static void start(Context context, Intent extras) {
        // Builds the intent to this activity and adds any extras.
        Intent intent = new Intent();
        intent.setClass(context, MainMapboxActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance through onNewIntent. NEW_TASK allows
        // starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
