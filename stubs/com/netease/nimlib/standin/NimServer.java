// Stand-in for the NetEase IM (NIM) service and SDK, which can't be had here (only a 2016 build with
// Android-only native code is served). It keeps every account's messages, sessions, friends and
// system messages in memory and delivers between the accounts of this process. The methods of this
// class are the server side (what the app's own server asks of NetEase: users, friendships, teams,
// friend requests); the app talks to Client through NIMClient.getService.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class NimServer {
    /** How long after sending a message may still be revoked. */
    public static final long REVOKE_TIME_LIMIT = 2 * 60 * 1000;

    static final Map<String, NimUserInfo> users = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, Store> stores = new HashMap<>();
    static final Map<String, Team> teams = new LinkedHashMap<>();
    static final Map<String, Map<String, TeamMember>> members = new HashMap<>();
    /** Uploaded attachment files, by url. */
    static final Map<String, File> files = new HashMap<>();
    static final AtomicLong ids = new AtomicLong(1000);
    private static final Client client = new Client();

    /** One account's local data (kept by the SDK on the device) and its server-side relations. */
    static class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        /** Per P2P session: the peer has read this account's messages up to this time. */
        final Map<String, Long> readByPeer = new HashMap<>();
        /** The time of the last read receipt this account sent, per session. */
        final Map<String, Long> receiptSent = new HashMap<>();
        final Map<String, Friend> friends = new LinkedHashMap<>();
        final List<SystemMessage> systemMessages = new ArrayList<>();
        String chattingAccount;
        SessionTypeEnum chattingType;

        Recent recent(String contactId, SessionTypeEnum type) {
            String key = type + "/" + contactId;
            Recent recent = recents.get(key);
            if (recent == null) {
                recent = new Recent(contactId, type);
                recents.put(key, recent);
            }
            return recent;
        }

        boolean isChatting(String sessionId, SessionTypeEnum type) {
            return MsgServiceAll.equals(chattingAccount) || (sessionId.equals(chattingAccount) && type == chattingType);
        }

        /** Inserts in time order (after messages of the same time), or replaces the copy with the same uuid. */
        void put(Message message) {
            remove(message.uuid);
            int i = messages.size();
            while (i > 0 && messages.get(i - 1).time > message.time) {
                i--;
            }
            messages.add(i, message);
        }

        Message find(String uuid) {
            for (Message message : messages) {
                if (message.uuid.equals(uuid)) {
                    return message;
                }
            }
            return null;
        }

        Message remove(String uuid) {
            Message found = find(uuid);
            if (found != null) {
                messages.remove(found);
            }
            return found;
        }
    }

    private static final String MsgServiceAll = com.netease.nimlib.sdk.msg.MsgService.MSG_CHATTING_ACCOUNT_ALL;

    public static Client client() {
        return client;
    }

    static synchronized Store store(String account) {
        Store store = stores.get(account);
        if (store == null) {
            store = new Store();
            stores.put(account, store);
        }
        return store;
    }

    /** Drops every account, message and relation (a fresh server and fresh devices). */
    public static synchronized void reset() {
        users.clear();
        tokens.clear();
        stores.clear();
        teams.clear();
        members.clear();
        files.clear();
        client.reset();
    }

    /** Registers an IM account with its login token, nickname and avatar url. */
    public static synchronized void addUser(String account, String token, String name, String avatar) {
        tokens.put(account, token);
        NimUserInfo user = users.get(account);
        if (user == null) {
            users.put(account, new NimUserInfo(account, name, avatar));
        } else {
            user.setName(name);
            user.setAvatar(avatar);
            client.dispatch(Client.USER_INFO, null, Collections.singletonList(user));
        }
    }

    /** Makes two accounts friends of each other. */
    public static synchronized void addFriend(String account, String other) {
        link(account, other);
        link(other, account);
    }

    private static void link(String owner, String friend) {
        Friend entry = new Friend(friend, null);
        store(owner).friends.put(friend, entry);
        client.dispatch(Client.FRIEND, owner, new FriendChangedNotify(Collections.singletonList(entry), new ArrayList<String>()));
    }

    /** Ends the friendship of two accounts. */
    public static synchronized void deleteFriend(String account, String other) {
        unlink(account, other);
        unlink(other, account);
    }

    private static void unlink(String owner, String friend) {
        if (store(owner).friends.remove(friend) != null) {
            client.dispatch(Client.FRIEND, owner, new FriendChangedNotify(new ArrayList<Friend>(), Collections.singletonList(friend)));
        }
    }

    /** Sets the alias that owner gives a friend. */
    public static synchronized void setFriendAlias(String owner, String friend, String alias) {
        Friend entry = store(owner).friends.get(friend);
        if (entry != null) {
            entry.setAlias(alias);
            client.dispatch(Client.FRIEND, owner, new FriendChangedNotify(Collections.singletonList(entry), new ArrayList<String>()));
        }
    }

    /** Creates an advanced team; the first account is its owner. */
    public static synchronized void createTeam(String tid, String name, String icon, String... accounts) {
        Team team = new Team(tid, name, icon, TeamTypeEnum.Advanced, accounts[0]);
        team.setMemberCount(accounts.length);
        teams.put(tid, team);
        Map<String, TeamMember> list = new LinkedHashMap<>();
        for (int i = 0; i < accounts.length; i++) {
            list.put(accounts[i], new TeamMember(tid, accounts[i], i == 0 ? TeamMemberType.Owner : TeamMemberType.Normal, null));
        }
        members.put(tid, list);
    }

    /** Delivers a friend request (a system message that asks to be verified) from one account to another. */
    public static synchronized SystemMessage sendAddFriendRequest(String from, String to, String text) {
        SystemMessage message = new SystemMessage(ids.incrementAndGet(), SystemMessageType.AddFriend, from, to, text,
                System.currentTimeMillis(), new AddFriendNotify(from, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, text));
        store(to).systemMessages.add(0, message);
        client.dispatch(Client.SYSTEM, to, message);
        return message;
    }

    /** The accounts that receive a message of this session, the sender left out. */
    static List<String> recipients(Message message) {
        List<String> result = new ArrayList<>();
        if (message.sessionType == SessionTypeEnum.P2P) {
            if (!message.sessionId.equals(message.fromAccount)) {
                result.add(message.sessionId);
            }
        } else if (message.sessionType == SessionTypeEnum.Team && members.containsKey(message.sessionId)) {
            for (String account : members.get(message.sessionId).keySet()) {
                if (!account.equals(message.fromAccount)) {
                    result.add(account);
                }
            }
        }
        return result;
    }
}
