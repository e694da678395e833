/*
 * Runs the launch screen and decides which screen comes next. initSplash closes duplicate launcher
 * starts, then either loads a splash ad for registered, fully set-up users without membership or
 * waits three seconds. navigateNext chooses the intro, the guide, a map-specific main screen or
 * login, and the navigated flag keeps this to one move. The has_agree flag saved by IntroDialog
 * gates deep-link handling and the re-applying of SDK consent. onDestroy blocks any late
 * navigation and releases the ad.
 */
package com.draririo.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.databinding.ActivitySplashBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.ui.login.activity.SelfStartStatementActivity;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.ui.main.activity.MainHuaweiMapActivity;
import com.draririo.app.ui.main.activity.MainMapboxActivity;
import com.draririo.app.util.AdLoader;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;

import java.util.HashMap;

import event.AppConstants;
import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, BaseViewModel> implements CancelAdapt {
    private static final String TAG = "[SplashActivity]";// 打印日志的TAG

    /**
     * Set by the first onResume, so only a later resume after a pause triggers navigateNext.
     */
    private boolean resumed;// resumed state

    /**
     * Created only when an ad is loaded and null otherwise, which is why onDestroy checks it.
     */
    private AdLoader splashAd;

    /**
     * Once this is true, navigateNext returns at once; onDestroy sets it as well.
     */
    private boolean navigated;

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int getToolbarResId() {
        return 0;
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    /**
     * Reached from three paths: the delayed runnable, the view model's reset event and a later
     * resume. The checks run in order: intro first, then registered users, then login for everyone
     * else.
     */
    private void navigateNext() {
        // The delayed runnable, the ad's close event and a resume after a pause can each get
        // here; only the first one moves on.
        if (navigated) return;
        navigated = true;
        if (LoginHelper.isIntroNeeded()) {
            IntroActivity.start(activity);
        } else if (LoginHelper.isRegisteredUser()) {
            if (!LoginHelper.isGuideConfigComplete()) {
                SelfStartStatementActivity.start(activity, new Intent().putExtra("fromSet", false));
            } else {
                // The saved map choice picks the main screen; any other value, including no value
                // at all, opens MainActivity.
                String mapManu = PrefsUtil.getString("map_manu");
                if ("MAPBOX".equals(mapManu)) {
                    MainMapboxActivity.start(activity);
                } else if ("HUAWEI_MAP".equals(mapManu)) {
                    MainHuaweiMapActivity.start(activity);
                } else {
                    MainActivity.startMainActivity(activity);
                }
            }
        } else {
            LoginActivity.launch(activity);
        }
        // The splash finishes after whichever screen was started, so it is not left behind in the
        // task.
        ActivityStack.getInstance().finishActivity(activity);
    }

    public static void startWithIntent(Context context, Intent extrasIntent) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        // NEW_TASK allows a caller to start the splash from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the extras of extrasIntent are copied, not its action or data.
        if (extrasIntent!=null) intent.putExtras(extrasIntent);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    UMLinkListener linkListener = new UMLinkListener() {

        // 安装启动,获取深度链接里的data参数
        @Override
        public void onInstall(HashMap<String, String> params, Uri uri) {
            // Uses params and uri without null checks. The install flag below is set even when
            // both are empty.
            if (!params.isEmpty() || !uri.toString().isEmpty()) {
                if (!params.isEmpty()) {
                    String data = params.get("data");
                    if (!TextUtils.isEmpty(data)) {
                        // Only a non-empty data value overwrites the saved deep_link_data.
                        PrefsUtil.putString("deep_link_data", data);
                    }
                }

                // A non-empty raw uri is passed back to the link SDK with this same listener.
                if (!uri.toString().isEmpty()) {
                    // 存在深度链接返回的原始url,自行处理
                    MobclickLink.handleUMLinkURI(SplashActivity.this, uri, linkListener);
                }
            }

            // Marks the install params as fetched, so the clipboard path stops asking for them.
            PrefsUtil.putBoolean(AppConstants.KEY_HAS_GET_INSTALL_PARAMS, true);
        }

        @Override
        public void onLink(String uriStr, HashMap<String, String> params) {
            if (!uriStr.isEmpty()) {
                // 存在深度链接返回的原始url,自行处理
            }

            // Follows the same rule as onInstall: only a non-empty data value is saved.
            if (!params.isEmpty()) {
                String data = params.get("data");
                if (!TextUtils.isEmpty(data)) {
                    PrefsUtil.putString("deep_link_data", data);
                }
            }
        }

        @Override
        public void onError(String s) {
            Log.e(TAG, s);
        }
    };

    @Override
    public void handleDeepLinks() {
        // No link or clipboard handling runs until the user has agreed in the intro dialog.
        if (!PrefsUtil.getBoolean("has_agree")) return;
        Uri route = getIntent().getData();
        if (route != null) {// 深度链接跳转
            MobclickLink.handleUMLinkURI(this, route, linkListener);
        }
        // 走剪切板获取安装参数流程
        UiUtils.postDelayed(new Runnable(){
            @Override
            public void run(){
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the first clip item is examined, and only when its text contains '#'.
                if (null != cm && cm.hasPrimaryClip()) {
                    ClipData clipData = cm.getPrimaryClip();
                    if (clipData != null
                            && clipData.getItemAt(0) != null
                            && !TextUtils.isEmpty(clipData.getItemAt(0).getText())
                            && !TextUtils.isEmpty(clipData.getItemAt(0).getText().toString())
                            && clipData.getItemAt(0).getText().toString().contains("#")) {
                        try{
                            // Expects "data#code"; text without a '#' is not ours and is left
                            // alone. For "abc#xyz", "abc" is stored and "xyz" goes to
                            // getInstallParams. With "abc#" (split drops trailing empties)
                            // contents[1] throws after "abc" is already stored. The catch below
                            // absorbs it.
                            String[] contents = clipData.getItemAt(0).getText().toString().split("#");
                            PrefsUtil.putString("deep_link_data", contents[0]);
                            // Install params are requested only while the flag set in onInstall is
                            // still false.
                            if (!PrefsUtil.getBooleanOrDefault(AppConstants.KEY_HAS_GET_INSTALL_PARAMS,false))
                                MobclickLink.getInstallParams(SplashActivity.this, contents[1], linkListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        },1000);
    }

    @Override
    public void initSplash() {
        // A launcher start into a task that already has activities below this one closes this
        // duplicate splash instead of running the flow again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null && (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(mainIntent.getAction()))) {
                finish();
                return;
            }
        }

        // The reset event is another trigger for navigateNext and is limited by the same one-time
        // flag.
        viewModel.getUiChangeLiveData().resetEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                navigateNext();
            }
        });

        if (PrefsUtil.getBoolean("has_agree")) {
            if (LoginHelper.isRegisteredUser() && LoginHelper.isGuideConfigComplete()) {
                UserEntity userEntity = LoginHelper.getCurrentUser();
                // The ad is shown only to a user who is not VIP, not a regular member and not an
                // assigned member; a null user gets the three-second wait instead.
                if (userEntity != null && !userEntity.isVip() && !userEntity.getIs_regular_member() && !userEntity.getIs_assign_member()) {
                    splashAd = new AdLoader(this);
                    // With an ad, no delayed runnable is posted, so navigation relies on the reset
                    // event or on a later resume.
                    splashAd.loadAd("splash", binding.splashContainer);
                } else {
                    navigateAfterDelay();
                }
            } else {
                navigateAfterDelay();
            }
            // On every launch after agreement, the stored consent is passed to the map and search
            // SDKs again.
            MapsInitializer.updatePrivacyShow(activity, true, true);
            MapsInitializer.updatePrivacyAgree(activity,true);
            ServiceSettings.updatePrivacyShow(activity, true, true);
            ServiceSettings.updatePrivacyAgree(activity, true);
        } else {
            // Without consent there is no ad and no link handling, only the three-second wait.
            navigateAfterDelay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delayed runnable still pending must not open a page once the splash is gone.
        navigated = true;
        if (splashAd != null) {
            splashAd.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (PrefsUtil.getBoolean("has_agree")) {
            // setIntent comes first, so getIntent returns the new intent's data and not the one
            // that started the splash.
            setIntent(intent);
            // 当前页面处于前台或者后台，再次点击H5 跳转app
            Uri route = getIntent().getData();
            if (route != null) {// 深度链接跳转
                MobclickLink.handleUMLinkURI(this, route, linkListener);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) navigateNext();
        resumed = true;
    }

    private void navigateAfterDelay() {
        UiUtils.postDelayed(new Runnable(){
            @Override
            public void run(){
                // Fires after 3000 ms; if onDestroy has already run, the navigated flag turns this
                // into a no-op.
                navigateNext();
            }
        },3000);
    }
}
