/*
 * Loads and shows the ad SDK's splash and rewarded-video ads for one BaseActivity. loadAd is the
 * entry point. It starts TTAdSdk if this AdLoader has not yet done so, then sends adType "splash"
 * to loadSplash and "reward" to loadRewardVideo, matching case-insensitively; other values load
 * nothing. For a splash, a successful render leads to showSplash drawing into the caller's
 * container, and failures or closing post MessageEvent(24) on the default EventBus. For a reward,
 * caching leads to showRewardVideo, and a valid reward posts MessageEvent(32). The activity comes
 * only from the constructor, and nearly every step uses it.
 */
package com.draririo.app.util;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import event.MessageEvent;

/**
 * loadAd calls activity.showLoadingDialog() first. Most load, show, close and failure callbacks then end
 * with activity.dismissLoading().
 */
public class AdLoader {
    private static final String TAG = "LoadADUtil";

    /**
     * 创建TTAdConfig
     */
    private TTAdConfig buildAdConfig() {
        // Turns mediation on and passes in the permission answers from buildCustomController.
        // appName is read from the activity's resources, so activity must already be set when
        // loadAd reaches TTAdSdk.init.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(activity.getString(R.string.app_name))
                .useMediation(true)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(buildCustomController())
                .build();
    }

    /**
     * 创建激励视频广告
     */
    private AdSlot buildRewardSlot() {
        // uid stays empty when no account exists or the current user is null, so the slot always
        // gets a non-null user id.
        String uid = "";
        if( LoginHelper.hasAccount() ) {
            UserEntity e = LoginHelper.getCurrentUser();
            if (e != null) {
                uid = e.getUid();
            }
        }
        // Asks for ads sized to the full screen as AppContext reports it, with mediated ads left
        // unmuted.
        return new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(1)
                .setUserID(uid)
                .setUserData("0")
                .setImageAcceptedSize(
                        AppContext.getScreenWidth(),
                        AppContext.getScreenHeight() )
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
    }

    /**
     * 创建开屏广告
     */
    private AdSlot buildSplashSlot() {
        // Unlike the reward slot, the splash slot carries only its code id and the screen size,
        // with no user id or mediation settings.
        return new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize( AppContext.getScreenWidth(), AppContext.getScreenHeight() )
                .build();
    }

