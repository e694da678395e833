package com.draririo.app.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.DaoSession;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.UserEntityDao;
import com.draririo.app.mqtt.MqttServiceManager;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.util.PrefsUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * The signed-in account and the first-run flags. The account lives in NimAccountStore (uid, token,
 * IM account and token), the user row in the per-uid database that ZaiApp opens.
 */
public class LoginHelper {

    private final Activity activity;
    private LoginFailListener failListener;

    public interface LoginFailListener {
        void onFail();
    }

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public LoginHelper setFailListener(LoginFailListener failListener) {
        this.failListener = failListener;
        return this;
    }

    /**
     * The carrier's one-click sign-in is not available in this build, so the attempt always ends
     * in the fail listener and the screen falls back to the phone-number login.
     */
    public void startOneClickLogin() {
        if (failListener != null) {
            failListener.onFail();
        }
    }

    /**
     * The stored row of the signed-in account, or null while no account or database is there.
     */
    public static UserEntity getCurrentUser() {
        String uid = NimAccountStore.getUid();
        DaoSession session = ZaiApp.getInstance() == null ? null : ZaiApp.getInstance().getDaoSession();
        if (TextUtils.isEmpty(uid) || session == null) {
            return null;
        }
        return session.getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.Uid.eq(uid)).unique();
    }

    public static UserEntity getUser() {
        return getCurrentUser();
    }

    public static boolean hasAccount() {
        return !TextUtils.isEmpty(NimAccountStore.getUid()) && !TextUtils.isEmpty(NimAccountStore.getToken());
    }

    public static boolean hasUserId() {
        return hasAccount();
    }

    public static boolean isLoggedIn() {
        return hasAccount();
    }

    /**
     * An account whose profile steps are done (isnewer is cleared after the avatar step).
     */
    public static boolean isRegisteredUser() {
        if (!hasAccount()) {
            return false;
        }
        UserEntity user = getCurrentUser();
        return user != null && !user.getIsnewer();
    }

    public static boolean isGuideConfigComplete() {
        return PrefsUtil.getBoolean("guide_config_complete");
    }

    public static void setGuideConfigComplete(boolean complete) {
        PrefsUtil.putBoolean("guide_config_complete", complete);
    }

    public static boolean isIntroNeeded() {
        return !PrefsUtil.getBoolean("intro_shown");
    }

    public static void setIntroShown(boolean shown) {
        PrefsUtil.putBoolean("intro_shown", shown);
    }

    public static boolean hasHowPermission() {
        return PrefsUtil.getBoolean("has_how_permission");
    }

    public static void setHasHowPermission(boolean has) {
        PrefsUtil.putBoolean("has_how_permission", has);
    }

    public static boolean hasShownPermissionDialog() {
        return PrefsUtil.getBoolean("permission_dialog_shown");
    }

    public static void setPermissionDialogShown(boolean shown) {
        PrefsUtil.putBoolean("permission_dialog_shown", shown);
    }

    /**
     * Drops the account: IM logout, MQTT off, the database closed, the stored account cleared,
     * every screen closed and the login screen opened.
     */
    public static void logout() {
        Context context = ZaiApp.getInstance();
        try {
            NIMClient.getService(AuthService.class).logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MqttServiceManager.getInstance(context).disconnect();
        ZaiApp.getInstance().closeDatabase();
        NimAccountStore.setUid("");
        NimAccountStore.setToken("");
        NimAccountStore.setAccount("");
        NimAccountStore.setNeToken("");
        ActivityStack.getInstance().finishAllActivities();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void logout(Context context) {
        logout();
    }

    /**
     * Closes every screen; the process is left to the system.
     */
    public static void exitApp(Context context) {
        ActivityStack.getInstance().finishAllActivities();
    }

    /**
     * Sends the task to the home screen and closes every screen.
     */
    public static void exitToHome(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        ActivityStack.getInstance().finishAllActivities();
    }
}
