/*
 * Resolves names and avatars for team chats through the NIM SDK's team, friend and user services,
 * returning strings directly to the caller. A member's name falls back from friend alias to team
 * nickname, then to the user name, then to the account. A team name falls back from its name to
 * its id, then to the tid passed in. loadAvatarBitmap fetches a square avatar through Glide and
 * waits at most 200 ms.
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
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.draririo.app.R;
import com.draririo.app.util.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 云信群信息获取辅助类
 */
public class NimTeamHelper {

    private static Map<TeamMemberType, Integer> memberTypeRanks = new HashMap<>(4);

    static {
        memberTypeRanks.put(TeamMemberType.Owner, 0);
        memberTypeRanks.put(TeamMemberType.Manager, 1);
        memberTypeRanks.put(TeamMemberType.Normal, 2);
        memberTypeRanks.put(TeamMemberType.Apply, 3);
    }

    /**
     * 获取群成员显示名称（优先显示备注，然后显示群昵称，最后显示昵称)
     *
     * @param tid     teamId
     * @param account 成员账号
     */
    public static String getDisplayName(String tid, String account) {
        // 先显示备注
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
            return friend.getAlias();
        }

        // 然后显示群名片
        String nick = getTeamNick(tid, account);
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }

        // 最后用昵称
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // A user with no info falls back to the raw account. With info present, its name is
        // returned as is, even when empty.
        return userInfo == null ? account : userInfo.getName();
    }

    public static Bitmap loadAvatarBitmap (Context context, String avatar) {
        if(TextUtils.isEmpty(avatar)) {
            return null;
        }
        // One dimension is used for both width and height, so centerCrop yields a square bitmap.
        int size = UiUtils.getDimensionOffset(R.dimen.avatar_notification_size);

        try {
            // get blocks the caller until the load ends or 200 ms pass. A timeout, a load error or
            // Glide rejecting a blocking get on the main thread is caught and gives null, as an
            // empty avatar does.
            return Glide.with(context).asBitmap() .load(avatar)
                    .apply(new RequestOptions().centerCrop() .override(size, size))
                    .submit() .get(200, TimeUnit.MILLISECONDS); // 200ms超时时间
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTeamAvatar(String tid) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        // An unknown team gives the empty string resource, and a known team gives its icon as
        // stored.
        return team == null ? UiUtils.getString(R.string.empty) : team.getIcon();
    }

    public static String getDisplayNameOrYou(String teamId, String account) {
        // The current user is found by comparing with the stored account, so account must be
        // non-null.
        return account.equals(NimAccountStore.getAccount()) ? UiUtils.getString(R.string.you) :  getDisplayName(teamId, account) ;
    }

    public static String getTeamName(String tid) {
        String displayName = tid;
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        if (team != null) {
            // For example, a team with an empty name and id "123" shows "123", and an unknown tid
            // shows the tid itself.
            displayName = TextUtils.isEmpty(team.getName()) ? team.getId() : team.getName();
        }
        return displayName;
    }

    public static String getTeamNick(String tid, String account) {
        String nick = null;
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        // Team nicknames are looked up only for Advanced teams. Another team type, a missing
        // member or an empty nick gives null, so getDisplayName moves on to the user name.
        if (team != null && team.getType() == TeamTypeEnum.Advanced) {
            TeamMember tm = NIMClient.getService(TeamService.class).queryTeamMemberBlock(tid, account);
            if (tm != null && !TextUtils.isEmpty(tm.getTeamNick())) {
                nick = tm.getTeamNick();
            }
        }
        return nick;
    }
}
