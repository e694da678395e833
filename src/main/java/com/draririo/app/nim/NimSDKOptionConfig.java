/*
 * Sets up the IM SDK: getLoginInfo supplies stored credentials, buildSDKOptions assembles the
 * options, and registerNimListeners adds the custom attachment parser and observers. The options
 * combine the status bar notification config, a revoke-tip customizer and a user info provider
 * that finds names and avatars for notifications, falling back to the launcher icon. When the
 * online status says automatic login will not happen, showLoginErrorDialog asks the user on the
 * current activity and then logs out. The dp-based size getters supply pixel sizes, with
 * getThumbnailSize feeding the options.
 */
package com.draririo.app.nim;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.main.activity.MainActivity;
import com.draririo.app.util.FileUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;

import me.jessyan.autosize.AutoSizeConfig;

public class NimSDKOptionConfig {
    /**
     * Returns null unless both account and token are non-empty, so callers get either a complete
     * LoginInfo or nothing.
     */
    public static LoginInfo getLoginInfo() {
        if (!TextUtils.isEmpty(NimAccountStore.getAccount()) && !TextUtils.isEmpty(NimAccountStore.getNeToken())) {
            return new LoginInfo(NimAccountStore.getAccount(), NimAccountStore.getNeToken());
        } else {
            return null;
        }
    }

    /**
     * context is captured by the avatar callback and used each time a notification avatar is
     * loaded.
     */
    public static SDKOptions buildSDKOptions(@NonNull final Context context) {
        SDKOptions options = new SDKOptions();
        // 新消息通知提醒配置
        StatusBarNotificationConfig config = buildStatusBarConfig();
        options.statusBarNotificationConfig = config;
        //设置LOG和缓存的根目录
        options.sdkStorageRootPath = FileUtil.getDir(context, 6).getAbsolutePath();
        //设置禁止网络唤醒功能
        options.disableAwake = true;
        //是否预先加载附件缩略图
        options.preloadAttach = true;
        //设置缩略图最大边长
        options.thumbnailSize = getThumbnailSize();
        // Only the revoke tip is customised, from RevokeMessageHelper with the revoked message and
        // the revoking account; the ticker, notify content and category hooks return null.
        options.messageNotifierCustomization = new MessageNotifierCustomization() {
            @Override
            public String makeTicker(String message, IMMessage imMessage) {
                return null;
            }

            @Override
            public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
                return RevokeMessageHelper.getRevokeTip(item, revokeAccount);
            }

            @Override
            public String makeNotifyContent(String nick, IMMessage message) {
                return null;
            }

            @Override
            public String makeCategory(IMMessage message) {
                return null;
            }
        };
        //设置消息已读回执
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
        //异步初始化 SDK
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;
        options.enableTeamMsgAck = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                try {
                    // Any exception is printed and treated as an unknown user;
                    // getAvatarForMessageNotifier then falls back to the app icon.
                    return NIMClient.getService(UserService.class).getUserInfo(account);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                // P2P names come from NimUserHelper and team names from NimTeamHelper by team id
                // and account; other session types and empty names yield null.
                String name = null;
                if (sessionType == SessionTypeEnum.P2P) {
                    name = NimUserHelper.getUserName(account);
                    TextUtils.equals(account, name);
                } else if (sessionType == SessionTypeEnum.Team) {
                    name = NimTeamHelper.getDisplayName(sessionId, account);
                }
                return TextUtils.isEmpty(name) ? null : name;
            }

            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage imMessage) {
                return null;
            }


            /**
             * 通知头像，没有时使用应用图标
             */
            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
                Bitmap avatarBitmap = null;
                // For team sessions the account argument is the team id passed to queryTeamBlock.
                if (SessionTypeEnum.P2P == sessionType) {
                    UserInfo user = getUserInfo(account);
                    if (user != null) {
                        avatarBitmap = NimUserHelper.loadUserAvatarBitmap(context, user.getAvatar());
                    }
                } else if (SessionTypeEnum.Team == sessionType) {
                    Team team = NIMClient.getService(TeamService.class).queryTeamBlock(account);
                    if (team != null) {
                        avatarBitmap = NimTeamHelper.loadAvatarBitmap(context, team.getIcon());
                    }
                }
                // The launcher icon is used only if it is a BitmapDrawable; otherwise null is
                // returned.
                if (avatarBitmap == null) {
                    Drawable defaultDrawable = UiUtils.getDrawable(R.mipmap.ic_launcher);
                    if (defaultDrawable instanceof BitmapDrawable) {
                        avatarBitmap = ((BitmapDrawable) defaultDrawable).getBitmap();
                    }
                }
                return avatarBitmap;
            }
        };
        return options;
    }

    /**
     * A plain number, not converted from dp like the sizes below.
     */
    public static int defaultIconSize = 120;

    /**
     * Each size is recomputed from dp on every call rather than cached.
     */
    public static int getDialogWidth() {
        return UiUtils.dpToPx(220);
    }

    public static int getAvatarSize() {
        return UiUtils.dpToPx(100);
    }

    public static int getThumbnailSize() {
        return UiUtils.dpToPx(200);
    }

    public static int getPreviewSize() {
        return UiUtils.dpToPx(124);
    }

    /**
     * Tapping a notification opens MainActivity, and the LED blinks green, 1 s on and 1.5 s off.
     * The sound string names package com.draririo.app, so it must change with the package name.
     */
    public static StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知后跳转
        config.notificationSmallIconId = R.drawable.ic_stat_name;
        // 呼吸灯配置
        config.ledARGB = 0xFF00FF00;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.draririo.app/raw/msg";
        config.notificationFolded = true;
        config.showBadge = true;
        return config;
    }

    /**
     * Registrations run in order; an exception at any step is printed and the later ones are
     * skipped. The true argument on each observe call registers rather than removes the observer.
     */
    public static void registerNimListeners() {
        try {
            // 注册自定义消息附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            // 注册广播消息接收观察者
            NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(new Observer<BroadcastMessage>() {
                @Override
                public void onEvent(BroadcastMessage broadcastMessage) {
                }
            }, true);
            // 监听在线状态变化
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode code) {
                    // 无法自动登录时弹窗提示
                    if (code.wontAutoLogin()) {
                        showLoginErrorDialog();
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirmation on the activity at the top of ActivityStack, logging out only when the
     * user confirms; with no live activity it logs out at once. AutoSizeConfig is stopped for that
     * activity while the dialog is built and shown, then restarted.
     */
    public static void showLoginErrorDialog() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            AutoSizeConfig.getInstance().stop(activity);
            new CustomDialog(activity).setTitle(UiUtils.getString(R.string.tip))
                    .setMessage(UiUtils.getString(R.string.login_error))
                    .setPositiveText(UiUtils.getString(R.string.confirm))
                    .setListener(new CustomDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            // The tap is ignored once the activity is finishing, so no logout
                            // happens from it.
                            if (activity != null && !activity.isFinishing()) {
                                dialog.dismiss();
                                LoginHelper.logout();
                            }
                        }

                        // The negative handler does nothing.
                        @Override
                        public void onNegativeClick(Dialog dialog) {

                        }
                    }).show();
            AutoSizeConfig.getInstance().restart();
        } else {
            LoginHelper.logout();
        }
    }
}
