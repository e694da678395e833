/*
 * Shows a map screen: it initializes a map view, forwards the activity lifecycle events to it and
 * stores the map once it is ready. On each resume it checks location permissions and either shows
 * a no-location overlay or refreshes the membership banner and prompts for GPS and notification
 * settings. Launch intents and re-delivered intents both go through handleIntentExtras, which
 * opens a chat screen for a tapped IM notification and hands a stored deep-link string to the view
 * model, then removes it. onDestroy runs the base class first, then tears down the map, the audio
 * player, posted tasks, timers and the dialog fields.
 */
package com.draririo.app.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityMainHuaweiMapBinding;
import com.draririo.app.entity.app.DeviceEntity;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.SplashActivity;
import com.draririo.app.ui.chat.activity.ChatMsgActivity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.dialog.LowPrecisionDialog;
import com.draririo.app.ui.main.dialog.MapPermissionDismissDialog;
import com.draririo.app.ui.main.dialog.NavigationDialog;
import com.draririo.app.ui.main.dialog.NoNotificationDialog;
import com.draririo.app.ui.main.dialog.NoUpdateDialog;
import com.draririo.app.ui.main.dialog.NotifyPermissionDialog;
import com.draririo.app.ui.main.dialog.PartnerOfflineDialog;
import com.draririo.app.ui.main.dialog.ScoreDialog;
import com.draririo.app.ui.main.dialog.UpdateDialog;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.util.AudioPlayer2;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.NetworkStateUtil;
import com.draririo.app.util.PrefUtil;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.main.huawei.MainHuaweiViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in initView delivers the map to
 * onMapReady.
 */
public class MainHuaweiMapActivity extends BaseActivity<ActivityMainHuaweiMapBinding, MainHuaweiViewModel> implements OnMapReadyCallback {

    public static final String TAG = "MainHuaweiMapActivity";
    private MapView mapView;
    private HuaweiMap huaweiMap;
    private DeviceEntity deviceEntity;

    public static void start(Context context) {
        start(context,null);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainHuaweiMapActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task has the activities above
        // it cleared and gets the intent through onNewIntent instead of being recreated, which is
        // why onNewIntent also calls handleIntentExtras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK lets this activity be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main_huawei_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化地图
        MapsInitializer.initialize(this);
        mapView = binding.mapView;
        // The map view's saved state lives in a nested bundle under the key "huawei_map", written
        // by onSaveInstanceState. Both places must use the same key, and on a fresh start the map
        // view gets null.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("huawei_map");
        }
        // onCreate must reach the map view before getMapAsync and the later lifecycle calls. The
        // map arrives asynchronously in onMapReady, so huaweiMap stays null until then.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);

        // Each title layout is pushed down by the status bar height, matching the transparent bar
        // requested by isTransparentBar; the third layout also adds the top_title_margin_top_size
        // dimension.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.mapUserDetailTitleLayout.getLayoutParams();
        layoutParams.topMargin = AppContext.getStatusBarHeight();
        binding.mapUserDetailTitleLayout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.mapTitleLayout.getLayoutParams();
        layoutParams2.topMargin = AppContext.getStatusBarHeight();
        binding.mapTitleLayout.setLayoutParams(layoutParams2);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.mapNotVipAndOfflineTitle.getLayoutParams();
        layoutParams3.topMargin = AppContext.getStatusBarHeight()+AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.mapNotVipAndOfflineTitle.setLayoutParams(layoutParams3);

        /*布局数据*/
        binding.mapContactsLayout.setViewModel(viewModel);
        ((SimpleItemAnimator) binding.mapContactsLayout.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.mapUserDetailLayout.setViewModel(viewModel);
        // Extras are handled first. Then, for a user who is not registered, the splash screen is
        // started and this activity is finished through ActivityStack.
        handleIntentExtras(getIntent());
        if (!LoginHelper.isRegisteredUser()) {
            SplashActivity.start(hostActivity);
            // 再关闭自己
            ActivityStack.getInstance().finishActivity(hostActivity);
        }
        // The push token upload runs on every initView, whether or not the user was just
        // redirected to the splash screen.
        ZaiApp.getInstance().uploadPushToken();
    }

    protected boolean isTransparentBar() {
        return true;
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        // Only stores the reference; the field is null until this callback fires.
        this.huaweiMap = huaweiMap;
    }

