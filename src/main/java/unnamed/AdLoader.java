/*
 * Runs splash and rewarded-video ads for one BaseActivity through the ad SDK, and checks the
 * user's privacy acceptance at each stage. loadAd is the entry point: it shows the host's loading
 * dialog, initializes and starts the SDK once per instance, then requests a splash or reward ad.
 * Load and render callbacks pass the ad to showSplashAd or showRewardVideoAd, which attach
 * listeners and display it. Missing consent or a failed load or render dismisses the loading
 * dialog, and for splash it also posts an EventMessage with code 24 on AppEventBus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.UserEntity;

import java.util.Collections;
import java.util.Map;

public class AdLoader {
    public static final int BOTTOM_INSET_DP = 72;
    public static final String TAG = "LoadADUtil";

    /**
     * Host screen whose loading dialog is shown and dismissed. release sets it to null, after
     * which isActivityInvalid reports true and the guarded steps stop.
     */
    public BaseActivity activity;
    /**
     * Held per instance, so a new AdLoader runs TTAdSdk.init and start again. It becomes true only
     * in the start success callback, after consent is confirmed there.
     */
    public boolean sdkInitialized;

    public AdLoader(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Pushes a freshly built config to the SDK so its privacy answers follow the current consent
     * state. Any Throwable from the SDK is logged and swallowed, so this call never throws to its
     * caller; loadAd uses it when consent is missing.
     */
    public static void updateAdPrivacyConfig(Context context) {
        if (context == null) {
            return;
        }
        try {
            TTAdSdk.updateConfigAuth(buildAdConfig(context.getApplicationContext()));
        } catch (Throwable throwable) {
            Logger2.log(TAG, "update ad privacy config failed: " + throwable.getMessage());
        }
    }

    /**
     * The static helpers from here through notifySplashRendered only forward to instance methods;
     * the anonymous SDK listeners call them with AdLoader.this.
     */
    public static void setSdkReady(AdLoader adLoader, boolean ready) {
        adLoader.sdkInitialized = ready;
    }

    public static void finishAdFlow(AdLoader adLoader) {
        adLoader.finishActivity();
    }

    public static void notifyRewardCompleted(AdLoader adLoader, boolean[] completed, String sourceTag) {
        adLoader.markRewardCompleted(completed, sourceTag);
    }

    public static boolean checkActivityInvalid(AdLoader adLoader) {
        return adLoader.isActivityInvalid();
    }

    public static void startRewardLoad(AdLoader adLoader) {
        adLoader.loadRewardAd();
    }

    public static void startSplashLoad(AdLoader adLoader, ViewGroup viewGroup) {
        adLoader.loadSplashAd(viewGroup);
    }

    public static void setAdShowingState(AdLoader adLoader, boolean showing) {
        adLoader.setAdShowing(showing);
    }

    public static void notifyRewardCached(AdLoader adLoader, TTRewardVideoAd rewardVideoAd) {
        adLoader.showRewardVideoAd(rewardVideoAd);
    }

    public static void notifySplashRendered(AdLoader adLoader, CSJSplashAd splashAd, ViewGroup viewGroup) {
        adLoader.showSplashAd(splashAd, viewGroup);
    }

    /**
     * Same answer as hasAdConsent; used by the custom controller and by the SDK start callback.
     */
    public static boolean isAdAllowed() {
        return hasAdConsent();
    }

    /**
     * Used both for TTAdSdk.init and for updateConfigAuth, with mediation enabled and a custom
     * controller that asks about consent on every query instead of capturing it once.
     */
    public static TTAdConfig buildAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName(context.getString(R.string.app_name))
                .useMediation(true)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(buildCustomController())
                .build();
    }

    /**
     * Every permission flag and identifier getter answers from isAdAllowed at call time. With
     * consent the identifiers come from the base TTCustomController, and without it they are null
     * and the privacy map is empty.
     */
    public static TTCustomController buildCustomController() {
        return new TTCustomController() {
            @Override
            public boolean alist() {
                return isAdAllowed();
            }

            @Override
            public String getAndroidId() {
                return isAdAllowed() ? super.getAndroidId() : null;
            }

            @Override
            public String getDevImei() {
                return isAdAllowed() ? super.getDevImei() : null;
            }

            @Override
            public String getDevOaid() {
                return isAdAllowed() ? super.getDevOaid() : null;
            }

            @Override
            public String getMacAddress() {
                return isAdAllowed() ? super.getMacAddress() : null;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        // Personalized ads are limited when consent is missing or when the stored
                        // preference adscope_support_personalized is false. The preference
                        // defaults to true, so with consent and no stored value the ads are not
                        // limited.
                        return !isAdAllowed() || !PreferenceUtils.getBoolean("adscope_support_personalized", true);
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return isAdAllowed();
                    }
                };
            }

            @Override
            public boolean isCanUseAndroidId() {
                return isAdAllowed();
            }

            @Override
            public boolean isCanUseLocation() {
                return isAdAllowed();
            }

            @Override
            public boolean isCanUseMessage() {
                return isAdAllowed();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return isAdAllowed();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return isAdAllowed();
            }

            @Override
            public boolean isCanUseWifiState() {
                return isAdAllowed();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return isAdAllowed();
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                return isAdAllowed() ? super.userPrivacyConfig() : Collections.emptyMap();
            }
        };
    }

    public static boolean hasAdConsent() {
        return UserUtils.isPrivacyAccepted();
    }

    /**
     * Runs after the splash renders, and without consent posts code 24 instead of showing. Both
     * show and close dismiss the loading dialog, but only close posts code 24.
     */
    public final void showSplashAd(CSJSplashAd splashAd, ViewGroup container) {
        if (isActivityInvalid() || splashAd == null || container == null) {
            return;
        }
        if (!hasAdConsent()) {
            AppEventBus.getDefault().post(new EventMessage(24));
            return;
        }
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd shownAd) {
                MediationBaseManager mediationManager = splashAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    showEcpm.getEcpm();
                    showEcpm.getSdkName();
                    showEcpm.getSlotId();
                }
                finishAdFlow(AdLoader.this);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd clickedAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd closedAd, int closeType) {
                AppEventBus.getDefault().post(new EventMessage(24));
                finishAdFlow(AdLoader.this);
            }
        });
        if (!isActivityInvalid()) {
            splashAd.showSplashView(container);
        }
    }

    /**
     * The user ID is the current user's uid when a user id exists and the user is non-null,
     * otherwise the empty string. The accepted image size comes from computeAdSize.
     */
    public final AdSlot buildRewardSlot() {
        String userId = "";
        if (LoginHelper.hasUserId()) {
            UserEntity currentUser = LoginHelper.getCurrentUser();
            if (currentUser != null) {
                userId = currentUser.getUid();
            }
        }
        int[] adSize = computeAdSize();
        return new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(1)
                .setUserID(userId)
                .setUserData("0")
                .setImageAcceptedSize(adSize[0], adSize[1])
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
    }

    /**
     * Asks for the full UiUtils screen size, without the status bar and bottom inset trimming used
     * for reward ads.
     */
    public final AdSlot buildSplashSlot() {
        return new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(UiUtils.getScreenWidth(), UiUtils.getScreenHeight())
                .build();
    }

    /**
     * Clears the app-wide ad flag and dismisses loading before dropping the activity, because
     * finishActivity needs that reference; afterwards every isActivityInvalid check on this
     * instance returns true.
     */
    public void release() {
        setAdShowing(false);
        finishActivity();
        activity = null;
    }

    /**
     * Only dismisses the host's loading dialog; the activity itself keeps running.
     */
    public final void finishActivity() {
        if (!isActivityInvalid()) {
            activity.dismissLoading();
        }
    }

    /**
     * The caller's one-element array makes this idempotent: the first call sets it and posts code
     * 32, and later calls for the same array return at once. So onRewardVerify, onRewardArrived
     * and onAdClose can all fire while the event is posted only once.
     */
    public final void markRewardCompleted(boolean[] rewardCompleted, String sourceTag) {
        if (rewardCompleted[0]) {
            return;
        }
        rewardCompleted[0] = true;
        Logger2.log(TAG, "reward video completed from " + sourceTag);
        AppEventBus.getDefault().post(new EventMessage(32));
    }

    /**
     * Starts from the UiUtils screen size and shrinks it to the window's display metrics when the
     * activity is valid. It then caps the height at screen height minus status bar minus bottom
     * inset, and keeps each side at least 1. Example: a 1080x2340 screen, a 1080x2200 display, an
     * 80 px status bar and a 216 px inset give 2044 available pixels and a result of 1080x2044.
     */
    public final int[] computeAdSize() {
        int screenWidth = UiUtils.getScreenWidth();
        int screenHeight = UiUtils.getScreenHeight();
        int rawDisplayWidth = screenWidth;
        int rawDisplayHeight = screenHeight;
        if (!isActivityInvalid()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Zero metrics are ignored, so a failed reading cannot shrink the size.
            if (displayMetrics.widthPixels > 0) {
                rawDisplayWidth = Math.min(rawDisplayWidth, displayMetrics.widthPixels);
            }
            if (displayMetrics.heightPixels > 0) {
                rawDisplayHeight = Math.min(rawDisplayHeight, displayMetrics.heightPixels);
            }
        }
        int bottomInset = getBottomInset();
        // Height left after the status bar and the bottom safe area
        int availableHeight = screenHeight - UiUtils.getStatusBarHeight() - bottomInset;
        // When the status bar and inset take the whole screen, availableHeight is not positive and
        // this cap is skipped.
        if (availableHeight > 0) {
            rawDisplayHeight = Math.min(rawDisplayHeight, availableHeight);
        }
        Logger2.log(TAG, "reward ad accepted size: " + rawDisplayWidth + "x" + rawDisplayHeight + ", bottomSafeInset=" + bottomInset);
        return new int[]{Math.max(1, rawDisplayWidth), Math.max(1, rawDisplayHeight)};
    }

    /**
     * Returns at least 72 dp in pixels; with a valid activity a taller navigation bar wins.
     * Example: 216 px against a 130 px bar returns 216.
     */
    public final int getBottomInset() {
        int minInset = UiUtils.dp2px(72.0f);
        if (isActivityInvalid()) {
            return minInset;
        }
        int navigationBarHeight = UiUtils.getNavigationBarHeight(activity);
        return Math.max(minInset, navigationBarHeight);
    }

    /**
     * True when no activity is attached, or it is finishing or destroyed; most UI steps check this
     * first, so late SDK callbacks do nothing.
     */
    public final boolean isActivityInvalid() {
        Activity current = activity;
        return current == null || current.isFinishing() || activity.isDestroyed();
    }

    /**
     * adSlotType is matched case-insensitively against splash and reward, and any other value
     * starts no load. Without consent the SDK config is refreshed, no dialog is shown, and only
     * splash posts code 24.
     */
    public void loadAd(final String adSlotType, final ViewGroup viewGroup) {
        if (isActivityInvalid()) {
            return;
        }
        if (!hasAdConsent()) {
            updateAdPrivacyConfig(activity);
            if ("splash".equalsIgnoreCase(adSlotType)) {
                AppEventBus.getDefault().post(new EventMessage(24));
                return;
            }
            return;
        }
        activity.showLoadingDialog();
        // On first use in this instance the SDK is initialized and started, and the load happens
        // in the start callback, which checks the activity and consent again before setting the
        // flag.
        if (!sdkInitialized) {
            TTAdSdk.init(activity, buildAdConfig(activity));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (checkActivityInvalid(AdLoader.this)) {
                        return;
                    }
                    if (!isAdAllowed()) {
                        finishAdFlow(AdLoader.this);
                        if ("splash".equalsIgnoreCase(adSlotType)) {
                            AppEventBus.getDefault().post(new EventMessage(24));
                            return;
                        }
                        return;
                    }
                    // Set only here, so a start failure or missing consent makes the next loadAd
                    // call initialize again.
                    setSdkReady(AdLoader.this, true);
                    if ("splash".equalsIgnoreCase(adSlotType)) {
                        startSplashLoad(AdLoader.this, viewGroup);
                    } else if ("reward".equalsIgnoreCase(adSlotType)) {
                        startRewardLoad(AdLoader.this);
                    }
                }

                @Override
                public void fail(int errorCode, String message) {
                    finishAdFlow(AdLoader.this);
                    if ("splash".equalsIgnoreCase(adSlotType)) {
                        AppEventBus.getDefault().post(new EventMessage(24));
                    }
                }
            });
            return;
        }
        if ("splash".equalsIgnoreCase(adSlotType)) {
            loadSplashAd(viewGroup);
        } else if ("reward".equalsIgnoreCase(adSlotType)) {
            loadRewardAd();
        }
    }

    /**
     * A successful load only dismisses the loading dialog; display waits for the
     * onRewardVideoCached overload that receives the ad, which calls showRewardVideoAd. A load
     * error also just dismisses the dialog and posts no event.
     */
    public final void loadRewardAd() {
        if (!hasAdConsent()) {
            finishActivity();
            return;
        }
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(buildRewardSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                finishAdFlow(AdLoader.this);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                notifyRewardCached(AdLoader.this, rewardVideoAd);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                finishAdFlow(AdLoader.this);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Load success dismisses loading, and render success passes the ad and container to
     * showSplashAd. Load and render failures, and missing consent, all dismiss loading and post
     * code 24.
     */
    public final void loadSplashAd(final ViewGroup viewGroup) {
        if (!hasAdConsent()) {
            finishActivity();
            AppEventBus.getDefault().post(new EventMessage(24));
            return;
        }
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(buildSplashSlot(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                finishAdFlow(AdLoader.this);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                finishAdFlow(AdLoader.this);
                AppEventBus.getDefault().post(new EventMessage(24));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                notifySplashRendered(AdLoader.this, splashAd, viewGroup);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                finishAdFlow(AdLoader.this);
                AppEventBus.getDefault().post(new EventMessage(24));
            }
        }, 3500);
    }

    /**
     * Mirrors whether an ad is on screen into the app singleton, and does nothing when
     * ZaiApp.getInstance returns null.
     */
    public final void setAdShowing(boolean isAdShowing) {
        ZaiApp zaiApp = ZaiApp.getInstance();
        if (zaiApp != null) {
            zaiApp.updateAdFlowActive(isAdShowing);
        }
    }

    /**
     * Marks the ad as showing before display and clears the mark on close, on video error, or when
     * showRewardVideoAd throws, so the app flag follows the ad's lifetime.
     */
    public final void showRewardVideoAd(TTRewardVideoAd rewardVideoAd) {
        if (isActivityInvalid() || rewardVideoAd == null) {
            return;
        }
        if (!hasAdConsent()) {
            finishActivity();
            return;
        }
        // Single-element arrays so the listener can update the flags
        final boolean[] completed = new boolean[]{false};
        final boolean[] skipped = new boolean[]{false};
        // Guard passed to markRewardCompleted and shared by all three reward paths of this ad.
        final boolean[] callbackeRewarded = new boolean[]{false};
        setAdShowing(true);
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                MediationBaseManager mediationManager = rewardVideoAd.getMediationManager();
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    showEcpm.getEcpm();
                    showEcpm.getSdkName();
                    showEcpm.getSlotId();
                }
                // Dismisses loading as soon as the video appears.
                finishAdFlow(AdLoader.this);
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                // Close counts as a reward only when the video played to the end without a skip.
                // If a verify or arrive callback already posted, the shared flag blocks a second
                // post.
                if (completed[0] && !skipped[0]) {
                    notifyRewardCompleted(AdLoader.this, callbackeRewarded, "onAdCloseAfterComplete");
                }
                finishAdFlow(AdLoader.this);
                setAdShowingState(AdLoader.this, false);
            }

            @Override
            public void onVideoError() {
                finishAdFlow(AdLoader.this);
                setAdShowingState(AdLoader.this, false);
            }

            @Override
            public void onRewardVerify(boolean isValid, int rewardAmount, String rewardName, int mediationErrorCode, String mediationErrorMessage) {
                if (isValid) {
                    notifyRewardCompleted(AdLoader.this, callbackeRewarded, "onRewardVerify");
                }
            }

            @Override
            public void onRewardArrived(boolean isValid, int rewardType, Bundle extraInfo) {
                if (isValid) {
                    notifyRewardCompleted(AdLoader.this, callbackeRewarded, "onRewardArrived");
                }
            }

            @Override
            public void onSkippedVideo() {
                skipped[0] = true;
            }

            @Override
            public void onVideoComplete() {
                completed[0] = true;
            }
        });
        try {
            rewardVideoAd.showRewardVideoAd(activity);
        } catch (Throwable throwable) {
            setAdShowing(false);
            finishActivity();
            Logger2.log(TAG, "show reward video failed: " + throwable.getMessage());
        }
    }
}
