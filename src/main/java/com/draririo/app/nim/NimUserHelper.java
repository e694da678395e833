/*
 * Resolves user names, friend aliases and avatars through the NIM friend and user services,
 * falling back to the account or an empty string resource when data is missing. getUserName
 * prefers a friend alias, then the user name, then the account. getDisplayNameForAccount puts a
 * caller-given label for the current account in front of that chain. loadUserAvatarBitmap loads a
 * square avatar through Glide with a 200 ms wait.
 */
package com.draririo.app.nim;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.draririo.app.R;
import com.draririo.app.util.UiUtils;

import java.util.concurrent.TimeUnit;

/**
 * 云信用户信息获取辅助类
 */
public class NimUserHelper {


    /**
     * 判断是否为好友
     *
     * @param account 用户账号
     */
    public static boolean isFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    /**
     * 获取好友备注，没有备注时返回空字符串资源
     *
     * @param account 用户账号
     */
    public static String getFriendAlias(String account) {
        // 先显示备注
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
            return friend.getAlias();
        } else {
            // No friend and an empty alias both give the empty string resource, never null.
            return UiUtils.getString(R.string.empty);
        }
    }

    public static Bitmap loadUserAvatarBitmap (Context context, String avatar) {
        if(TextUtils.isEmpty(avatar)) {
            return null;
        }
        // Width and height come from one dimension, so centerCrop gives a square bitmap.
        int size = UiUtils.getDimensionOffset(R.dimen.avatar_notification_size);

        try {
            // Blocks up to 200 ms. A timeout or any load failure is caught and gives null, as an
            // empty avatar does.
            return Glide.with(context).asBitmap() .load(avatar)
                    .apply(new RequestOptions().centerCrop() .override(size, size))
                    .submit() .get(200, TimeUnit.MILLISECONDS); // 200ms超时时间
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUserAvatar(String account) {
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // A missing user or an empty avatar becomes the empty string resource.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar(): UiUtils.getString(R.string.empty);
    }

    public static String getUserName(String account) {
        String userName = account;
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
            userName = friend.getAlias();
        } else {
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            // For example, a non-friend with an empty name shows the account, so this chain never
            // returns an empty name.
            userName = userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : account;
        }
        return userName;
    }

    public static String getDisplayNameForAccount(String account, String self) {
        String name;
        // Compares with the stored account and returns the caller's self label unchanged for the
        // current user, so account must be non-null.
        if (account.equals(NimAccountStore.getAccount())) {
            name = self;
        } else {
            name = NimUserHelper.getUserName(account);
        }
        return name;
    }

    public static String getUserInfoName(NimUserInfo userInfo) {
        if (userInfo != null) {
            // Works on an info object already in hand. An empty name falls back to its account,
            // and null info gives the empty string resource.
            return TextUtils.isEmpty(userInfo.getName()) ? userInfo.getAccount() : userInfo.getName();
        } else {
            return UiUtils.getString(R.string.empty);
        }
    }

    public static String getUserDisplayName(String account) {
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // The same chain as getUserName without the friend alias step.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName(): account;
    }

    public static String getUserInfoAvatar(NimUserInfo userInfo)  {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : UiUtils.getString(R.string.empty);
    }

}