    @Override
    public void initData() {

    }

    /**
     * Clears the app-wide dialog-shown flag and cancels both timers. The null checks and the
     * nulling let a repeated call, or a later onDestroy, skip timers that are already gone.
     */
    protected void onExitPage() {
        ZaiApp.getInstance().setDialogShown(false);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public int getTitleBarType() {
        return 7;
    }

    public void onRefresh() {

    }

    @Override
    public void initViewObservable() {

    }

    // ===================== 生命周期方法 =====================

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        AudioPlayer2.release();
        // Each task is removed from AppContext's callbacks and nulled, so it cannot fire after the
        // screen is gone and a second teardown skips it.
        if (locationObserver != null) {
            AppContext.removeCallbacks(locationObserver);
            locationObserver = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (networkObserver != null) {
            AppContext.removeCallbacks(networkObserver);
            networkObserver = null;
        }
        if (messageObserver != null) {
            AppContext.removeCallbacks(messageObserver);
            messageObserver = null;
        }
        if (userObserver != null) {
            AppContext.removeCallbacks(userObserver);
            userObserver = null;
        }
        // 关闭对话框
        if (gpsDialog != null) {
            // Any dialog that is still showing is dismissed so its window is not left attached to
            // a destroyed activity.
            gpsDialog.dismiss();
        }
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        if (extraDialog != null) {
            extraDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
        if (memberDialog != null) {
            memberDialog.dismiss();
        }
        if (vipAssignDialog != null) {
            vipAssignDialog.dismiss();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The map view gets the low-memory signal like every other lifecycle event forwarded in
        // this class.
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses a "huawei_map" bundle already present in outState or adds a new one, then lets
        // the map view write into it; initView reads the same key when the activity is recreated.
        Bundle mapViewBundle = outState.getBundle("huawei_map");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("huawei_map", mapViewBundle);
        }
        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when a start() call finds this activity already in the task, so notification and
        // deep-link extras are handled without recreating the screen.
        handleIntentExtras(intent);
    }

    @Override
    public void onPause() {
        // Besides pausing the map view, this clears the IM SDK's current chatting account, so no
        // session is registered as open while this screen is paused.
        super.onPause();
        mapView.onPause();
        // 标记当前没有聊天对象
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Fine and coarse location must both be granted.
        boolean hasPermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // 需要时再检查后台定位权限
        if (com.luck.picture.lib.tools.SdkVersionUtils.isQ()) {
            // On Android 10 (Q) and above, background location is also required, so granting only
            // foreground access still shows the no-location overlay.
            hasPermission = hasPermission && ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        // Without permission the overlay is shown and the method returns, which skips the
        // membership check, both prompts and the notification report.
        if (!hasPermission) {
            binding.noLocationView.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.noLocationView.setVisibility(View.GONE);
            // refreshVipState reads noLocationView's visibility, so it must run after the line
            // above has set it to GONE.
            refreshVipState();
            showGpsDialog();
            long last = PrefUtil.getLong("last_show_notify_dialog_time");
            // 1000 * 60 * 5 is 300000 ms. For example, if the stored time is T, a resume at T plus
            // 4 minutes skips the prompt and one at T plus 5 minutes checks again. The time is
            // stored even when showNotifyDialog finds notifications enabled and shows nothing.
            if (System.currentTimeMillis() - last >= 1000 * 60 * 5) {
                showNotifyDialog();
                PrefUtil.putLong("last_show_notify_dialog_time", System.currentTimeMillis());
            }
            boolean isNotificationEnabled = NetworkStateUtil.isNotificationEnabled(hostActivity);
            // The notification state is sent to the view model as 1 or 0 on every resume that has
            // location permission.
            viewModel.reportNotificationEnabled(isNotificationEnabled ? 1 : 0);
        }

    }

    /**
     * The banner is updated only while the location overlay is hidden, and it shows when the user
     * is not VIP, not a regular member and not an assigned member. A logged-out user leaves both
     * the banner and the one-time dialog untouched.
     */
    private void refreshVipState() {
        UserEntity loginUser = LoginHelper.getCurrentUser();
        if (binding.noLocationView.getVisibility() == View.GONE && loginUser != null) {
            if (!loginUser.isVip() && !loginUser.getIs_regular_member() && !loginUser.getIs_assign_member()) {
                binding.noMemberRightsView.setVisibility(View.VISIBLE);
            } else {
                binding.noMemberRightsView.setVisibility(View.GONE);
            }
        }

        if (loginUser != null) {
            // The assign-member dialog appears only for a VIP user on version name "2.0.0" who has
            // not seen it yet. It is posted 500 ms later, and the flag is written after it shows,
            // so later resumes skip it.
            boolean noMemberAssignDialogShown = PrefUtil.getBoolean("has_show_vip_assign_dialog");
            String versionName = BatteryUtils.getVersionName();
            if (!noMemberAssignDialogShown && "2.0.0".equals(versionName) && loginUser.isVip()) {
                // 延迟显示
                AppContext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAssignMemberDialog();
                        PrefUtil.putBoolean("has_show_vip_assign_dialog", true);
                    }
                }, 500);
            }
        }

    }

