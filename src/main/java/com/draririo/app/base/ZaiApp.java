/*
 * Application object that starts app-wide services in the main process and tracks whether the app
 * is in the foreground. It counts started activities, and the first start after the app goes to
 * the background calls updateAppState(false). That call uploads the push token, registers the IM
 * system-message observer, resumes MQTT if it was stopped and may start the rating-prompt poller.
 * Static state is shared by the static helpers: instance, nimInitialized, honorPushInitialized,
 * the greenDAO session and database, and the ObjectBox store. instance is assigned only in the
 * main process's onCreate, so every static helper that reads it depends on that call. Add-friend
 * requests reach FriendRequestActivity on two paths, the live observer and a delayed scan, and
 * both use the same filter and the same keyed queue.
 */
package com.draririo.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.PushControlService;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gyf.cactus.Cactus;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.aaid.HmsInstanceId;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.simple.spiderman.SpiderMan;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.draririo.app.entity.app.DaoMaster;
import com.draririo.app.entity.app.DaoSession;
import com.draririo.app.entity.app.LaunchEntity;
import com.draririo.app.entity.app.LocateEntity;
import com.draririo.app.entity.app.LocateEntity_;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.nim.NimSDKOptionConfig;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.task.KeyedTask;
import com.draririo.app.task.SyncTaskQueue;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.activity.FriendRequestActivity;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.NetworkUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.UiUtils;
import com.draririo.app.util.Logger;
import com.draririo.app.util.NetworkStateUtil;
import com.draririo.app.viewmodel.login.PushTokenUploader;

import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;

import io.objectbox.BoxStore;
import unnamed.ModelDefinitions;

/**
 * Also serves as the WorkManager configuration provider; see getWorkManagerConfiguration.
 */
public class ZaiApp extends MultiDexApplication implements androidx.work.Configuration.Provider {
    private static ZaiApp instance;
    private static final String TAG = "ZaiApp";
    private static DaoSession daoSession;
    private static SQLiteDatabase database;
    private static DbOpenHelper dbHelper;
    /**
     * Set true only after NIMClient.init returns without throwing, and checked before every NIM
     * observer call and every add-friend scan.
     */
    private static boolean nimInitialized = false;
    /**
     * Set by registerPushChannel on devices with Honor push support; uploadPushToken fetches a
     * Honor token only after this is true.
     */
    private static boolean honorPushInitialized = false;
    /**
     * Starts false, but updateAppState(true) in onCreate sets it to true, so the first
     * onActivityStarted takes the foreground path.
     */
    public boolean inBackground;
    /** Set once a push channel has been registered (see registerPushChannel). */
    public boolean pushAvailable;
    /**
     * Incremented on each start and decremented on each stop; zero means no activity is started.
     */
    private int startedActivityCount;
    /**
     * Belongs to the application, not to AdCheckTask, so a new task created by updateAppState
     * continues the count instead of restarting it.
     */
    public int waitCount = 0;
    /**
     * 120 * 10 = 1200; with one tick per second, the count runs from 0 to 1200 (1201 ticks, about
     * 20 minutes) before the checks begin.
     */
    public int maxWaitCount = 120 * 10;
    /**
     * 60 * 60 * 12 = 43200 seconds (12 hours), compared against the seconds elapsed since
     * first_use_timestamp.
     */
    public int firstUseThresholdSeconds = 60 * 60 * 12;
    private boolean dialogShown = false;

