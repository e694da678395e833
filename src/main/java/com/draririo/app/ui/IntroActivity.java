/*
 * Entry screen that shows paged intro content with an indicator, opens an IntroDialog, and then
 * routes the user when IntroViewModel publishes events. The navigate event marks the intro as
 * shown and sends registered users to the self-start statement or a main screen, and everyone else
 * to login. The loginRequest event logs in with a phone number picked at random in initData. The
 * userLoaded event stores the returned account, connects messaging and push services, then opens
 * the username or main screen. Every routing branch finishes this activity through ActivityStack
 * after starting the next screen.
 */
package com.draririo.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityIntroBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.mqtt.MqttServiceManager;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.ui.login.activity.SelfStartStatementActivity;
import com.draririo.app.ui.login.activity.UserNameSetActivity;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainHuaweiMapActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.Logger;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.IntroViewModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能：入口页面
 */
public class IntroActivity extends BaseActivity<ActivityIntroBinding, IntroViewModel> {

    private static final String TAG = "IntroActivity";

    /**
     * Candidate numbers for the login request; initData shuffles them so each launch may use a
     * different one.
     */
    private ArrayList<String> phoneNumbers = new ArrayList<>();
    /**
     * Holds the number picked in initData; until initData runs it is the empty string, so a login
     * or check made earlier would send an empty number.
     */
    private String currentPhone = "";

    public static void start(Activity context) {
        startWithIntent(context, null);
    }

    /**
     * Copies only the extras of the given intent onto a new intent aimed at this screen, not its
     * action or data; a null intent starts the screen with no extras. The slide animation is
     * applied to the caller's transition.
     */
    public static void startWithIntent(Activity context, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(context, IntroActivity.class);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        context.startActivity(intent1);
        context.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_intro;
    }

    @Override
    public int getBindingVariableId() {
        return 7;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        phoneNumbers.add("13100000001");
        phoneNumbers.add("13100000002");
        phoneNumbers.add("13100000003");
        // After the shuffle, index 0 is a random pick among the entries; the list is non-empty
        // after the adds above, so get(0) cannot throw.
        Collections.shuffle(phoneNumbers);
        currentPhone = phoneNumbers.get(0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Binds the indicator to the pager so it follows the pages that startLoading asks the view
        // model to supply.
        binding.indicator.setViewPager(binding.viewPager);
        setupLayout();
        // The dialog is shown before loading starts, on top of the pager.
        new IntroDialog(activity, activity).show();
        startLoading();
    }

    /**
     * The screen is immersive: its content starts below the status bar.
     */
    private void setupLayout() {
        binding.getRoot().setPadding(0, UiUtils.getStatusBarHeight(), 0, 0);
    }

    /**
     * Loads the pages into the pager.
     */
    private void startLoading() {
        viewModel.loadPages();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void observeViewModel() {
        // Records the intro as shown before routing, so the flag is set whichever screen follows.
        // Registered users with an incomplete guide configuration go to SelfStartStatementActivity
        // with fromSet=false. Otherwise the stored "map_manu" preference picks the main screen:
        // "MAPBOX" and "HUAWEI_MAP" select the dedicated screens, and any other value, including
        // null, falls back to MainActivity because equals is called on the literal.
        viewModel.events.navigate.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                LoginHelper.setIntroShown(true);
                if (LoginHelper.isRegisteredUser()) {
                    if(!LoginHelper.isGuideConfigComplete()){
                        SelfStartStatementActivity.start(activity, new Intent().putExtra("fromSet", false));
                    }else{
                        String mapType = PrefsUtil.getString("map_manu");
                        if ("MAPBOX".equals(mapType)) {
                            MainMapboxActivity.start(activity);
                        } else if ("HUAWEI_MAP".equals(mapType)) {
                            MainHuaweiMapActivity.start(activity);
                        } else {
                            MainActivity.startMainActivity(activity);
                        }
                    }
                    ActivityStack.getInstance().finishActivity(activity);
                } else {
                    LoginActivity.launch(activity);
                    ActivityStack.getInstance().finishActivity(activity);
                }
            }
        });
        viewModel.events.loginRequest.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Logs in with the randomly picked number, a fixed "1000" value, and "1" or "0"
                // depending on whether RomUtil reports a Huawei-family device.
                viewModel.login(currentPhone, "1000", RomUtil.isHuaweiFamily() ? "1" : "0");
            }
        });
        viewModel.events.userLoaded.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                // The account fields go into NimAccountStore first because the push alias calls
                // below read the uid back from it.
                MobclickAgent.onProfileSignIn(userEntity.getUid());
                NimAccountStore.setUid(userEntity.getUid());
                NimAccountStore.setToken(userEntity.getToken());
                NimAccountStore.setAccount(userEntity.getUid());
                NimAccountStore.setNeToken(userEntity.getNeteasy_im_token());
                // The database is initialised for this uid before getDaoSession is used to write
                // the user; insertOrReplace overwrites a stored user with the same key instead of
                // failing on a duplicate.
                ZaiApp.getInstance().initDatabase(userEntity.getUid());
                ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                MqttServiceManager.get(activity).connect();
                // Huawei-family devices set no alias here; Xiaomi devices set a MiPush alias, and
                // all other devices register one with the cloud push service and only log the
                // outcome.
                if (!RomUtil.isHuaweiFamily()) {
                    if (RomUtil.isXiaomi()) {
                        MiPushClient.setAlias(UiUtils.getContext(), NimAccountStore.getUid(), null);
                    } else {
                        PushServiceFactory.getCloudPushService().addAlias(NimAccountStore.getUid(), new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                Logger.verbose(TAG, "add alias " + NimAccountStore.getUid() + " success" + "\n");
                            }

                            @Override
                            public void onFailed(String errCode, String errMsg) {
                                Logger.verbose(TAG, "add alias " + NimAccountStore.getUid()
                                        + " failed." + "errorCode: " + errCode + ", " + "errorMsg:" + errMsg + "\n");
                            }
                        });
                    }
                }
                // IM login uses the uid as the account with the IM token; the callbacks take no
                // action, so routing below goes ahead without waiting for the result.
                LoginInfo loginInfo = new LoginInfo(userEntity.getUid(), userEntity.getNeteasy_im_token());
                NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
                // New users go to the username screen; others get a main screen chosen by the same
                // "map_manu" rule as the navigate handler.
                if (userEntity.getIsnewer()) {
                    UserNameSetActivity.startWithIntent(activity, new Intent());
                } else {
                    String mapType = PrefsUtil.getString("map_manu");
                    if ("MAPBOX".equals(mapType)) {
                        MainMapboxActivity.start(activity);
                    } else if ("HUAWEI_MAP".equals(mapType)) {
                        MainHuaweiMapActivity.start(activity);
                    } else {
                        MainActivity.startMainActivity(activity);
                    }
                }
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops loginRunnable from UiUtils' callbacks so a pending run cannot reach the view model
        // after the screen is destroyed.
        UiUtils.removeCallbacks(loginRunnable);
    }

    /**
     * When run, asks the view model to check the number picked in initData.
     */
    private Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.checkPhone(currentPhone);
        }
    };
}