    private long lastTime;//上次时间

    /**
     * Any earlier GPS dialog is dismissed first so repeated resumes do not stack copies; a new one
     * is built only while the GPS provider is off.
     */
    private void showGpsDialog() {
        if (gpsDialog != null) {
            gpsDialog.dismiss();
        }
        // 如果GPS没开，显示对话框引导去设置
        if (!isGpsEnabled()) {
            stopAutoSize();
            gpsDialog = new CustomDialog(hostActivity)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.open_gps_title))
                    .setPositiveText(getString(R.string.setting))
                    .setListener(new CustomDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            // Opens the system location settings; on return, onResume runs again
                            // and rebuilds or skips this dialog according to the new GPS state.
                            Intent it = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(it);
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {

                        }
                    });
            gpsDialog.show();
            restartAutoSize();
        }
    }

    /**
     * 弹通知栏权限提示框
     */
    private void showNotifyDialog() {
        // Follows the same pattern as the GPS dialog: the old instance is dismissed, and a new one
        // appears only while notifications are disabled for this app.
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
        if (!NetworkStateUtil.isNotificationEnabled(hostActivity)) {
            stopAutoSize();
            notifyDialog = new NotifyPermissionDialog(hostActivity)
                    .setListener(new NotifyPermissionDialog.PermissionListener() {
                        @Override
                        public void onOpenSettings(Dialog dialog) {
                            dialog.dismiss();
                            // 去开启通知栏权限
                            try {
                                // The per-app notification settings screen is tried first. If
                                // starting it throws, the fallback opens this package's app
                                // details page through a package: URI.
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //直接跳转到应用通知设置的代码：
                                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                startActivity(localIntent);
                            } catch (Exception e) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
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
     * Only the first IM message in the notification payload decides where to go. A P2P session
     * with a non-friend opens ChatIsNotFirendActivity with the account; friends and all other
     * session types open ChatMsgActivity with the session id and a p2p flag. A null intent, a
     * missing extra or an empty list skips this part.
     */
    private void handleIntentExtras(Intent intent) {
        if (null != intent && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> imMessages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (null != imMessages && imMessages.size() > 0) {
                IMMessage message = imMessages.get(0);
                if (null != message) {
                    if (message.getSessionType() == SessionTypeEnum.P2P && !isFriend(message.getSessionId())) {
                        ChatIsNotFirendActivity.launch(hostActivity, new Intent().putExtra("account", message.getSessionId()));
                    } else {
                        ChatMsgActivity.start(hostActivity, new Intent().putExtra("sessionId", message.getSessionId()).putExtra("p2p", message.getSessionType() == SessionTypeEnum.P2P));
                    }
                }
            }
        }

        // A deep-link payload saved in preferences is passed to the view model and then removed,
        // so the next call, from onNewIntent or a new launch, does not process it again.
        if (!TextUtils.isEmpty(PrefUtil.getString("deep_link_data"))) {
            // 处理保存的深度链接数据
            viewModel.loadDecodeQRCode(PrefUtil.getString("deep_link_data"));
            PrefUtil.remove("deep_link_data");
        }
    }

    /**
     * The offline/non-VIP layout shows only when pos_acl is 1 and the user is not VIP. The icon is
     * icon_vip for a VIP user, icon_member for a regular or assigned member, and icon_vip_n
     * otherwise; the nested ternary groups as vip ? A : ((regular || assign) ? B : C).
     */
    private void updateVipIcon() {
        UserEntity loginUser = LoginHelper.getCurrentUser();
        if (loginUser != null) {
            if (loginUser.getPos_acl() == 1 && !loginUser.isVip()) {
                binding.mapNotVipAndOfflineLayout.setVisibility(View.VISIBLE);
            } else {
                binding.mapNotVipAndOfflineLayout.setVisibility(View.GONE);
            }
            binding.ivLeftIcon.setImageResource(loginUser.isVip() ? R.drawable.icon_vip : loginUser.getIs_regular_member() || loginUser.getIs_assign_member() ? R.drawable.icon_member : R.drawable.icon_vip_n);

            if (!loginUser.isVip() && !vipTipShown) {
                vipTipShown = true;
            }
            if (!loginUser.isVip()) {
                // For a non-VIP user, the sign-in prompt date is recorded at most once per
                // instance, and only if the stored date is empty or differs (ignoring case) from
                // today's string; for example, a stored date from yesterday is replaced by
                // today's.
                String showTodaySignInPrompt = PrefUtil.getString("show_sign_everyday_date");
                if (!signTipShown && (TextUtils.isEmpty(showTodaySignInPrompt) || !showTodaySignInPrompt.equalsIgnoreCase(DateUtils.getTodayString()))) {
                    signTipShown = true;
                    PrefUtil.putString("show_sign_everyday_date", DateUtils.getTodayString());
                }
            }

        } else {
            // With no logged-in user, the layout is hidden and the default icon is set.
            binding.mapNotVipAndOfflineLayout.setVisibility(View.GONE);
            binding.ivLeftIcon.setImageResource(R.drawable.icon_vip_n);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    private int retryCount = 0;
    private int sessionCount = 0;
    private HashMap<String, MapUserEntity> mapUsers = new HashMap<>();
    private boolean vipTipShown = false;
    private boolean signTipShown = false;

    private CustomDialog gpsDialog;               // GPS 开启提示对话框
    private MapPermissionDismissDialog pendingDialog;
    private PartnerOfflineDialog extraDialog;
    private NavigationDialog permissionDialog;
    private NotifyPermissionDialog notifyDialog; // 通知权限引导弹窗
    private UpdateDialog memberDialog;
    private ScoreDialog vipAssignDialog;
    private NoUpdateDialog signDialog;
    private LowPrecisionDialog tipDialog;
    private NoNotificationDialog hintDialog;
    private Object mapLock;
    private float mapZoom;
    private long lastRefreshTime;
    private static final int STATUS_ON = 1;
    private static final int STATUS_OFF = 0;

    private static final int MODE_ON = 1;
    private static final int MODE_OFF = 0;

    /**
     * These getters give other classes the current dialog instances; each may be null.
     */
    public ScoreDialog getVipAssignDialog() {
        return vipAssignDialog;
    }

    public CustomDialog getGpsDialog() {
        return gpsDialog;
    }

    public NavigationDialog getPermissionDialog() {
        return permissionDialog;
    }

    public NotifyPermissionDialog getNotifyDialog() {
        return notifyDialog;
    }

    public PartnerOfflineDialog getExtraDialog() {
        return extraDialog;
    }

    public UpdateDialog getMemberDialog() {
        return memberDialog;
    }

    private MainActivity.PulseAnimTask locationObserver;
    private MainActivity.WaitForInfoTask networkObserver;
    private MainActivity.RetryTask messageObserver;
    private MainActivity.RefreshAddressTask userObserver;
    private Timer refreshTimer;
    private Timer pollTimer;

    /**
     * Only the GPS provider counts, so this returns false even when network-based location is
     * enabled.
     */
    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public MapPermissionDismissDialog getPendingDialog() {
        return pendingDialog;
    }


    /**
     * This dialog is not kept in a field. The positive button opens member management, and both
     * buttons close it.
     */
    private void showAssignMemberDialog() {
        new CustomDialog(hostActivity)
                .setTitle(getString(R.string.assign_normal_member))
                .setMessage(getString(R.string.vip_assign_tip_content))
                .setNegativeText(AppContext.getString(R.string.ok))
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
                }).show();
    }

    /**
     * Delegates to the IM SDK's friend service; handleIntentExtras uses it to send P2P
     * notifications from non-friends to a separate screen.
     */
    private boolean isFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }


    @Override
    public void initParam() {
    }

    @Override
    public int getVariableId() {
        return 7;
    }
}