    /**
     * Self-reposting poller on UiUtils, one run every 1000 ms, that ends by posting
     * MessageEvent(9) once all of its conditions hold. Every other outcome reposts the task for
     * another second.
     */
    public class AdCheckTask implements Runnable {
        @Override
        public void run() {
            // Once waitCount passes maxWaitCount, each later run goes straight to the checks
            // below.
            if (waitCount <= maxWaitCount) {
                waitCount++;
                UiUtils.postDelayed(this, 1000);
            } else {
                long firstUseTimestamp = PrefsUtil.getLong("first_use_timestamp");
                long currentTime = System.currentTimeMillis() / 1000;
                // Both values are in seconds, e.g. first use 1,000,000 and now 1,050,000 gives
                // 50,000 > 43,200, so the prompt checks go on.
                if ((currentTime - firstUseTimestamp) > firstUseThresholdSeconds) {
                    boolean noAlert = PrefsUtil.getBoolean("click_to_score");
                    long nextTime = PrefsUtil.getLong("click_to_next_time");
                    // A nextTime of 0 or less means no earlier choice was stored; otherwise it
                    // must be more than 15 * 24 * 3600 = 1,296,000 seconds (15 days) old.
                    if (!noAlert && (nextTime <= 0 || (nextTime > 0 && ((System.currentTimeMillis()) / 1000 - nextTime) > 15 * 24 * 3600))) {
                        Activity activity = ActivityStack.getInstance().currentActivity();
                        if (activity != null && activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            // If any of these dialogs is showing on MainActivity, the prompt waits
                            // one more second and checks again.
                            if ((mainActivity.getGpsDialog() != null && mainActivity.getGpsDialog().isShowing())
                                    || (mainActivity.getNotifyDialog() != null && mainActivity.getNotifyDialog().isShowing())
                                    || (mainActivity.getPermissionDismissDialog() != null && mainActivity.getPermissionDismissDialog().isShowing())
                                    || (mainActivity.getPosAclDialog() != null && mainActivity.getPosAclDialog().isShowing())
                                    || (mainActivity.getNavigationDialog() != null && mainActivity.getNavigationDialog().isShowing())
                                    || (mainActivity.getUpgradeDialog() != null && mainActivity.getUpgradeDialog().isShowing())
                            ) {
                                UiUtils.postDelayed(this, 1000);
                            } else {
                                // No repost was made in this branch, so after the event is posted,
                                // removeCallbacks clears any queued copy and the polling chain
                                // ends.
                                EventBus.getDefault().post(new MessageEvent(9));
                                UiUtils.removeCallbacks(this);
                            }
                        } else {
                            if (activity != null && activity instanceof MainMapboxActivity) {
                                MainMapboxActivity mainActivity = (MainMapboxActivity) activity;
                                if ((mainActivity.getGpsDialog() != null && mainActivity.getGpsDialog().isShowing())
                                        || (mainActivity.getNotificationDialog() != null && mainActivity.getNotificationDialog().isShowing())
                                        || (mainActivity.getPermissionDialog() != null && mainActivity.getPermissionDialog().isShowing())
                                        || (mainActivity.getPosAclDialog() != null && mainActivity.getPosAclDialog().isShowing())
                                        || (mainActivity.getMyAddressDialog() != null && mainActivity.getMyAddressDialog().isShowing())
                                        || (mainActivity.getUpgradeDialog() != null && mainActivity.getUpgradeDialog().isShowing())
                                ) {
                                    UiUtils.postDelayed(this, 1000);
                                } else {
                                    EventBus.getDefault().post(new MessageEvent(9));
                                    UiUtils.removeCallbacks(this);
                                }
                            } else {
                                // If the top activity is neither main screen, or there is none,
                                // polling continues.
                                UiUtils.postDelayed(this, 1000);
                            }
                        }
                    } else {
                        UiUtils.postDelayed(this, 1000);
                    }
                } else {
                    UiUtils.postDelayed(this, 1000);
                }
            }
        }
    }
    private HttpProxyCacheServer proxyCacheServer;
    public AdCheckTask adCheckTask;
    /**
     * Static, so observeSystemMessages passes the same observer object for both registration and
     * removal.
     */
    static Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage systemMessage) {
            handleAddFriendMessage(systemMessage);
        }
    };
    /**
     * True after mqttConnectTask has stopped MQTT; the next foreground transition clears it and
     * calls resume.
     */
    private boolean mqttStopPending;
    /**
     * Posted when a main activity is destroyed. If it has not run by the next foreground
     * transition, updateAppState removes it and MQTT is never stopped.
     */
    private Runnable mqttConnectTask = new Runnable() {
        @Override
        public void run() {
            mqttStopPending = true;
            com.draririo.app.mqtt.MqttServiceManager.getInstance(ZaiApp.instance).stop();
        }
    };

    /**
     * Handles live system messages only while NIM is initialised and an account exists. It accepts
     * only unhandled (init status) add-friend verify requests, which is the same filter as the
     * delayed scan in updateAppState.
     */
    private static void handleAddFriendMessage(SystemMessage systemMessage) {
        if (nimInitialized && LoginHelper.hasAccount()) {
            AddFriendNotify attachObject = (AddFriendNotify) systemMessage.getAttachObject();
            if (systemMessage.getStatus() == SystemMessageStatus.init && attachObject != null && attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                NIMClient.getService(SystemMessageService.class).setSystemMessageRead(systemMessage.getMessageId());
                // The task is keyed by the sender's account, and the message is passed to
                // FriendRequestActivity as the systemMessage extra.
                SyncTaskQueue.getInstance().enqueue(new KeyedTask(systemMessage.getFromAccount()) {
                    @Override
                    public void execute() {
                        FriendRequestActivity.launch(ZaiApp.getInstance(), new Intent().putExtra("systemMessage", systemMessage));
                    }
                });
            }
        }
    }

    /**
     * Records the current registration state, so repeated calls with the same value do nothing.
     */
    private static boolean systemMessageObserved = false;

    private static void observeSystemMessages(boolean register) {
        // Example: two calls of observeSystemMessages(true) register once, because on the second
        // call register equals systemMessageObserved.
        if (nimInitialized && LoginHelper.hasAccount() && register != systemMessageObserved) {
            NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
            systemMessageObserved = register;
        }
    }

    /**
     * Registers an observer that only logs each online status change, and only once NIM is
     * initialised with an account.
     */
    private static void registerOnlineStatusObserver() {
        if (nimInitialized && LoginHelper.hasAccount()) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode statusCode) {
                    Log.e("registerOnlineStatus", statusCode + "");
                }
            }, true);
        }
    }

    /**
     * UiUtils is initialised first because the callbacks and tasks below post through it. The
     * ActivityStack kept here is what AdCheckTask and updateAppState read as the current activity.
     */
    private synchronized void registerActivityLifecycleCallbacks(@NonNull final ZaiApp app) {
        UiUtils.init(this);
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                ActivityStack.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // A start while inBackground is true is the return to the foreground, so it runs
                // the foreground branch of updateAppState.
                startedActivityCount++;
                if (inBackground) {
                    updateAppState(false);
                    // Resets the one-time upload flag only when the location manager has already
                    // started.
                    if (LocationManager2.getInstance(app).started) {
                        LocationManager2.getInstance(app).setOnceUpload(false);
                    }
                }
                // Consent gate: before has_agree is set, no network listener is registered and no
                // notifications are cleared. Huawei-family ROMs are skipped, Xiaomi clears MiPush
                // notifications, and all other ROMs clear cloud push notifications.
                if (PrefsUtil.getBoolean("has_agree")) {
                    NetworkStateUtil.register(activity.getApplication());
                    if (!RomUtil.isHuaweiFamily()) {
                        if (RomUtil.isXiaomi()) {
                            MiPushClient.clearNotification(activity.getApplication());
                        } else {
                            PushServiceFactory.getCloudPushService().clearNotifications();
                        }
                    }
                }
            }


            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // When the count falls back to zero, no activity is started and the app counts as
                // backgrounded.
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    onAllActivitiesStopped();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Closing either main screen schedules the MQTT stop on the main thread before the
                // activity leaves the stack.
                if (activity instanceof MainActivity || activity instanceof MainMapboxActivity) {
                    UiUtils.postToMainThread(mqttConnectTask);
                }
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * Backgrounding only stops the poller, sets the flag and drops the observer. It does not call
     * updateAppState, so the token upload and first-use stamp of the background branch do not run
     * here.
     */
    private void onAllActivitiesStopped() {
        if (adCheckTask != null) {
            UiUtils.removeCallbacks(adCheckTask);
        }
        inBackground = true;

        // The system message observer is dropped while in the background and registered again by
        // updateAppState on the next foreground. The delayed scan in updateAppState picks up
        // add-friend requests that arrived in the meantime.
        if (PrefsUtil.getBoolean("has_agree")) {
            observeSystemMessages(false);
        }
        // Runs whether or not consent was given.
        LocationManager2.getInstance(this).setOnceUpload(false);
    }

    /**
     * Shared by onCreate (background = true) and the first activity start after backgrounding
     * (background = false). With consent, both directions upload the push token and schedule the 1
     * s add-friend scan.
     */
    private void updateAppState(boolean background) {
        boolean hasAgree = PrefsUtil.getBoolean("has_agree");
        if (hasAgree) {
            uploadPushToken();
        }
        // Cleared on every state change in either direction.
        PrefsUtil.putBoolean("has_show_insert_ad", false);
        if (!background) {
            if (hasAgree) {
                observeSystemMessages(true);
            }
            // The pending stop is cancelled first; resume is called only when the stop had already
            // run and set mqttStopPending.
            UiUtils.removeCallbacks(mqttConnectTask);
            if (mqttStopPending) {
                mqttStopPending = false;
                com.draririo.app.mqtt.MqttServiceManager.getInstance(this).resume();
            }

            // The old poller is cancelled before a new one is created, so only one chain posts at
            // a time.
            if (adCheckTask != null) {
                UiUtils.removeCallbacks(adCheckTask);
            }
            // Stays false when there is no top activity; the main screens block the prompt while
            // their invite or guide dialog is showing, and any other activity allows it.
            boolean can_show_ad = false;
            Activity topActivity = ActivityStack.getInstance().currentActivity();
            if (topActivity != null) {
                if (topActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) topActivity;
                    if (mainActivity.getInviteDialog() == null || !mainActivity.getInviteDialog().isShowing()) {
                        can_show_ad = true;
                    }
                } else if (topActivity instanceof MainMapboxActivity) {
                    MainMapboxActivity mainMapboxActivity = (MainMapboxActivity) topActivity;
                    if (mainMapboxActivity.getGuideDialog() == null || !mainMapboxActivity.getGuideDialog().isShowing()) {
                        can_show_ad = true;
                    }
                } else {
                    can_show_ad = true;
                }
            }

            boolean noAlert = PrefsUtil.getBoolean("click_to_score");
            long nextTime = PrefsUtil.getLong("click_to_next_time");
            // Same 15-day rule as in AdCheckTask, checked again here before a new poller is
            // started.
            if (can_show_ad && !noAlert && (nextTime <= 0 || (nextTime > 0 && ((System.currentTimeMillis()) / 1000 - nextTime) > 15 * 24 * 3600))) {
                // The assignment keeps a reference so that later removeCallbacks calls can cancel
                // this task.
                UiUtils.postToMainThread(adCheckTask = new AdCheckTask());
            }

        } else {
            long firstUseTimestamp = PrefsUtil.getLong("first_use_timestamp");
            // Written only while the stored value is 0 or less, so the first background transition
            // sets the first-use time in seconds and later calls keep it.
            if (firstUseTimestamp <= 0) {
                PrefsUtil.putLong("first_use_timestamp", System.currentTimeMillis() / 1000);
            }
        }

        // Set after both branches; onActivityStarted reads it to detect the next foreground
        // transition.
        this.inBackground = background;
        if (hasAgree)
            UiUtils.postDelayed((new Runnable() {
                @Override
                public void run() {
                    if (ZaiApp.nimInitialized && LoginHelper.hasAccount()) {
                        List<SystemMessageType> systemMessageTypeList = new ArrayList<>();
                        systemMessageTypeList.add(SystemMessageType.AddFriend);
                        // Offset 0 and limit Integer.MAX_VALUE load every stored AddFriend
                        // message, which are then filtered the same way as in
                        // handleAddFriendMessage.
                        List<SystemMessage> systemMessages = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(systemMessageTypeList, 0, Integer.MAX_VALUE);
                        if (systemMessages != null && systemMessages.size() > 0) {
                            for (SystemMessage systemMessage : systemMessages) {
                                AddFriendNotify attachObject = (AddFriendNotify) systemMessage.getAttachObject();
                                if (systemMessage.getStatus() == SystemMessageStatus.init && attachObject != null && attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                                    NIMClient.getService(SystemMessageService.class).setSystemMessageRead(systemMessage.getMessageId());
                                    SyncTaskQueue.getInstance().enqueue(new KeyedTask(systemMessage.getFromAccount()) {
                                        @Override
                                        public void execute() {
                                            FriendRequestActivity.launch(ZaiApp.this.getApplicationContext(), new Intent().putExtra("systemMessage", systemMessage));
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }), 1000L);

        // Launch config is refreshed only on foreground transitions and only for a logged-in
        // account.
        if (!background) {
            if (LoginHelper.hasAccount()) {
                loadLaunchConfig();
            }
        }
    }

    /**
     * Creates the proxy cache on first use and caches it on the application object. The cast
     * requires the context's application to be ZaiApp.
     */
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        ZaiApp app = (ZaiApp) context.getApplicationContext();
        HttpProxyCacheServer proxy = app.proxyCacheServer;
        return proxy == null ? (app.proxyCacheServer = app.createProxyCacheServer()) : proxy;
    }

    private HttpProxyCacheServer createProxyCacheServer() {
        return new HttpProxyCacheServer(this);
    }

    public static ZaiApp getInstance() {
        return instance;
    }

    /**
     * instance is assigned only in onCreate in the main process; before that, or in any other
     * process, this throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    // The names some callers use for the consent-gated start-up steps.
    public static void initAnalyticsAndCrashReporting() {
        initThirdPartySdks();
    }

    /**
     * IM starts before push, so the alias setup in initImSdk and nimInitialized are in place when
     * registerPushChannel runs.
     */
    public static void initImAndPush() {
        initImSdk();
        instance.registerPushChannel();
    }

    public void initPushByVendor() {
        registerPushChannel();
    }

    // ObjectBox store of the migrated data (DataMigrationActivity), opened by migrateUserData.
    private static BoxStore boxStore;

    /**
     * False when the store was never opened by migrateUserData or has been closed.
     */
    public static boolean isStoreOpen() {
        return boxStore != null && !boxStore.isClosed();
    }

    /** The newest count location records of the store, newest first. */
    public static List<LocateEntity> queryRecentLocations(int count) {
        if (!isStoreOpen()) {
            return new ArrayList<>();
        }
        // Returns the records in descending timestamp order using find(offset 0, limit count),
        // e.g. count 5 gives at most the five newest; when the store is not open it returns a new
        // empty list.
        return boxStore.boxFor(LocateEntity.class).query().orderDesc(LocateEntity_.timestamp).build().find(0, count);
    }

    public static boolean needsLegacyMigration(String uid) {
        return SqliteToObjectBoxMigrator.needsMigration(instance, uid);
    }

    /**
     * Writes the per-uid flag whose key is MIGRATED_PREFIX followed by the uid.
     */
    public static void skipMigrationFor(String uid) {
        PrefsUtil.putBoolean(SqliteToObjectBoxMigrator.MIGRATED_PREFIX + uid, true);
    }

    /**
     * Synchronized so that concurrent callers open the store only once; it is built lazily in the
     * app files directory and reused for later migrations.
     */
    public static synchronized SqliteToObjectBoxMigrator.MigrationResult migrateUserData(String uid, SqliteToObjectBoxMigrator.ProgressListener listener) {
        if (!isStoreOpen()) {
            boxStore = ModelDefinitions.createBoxStoreBuilder().baseDirectory(instance.getFilesDir()).build();
        }
        return SqliteToObjectBoxMigrator.migrateWithListener(instance, uid, boxStore, listener);
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    /**
     * Null until initDatabase runs and again after closeDatabase.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Inits the push SDK, rebuilds it from a config with a 2 * 3600000 = 7,200,000 ms (2 hour)
     * loop interval, then registers. pushAvailable is set only in the async onSuccess. Vivo and
     * Oppo ROMs also get their vendor registration.
     */
    private void initCloudPush() {
        // 初始化SDK
        PushServiceFactory.init(ZaiApp.instance);

        // Channel-process and channel-heartbeat are switched off in this config.
        PushInitConfig config = new PushInitConfig.Builder()
                .application(instance)
                .disableChannelProcess(true)
                .disableChannelProcessHeartbeat(true)
                .loopInterval(2 * 3600000L)
                .build();

        PushServiceFactory.init(config);
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.setLogLevel(2);
        cloudPushService.register(instance, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                pushAvailable = true;
                Logger.verbose(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // Vivo and Oppo-family checks are independent ifs, not else-ifs.
        if (RomUtil.isVivo()) {
            VivoRegister.register(instance);
        }

        if (RomUtil.isOppoFamily()) {
            OppoRegister.register(instance, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        }
    }

    /**
     * When the push connection drops, a reconnect check is scheduled 10 s later.
     */
    public void setupPushConnectionListener() {
        PushControlService pushControlService = PushServiceFactory.getPushControlService();
        pushControlService.setConnectionChangeListener(new PushControlService.ConnectionChangeListener() {
            @Override
            public void onDisconnect(String reason, String errorMessage) {
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Push is re-initialised only if the network is up and the connection is
                        // still down when the check runs.
                        if (NetworkUtil.isNetworkAvailable(instance) && !pushControlService.isConnected()) {
                            initCloudPush();
                        }
                    }
                }, 10000);
            }

            @Override
            public void onConnect() {
            }
        });
    }

    /**
     * Clears the session, then closes the database, then the helper, and nulls each one, so
     * repeated calls skip whatever is already released.
     */
    public void closeDatabase() {
        // 将数据库关闭
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * Registers the keep-alive location service with only worker mode enabled, on channel locate.
     * Any exception from the builder or from register is printed and not rethrown.
     */
    public static void startLocateService() {
        try {
            Cactus.getInstance()
                    .isDebug(false)
                    .setPendingIntent(NetworkStateUtil.buildServiceIntent(instance, "locate", "location"))
                    .setNotificationConfig(NetworkStateUtil.buildServiceConfig("locate", "location"))
                    .setChannelId("locate")
                    .setChannelName("location")
                    .setTitle("ZAI")
                    .setContent("ZAI定位服务")
                    .setMusicEnabled(false)
                    .setBackgroundMusicEnabled(false)
                    .setOnePixEnabled(false)
                    .setCrashRestartUIEnabled(false)
                    .setWorkerEnabled(true)
                    .addCallback(new com.gyf.cactus.callback.CactusCallback() {
                        @Override
                        public void doWork(int times) {
                            Log.e("doWork", "times:" + times);
                        }

                        @Override
                        public void onStop() {
                        }
                    })
                    .register(ZaiApp.instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for registered users. Token fetches and uploads run on new threads, so
     * synchronized covers only choosing a branch and starting the thread, not the upload itself.
     */
    public synchronized void uploadPushToken() {
        if (!LoginHelper.isRegisteredUser()) {
            return;
        }

        // On Honor-capable devices a token is requested only after Honor push was initialised and
        // only while no honor_push_token is cached.
        if (HonorPushClient.getInstance().checkSupportHonorPush(instance)) {
            if (honorPushInitialized) {
                String hms_push_token = PrefsUtil.getString("honor_push_token");
                if (TextUtils.isEmpty(hms_push_token)) {
                    new Thread() {
                        public void run() {
                            try {
                                HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                                    @Override
                                    public void onSuccess(String token) {
                                        if (!TextUtils.isEmpty(token)) {
                                            new PushTokenUploader().uploadHonorToken(token);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorString) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        } else {
            // On Huawei-family ROMs, HmsInstanceId.getToken runs on a new thread, and only while
            // hms_push_token is empty; initImSdk clears that key after a version upgrade so the
            // token is fetched again.
            if (RomUtil.isHuaweiFamily()) {
                String hms_push_token = PrefsUtil.getString("hms_push_token");
                if (TextUtils.isEmpty(hms_push_token)) {
                    new Thread() {
                        public void run() {
                            try {
                                String token = HmsInstanceId.getInstance(ZaiApp.instance).getToken("YOUR_HMS_APP_ID", "HCM");
                                if (!TextUtils.isEmpty(token)) {
                                    new PushTokenUploader().uploadHmsToken(token);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            } else {
                // On all other ROMs, uploadHmsToken is called from a new thread on every call.
                new Thread() {
                    public void run() {
                        try {
                            new PushTokenUploader().uploadHmsToken("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }

    }

    /**
     * Order matters: a Honor-capable device takes the first branch even on a Huawei-family ROM.
     * Honor, Huawei and Xiaomi set pushAvailable at once, while the cloud-push branch sets it only
     * when registration succeeds.
     */
    public void registerPushChannel() {
        if (HonorPushClient.getInstance().checkSupportHonorPush(instance)) {
            HonorPushClient.getInstance().init(instance, true);
            honorPushInitialized = true;
            pushAvailable = true;
            uploadPushToken();
        } else if (RomUtil.isHuaweiFamily()) {
            pushAvailable = true;
            uploadPushToken();
        } else if (RomUtil.isXiaomi()) {
            MiPushClient.registerPush(ZaiApp.instance, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            pushAvailable = true;
        } else {
            initCloudPush();
        }
    }

    /**
     * Initialises NIM and then sets nimInitialized, which the observers and scans check. If
     * NIMClient.init throws, the flag stays false; a later exception leaves it true but skips the
     * remaining steps.
     */
    public static void initImSdk() {
        try {
            NIMClient.init(ZaiApp.instance, NimSDKOptionConfig.getLoginInfo(),
                    NimSDKOptionConfig.buildSDKOptions(ZaiApp.instance));
            nimInitialized = true;
            int oldCode = PrefsUtil.getInt("old_version_code");
            // Example: old_version_code 0 and current code 12 removes the cached HMS token on
            // Huawei-family ROMs and stores 12, so this runs once per upgrade.
            if (BatteryUtils.getVersionCode() > oldCode) {
                if (RomUtil.isHuaweiFamily()) {
                    PrefsUtil.remove("hms_push_token");
                }
                PrefsUtil.putInt("old_version_code", BatteryUtils.getVersionCode());
            }
            // The default notification mode is written only the first time, guarded by
            // HAS_SET_NOTIFICATION_MODE.
            if (!PrefsUtil.getBoolean("HAS_SET_NOTIFICATION_MODE")) {
                PrefsUtil.putBoolean("HAS_SET_NOTIFICATION_MODE", true);
                PrefsUtil.putString("location_notification_mode", "MODE_STRENGTH");
            }
            // With an account, this opens the per-uid database, starts MQTT and sets the push
            // alias to the uid; Huawei-family ROMs get no alias.
            if (LoginHelper.hasAccount()) {
                initDatabase(NimAccountStore.getUid());
                com.draririo.app.mqtt.MqttServiceManager.getInstance(ZaiApp.instance).start();
                if (!RomUtil.isHuaweiFamily()) {
                    if (RomUtil.isXiaomi()) {
                        MiPushClient.setAlias(UiUtils.getContext(), NimAccountStore.getUid(), null);
                    } else {
                        PushServiceFactory.getCloudPushService().addAlias(NimAccountStore.getUid(), new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                Logger.verbose(TAG, "add alias " + NimAccountStore.getUid() + " success\n");
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                Logger.verbose(TAG, "add alias " + NimAccountStore.getUid() + " failed.errorCode: " + s + ", errorMsg:" + s1 + "\n");
                            }
                        });
                    }
                }
            }

            // Observers are registered last, after nimInitialized is true, because
            // observeSystemMessages and registerOnlineStatusObserver check that flag.
            NimSDKOptionConfig.registerNimListeners();
            observeSystemMessages(true);
            registerOnlineStatusObserver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name is built from the uid, e.g. uid 1001 gives zai-1001.db; this assigns the three
     * static fields that closeDatabase releases.
     */
    public static void initDatabase(String uid) {
        dbHelper = new DbOpenHelper(instance, "zai-" + uid + ".db", null);
        database = dbHelper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
    }

    /**
     * The callback only logs whether the X5 view init finished.
     */
    private static void initX5Environment() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getInstance(), cb);
    }

    /**
     * Configures share platforms before UMShareAPI.get. The channel comes from WalleChannelReader
     * with "" as the default when the APK carries none.
     */
    public static void initThirdPartySdks() {
        UMConfigure.setEncryptEnabled(true);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMShareAPI.get(getInstance());
        // 采集渠道
        UMConfigure.init(getInstance(), "YOUR_UMENG_APP_KEY"
                , com.meituan.android.walle.WalleChannelReader.getChannel(getInstance(), ""), UMConfigure.DEVICE_TYPE_PHONE, "");
        // Turns off analytics capture of uncaught exceptions; the crash reporter is initialised
        // below.
        MobclickAgent.setCatchUncaughtExceptions(false);
        initX5Environment();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(ZaiApp.instance);
        // 20000 ms, so crash reporting starts 20 seconds after launch.
        strategy.setAppReportDelay(20000);
        // 初始化Bugly
        CrashReport.initCrashReport(ZaiApp.instance, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Lifecycle callbacks, AppInitializer, AutoSize and the Huawei verifier hook run in every
     * process; everything else runs only in the main process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        AppInitializer.getInstance().init(this);

        AutoSize.initCompatMultiProcess(this);
        LoadedApkHuaWei.hookHuaWeiVerifier(this);

        // instance is assigned only here, so getInstance and every static helper that uses it
        // return or see null in other processes.
        if (NIMUtil.isMainProcess(this)) {
            instance = this;

            SpiderMan.init(this);
            UMConfigure.preInit(instance, "YOUR_UMENG_APP_KEY", WalleChannelReader.getChannel(instance, ""));

            if (PrefsUtil.getBoolean("has_agree")) {
                initThirdPartySdks();
                initImSdk();
                registerPushChannel();
                NetworkStateUtil.register(this);
            }
            // Marks the app as backgrounded and stamps first use, so the first activity start runs
            // the foreground path.
            updateAppState(true);
        }
    }

    /**
     * The request runs on the IO scheduler and the result is handled on the main thread; loading
     * and error callbacks do nothing.
     */
    public void loadLaunchConfig() {
        ApiClient.apiService
                .getLaunchConfig()
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程中进行数据处理
                .subscribe(new ApiObserver<LaunchEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void onSuccess(LaunchEntity data) {
                        if (data != null) {
                            // Only a non-null result updates show_ad and sign_day; otherwise the
                            // stored values stay unchanged.
                            PrefsUtil.putBoolean("show_ad", data.isShow_AD());
                            PrefsUtil.putInt("sign_day", data.getSign_day());
                        }
                    }
                });
    }

    /**
     * WorkManager starts on first use with this configuration (the library's startup provider is
     * not merged into the manifest).
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Default configuration with no custom worker factory or executors.
        return new androidx.work.Configuration.Builder().build();
    }
}