    private void loadRewardVideo() {
        // A new TTAdNative bound to the activity is made on every load; nothing is kept between
        // calls.
        TTAdNative adNativeManager = TTAdSdk.getAdManager().createAdNative(activity);
        // 创建激励视频广告的Slot
        AdSlot adSlot = buildRewardSlot();
        // 请求激励视频广告，接收传入的回调onRewardVideoAdLoad和onRewardVideoCached
        adNativeManager.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A failed reward load only hides the dialog. Unlike the splash path, it posts no
            // event.
            @Override
            public void onError(int code, String message) {
                activity.dismissLoading();
            }

            // This no-argument overload does nothing. Showing happens in the overload that
            // receives the ad.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // The ad is shown only once cached. onRewardVideoAdLoad just calls activity.dismissLoading().
                showRewardVideo(ttRewardVideoAd);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                activity.dismissLoading();
            }
        });
    }

    private void loadSplash(ViewGroup container) {
        // The last argument, 3500, is the timeout passed to loadSplashAd. container is captured
        // here and used later by showSplash.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(buildSplashSlot(),
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                        // Load success only hides the dialog. The ad is shown after
                        // onSplashRenderSuccess.
                        activity.dismissLoading();
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        activity.dismissLoading();
                        // A load failure posts the same code as a render failure or a close, so
                        // subscribers treat every end of the splash flow alike.
                        org.greenrobot.eventbus.EventBus.getDefault().post( new MessageEvent( 24 ) );
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // Rendering, not loading, triggers display. A null container makes
                        // showSplash return without showing anything.
                        showSplash( csjSplashAd, container );
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        activity.dismissLoading();
                        org.greenrobot.eventbus.EventBus.getDefault().post( new MessageEvent( 24 ) );
                    }
                }, 3500);
    }

    // 显示广告.
    private void showRewardVideo(TTRewardVideoAd ad) {
        // A null activity returns here before any listener is set, so the ad is never shown.
        if( activity == null ) {
            return;
        }

        if (ad != null) {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    MediationBaseManager manager = ad.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                        showEcpm.getEcpm();
                        showEcpm.getSdkName();
                        showEcpm.getSlotId();
                    }
                    // The dialog is hidden once the ad is on screen, not when loading finished.
                    activity.dismissLoading();
                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    // Closing only hides the dialog. The reward is reported through
                    // onRewardArrived, not here.
                    activity.dismissLoading();
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {
                    activity.dismissLoading();
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    // Only a valid reward posts MessageEvent(32); rewardType and extraInfo are
                    // ignored.
                    if (isRewardValid) {
                        org.greenrobot.eventbus.EventBus.getDefault().post( new MessageEvent( 32 ) );
                    }
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String s1) {

                }
            });
            // The listener is set before showRewardVideoAd so that onAdShow and the reward
            // callbacks reach it.
            ad.showRewardVideoAd(activity);
        }
    }

    private void showSplash(CSJSplashAd splashAd, ViewGroup container) {
        // Returns without calling activity.dismissLoading() when the ad or the container is missing.
        if (splashAd == null || container == null) {
            return;
        }
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                MediationBaseManager manager = splashAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    showEcpm.getEcpm();
                    showEcpm.getSdkName();
                    showEcpm.getSlotId();
                }
                // As with the reward ad, the dialog is hidden when the splash appears.
                activity.dismissLoading();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {

                // The close event is posted before the dialog is hidden.
                org.greenrobot.eventbus.EventBus.getDefault().post( new MessageEvent( 24 ) );
                activity.dismissLoading();
            }

        });
        // The ad view is added to the container passed to loadAd.
        splashAd.showSplashView(container);
    }

    /**
     * Becomes true only inside TTAdSdk.start's success callback. A second loadAd made before that
     * callback runs still sees false and calls init and start again.
     */
    private boolean sdkInitialized = false;
    /**
     * Stays null until the constructor sets it. Apart from showRewardVideo's check, methods call
     * it without testing for null.
     */
    private BaseActivity activity = null;

    public void loadAd(
            final String adType,
            final ViewGroup container) {
        // The dialog is shown before either branch, so every later path must end in dismissLoading
        // for it to close.
        activity.showLoadingDialog();

        if (sdkInitialized == true) {
            if ("splash".equalsIgnoreCase(adType)) {
                loadSplash(container);
            } else if ("reward".equalsIgnoreCase(adType)) {
                loadRewardVideo();
            }
        } else {
            // init must come before start. The ad load then waits for start's callback, so it runs
            // asynchronously.
            TTAdSdk.init(activity, buildAdConfig());
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    // The flag is set before loading, so later loadAd calls take the direct branch
                    // above.
                    sdkInitialized = true;
                    if ("splash".equalsIgnoreCase(adType)) {
                        loadSplash(container);
                    } else if ("reward".equalsIgnoreCase(adType)) {
                        loadRewardVideo();
                    }
                }

                @Override
                public void fail(int i, String s) {
                    // After a failed start nothing loads; activity.dismissLoading() is still called, and a
                    // splash gets the same MessageEvent(24) as a failed load so it moves on.
                    activity.dismissLoading();
                    if ("splash".equalsIgnoreCase(adType)) {
                        org.greenrobot.eventbus.EventBus.getDefault().post( new MessageEvent( 24 ) );
                    }
                }
            });
        }
    }

    /**
     * Has an empty body.
     */
    public void release() {
    }

    /**
     * Stores the activity that every later call uses.
     */
    public AdLoader(BaseActivity act) {
        this.activity = act;
    }

    /**
     * Answers true to the SDK's location, phone state, Wi-Fi state, external write and Android ID
     * questions. The mediation privacy config reports personal ads as not limited and programmatic
     * recommendation as allowed.
     */
    private TTCustomController buildCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }
}
