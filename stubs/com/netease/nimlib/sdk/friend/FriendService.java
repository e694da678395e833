// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;

public interface FriendService {
    boolean isMyFriend(String account);

    Friend getFriendByAccount(String account);

    List<String> getFriendAccounts();
}
