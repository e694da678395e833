// Stand-in for the NetEase IM (NIM) SDK: the in-process client behind every NIMClient.getService.
// Observers belong to the account logged in when they were registered (or follow the logged-in
// account when none was), and are called on the main thread.
package com.netease.nimlib.standin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every service here answers from NimServer's static stores in this process rather than over the
 * network as the SDK does. Accounts of one process reach each other only through that shared
 * state, which is locked on NimServer.class.
 */
public class Client implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, FriendService,
        FriendServiceObserve, TeamService, UserService, UserServiceObserve, SystemMessageService, SystemMessageObserver {
    static final String RECEIVE = "receive", STATUS = "status", REVOKE = "revoke", RECEIPT = "receipt",
            RECENT = "recent", BROADCAST = "broadcast", ONLINE = "online", FRIEND = "friend", USER_INFO = "userInfo",
            SYSTEM = "system";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static class Registration {
        final String kind;
        final Observer<?> observer;
        final String owner;

        Registration(String kind, Observer<?> observer, String owner) {
            this.kind = kind;
            this.observer = observer;
            this.owner = owner;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();
    private Context context;
    private SDKOptions options = new SDKOptions();
    private MsgAttachmentParser parser;
    /** The logged-in account, or null. */
    String account;
    /** Counts inits, logins and logouts, so a stale automatic login is dropped. */
    private int sessions;

    synchronized void reset() {
        registrations.clear();
        account = null;
        parser = null;
    }

    public synchronized void init(Context context, final LoginInfo info, SDKOptions options) {
        reset();
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options != null ? options : new SDKOptions();
        final int session = ++sessions;
        if (info != null) {
            // The automatic login answers later, as a network login does, so observers registered
            // right after init hear its outcome.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // A login or logout made in the meantime supersedes the automatic login.
                    if (sessions == session) {
                        login(info);
                    }
                }
            });
        }
    }

    // ---- observers

    private synchronized void observe(String kind, Observer<?> observer, boolean register) {
        if (register) {
            registrations.add(new Registration(kind, observer, account));
        } else {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.kind.equals(kind) && r.observer == observer) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Hands the event to the observers of this kind that belong to the account (null: every account). */
    @SuppressWarnings("unchecked")
    synchronized void dispatch(String kind, String to, final Object event) {
        for (Registration r : registrations) {
            String owner = r.owner != null ? r.owner : account;
            if (r.kind.equals(kind) && (to == null || to.equals(owner))) {
                final Observer<Object> observer = (Observer<Object>) r.observer;
                final String runAs = r.owner;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        runAs(runAs, new Runnable() {
                            @Override
                            public void run() {
                                observer.onEvent(event);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Runs code of one account's device: calls it makes act for that account, as if the other
     * accounts of this process were on other devices (null: the logged-in account).
     */
    void runAs(String who, Runnable code) {
        String saved = account;
        if (who != null) {
            account = who;
        }
        try {
            code.run();
        } finally {
            if (who != null) {
                account = saved;
            }
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(ONLINE, observer, register);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(RECEIVE, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(STATUS, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        observe(REVOKE, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(RECEIPT, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(RECENT, observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        observe(BROADCAST, observer, register);
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        observe(FRIEND, observer, register);
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        observe(USER_INFO, observer, register);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observe(SYSTEM, observer, register);
    }

    // ---- auth

    /** Accepts an account with its registered token; an account the server does not know yet is registered. */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        sessions++;
        synchronized (NimServer.class) {
            String known = NimServer.tokens.get(info.getAccount());
            // The SDK's server refuses a login for an account it was never given, while a first
            // login here creates the account. A refused login has a null target, so online
            // observers of every account hear PWD_ERROR.
            if (info.getAccount() == null || info.getAccount().isEmpty() || info.getToken() == null || info.getToken().isEmpty()
                    || (known != null && !known.equals(info.getToken()))) {
                dispatch(ONLINE, null, StatusCode.PWD_ERROR);
                return Future.failed(ResponseCode.RES_EUNAUTHORIZED);
            }
            if (known == null) {
                NimServer.tokens.put(info.getAccount(), info.getToken());
                NimServer.users.put(info.getAccount(), new NimUserInfo(info.getAccount(), null, null));
            }
            // The account is set before login returns, so calls made right after it already act
            // for that account. The SDK only logs in after a network round trip.
            account = info.getAccount();
        }
        dispatch(ONLINE, account, StatusCode.LOGINED);
        return Future.success(info);
    }

    /** Leaves the account: no one is logged in until the next login. */
    @Override
    public void logout() {
        sessions++;
        String was = account;
        account = null;
        if (was != null) {
            dispatch(ONLINE, was, StatusCode.UNLOGIN);
        }
    }

    private NimServer.Store mine() {
        return NimServer.store(account);
    }

    // ---- messages

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final Message msg = (Message) message;
        final Future<Void> future = new Future<>();
        final String from = account;
        msg.owner = from;
        msg.direct = MsgDirectionEnum.Out;
        msg.status = MsgStatusEnum.sending;
        if (msg.attachment instanceof FileAttachment) {
            msg.attachStatus = AttachStatusEnum.transferring;
        }
        synchronized (NimServer.class) {
            NimServer.Store store = NimServer.store(from);
            store.put(msg);
            store.recent(msg.sessionId, msg.sessionType).setLast(msg);
        }
        // The network round trip: the outcome comes on a later turn of the main loop.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                boolean ok = from != null && NimServer.tokens.containsKey(from) && upload(msg);
                synchronized (NimServer.class) {
                    msg.status = ok ? MsgStatusEnum.success : MsgStatusEnum.fail;
                    if (msg.attachment instanceof FileAttachment) {
                        msg.attachStatus = ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
                    }
                    if (ok) {
                        msg.serverId = NimServer.ids.incrementAndGet();
                    }
                    Recent recent = NimServer.store(from).recent(msg.sessionId, msg.sessionType);
                    recent.setLast(msg);
                    dispatch(STATUS, from, msg);
                    dispatch(RECENT, from, new ArrayList<RecentContact>(Collections.singletonList(recent)));
                    if (ok) {
                        // Recipients get their copies on this same turn of the main loop. Another
                        // account of this process therefore receives the message right after the
                        // sender's status change, with no network delay.
                        for (String to : NimServer.recipients(msg)) {
                            deliver(msg, to);
                        }
                    }
                }
                future.complete(ok ? ResponseCode.RES_SUCCESS : ResponseCode.RES_EXCEPTION, null);
            }
        });
        return future;
    }

    /** Keeps a copy of the attachment's file on the server, under a url. */
    private boolean upload(Message msg) {
        if (!(msg.attachment instanceof FileAttachment)) {
            return true;
        }
        FileAttachment attachment = (FileAttachment) msg.attachment;
        if (attachment.getUrl() != null && NimServer.files.containsKey(attachment.getUrl())) {
            return true;
        }
        try {
            File dir = new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "nim-server");
            dir.mkdirs();
            File copy = new File(dir, msg.uuid);
            Files.copy(new File(attachment.getPath()).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            attachment.setUrl("nim://file/" + msg.uuid);
            NimServer.files.put(attachment.getUrl(), copy);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Puts a copy of a sent message in the recipient's store and tells the recipient. */
    private void deliver(Message sent, String to) {
        Message copy = sent.copy();
        copy.owner = to;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.success;
        copy.localExtension = null;
        if (copy.sessionType == SessionTypeEnum.P2P) {
            copy.sessionId = sent.fromAccount;
        }
        if (copy.attachment instanceof FileAttachment) {
            FileAttachment attachment = (FileAttachment) copy.attachment;
            attachment.setPath(null);
            attachment.setThumbPath(null);
            copy.attachStatus = AttachStatusEnum.def;
            // Preloading copies the file synchronously on the main thread, inside delivery. The
            // SDK fetches it in the background after the message arrives. If the copy fails, the
            // delivered message keeps attachStatus fail.
            if (options.preloadAttach) {
                // Voice clips come down whole, pictures and videos as their thumbnail.
                download(copy, copy.msgType != MsgTypeEnum.audio);
            }
        } else if (copy.attachment != null && parser != null) {
            // Custom attachments cross as JSON, as on the wire. The recipient gets a new object
            // from the parser registered on this client, not the sender's instance. With no parser
            // registered, no reparse happens.
            copy.attachment = parser.parse(copy.attachment.toJson(true));
        }
        NimServer.Store store = NimServer.store(to);
        store.put(copy);
        Recent recent = store.recent(copy.sessionId, copy.sessionType);
        recent.setLast(copy);
        if (copy.countsUnread() && !store.isChatting(copy.sessionId, copy.sessionType)) {
            recent.unread.add(copy.uuid);
            // Only the logged-in account gets a status-bar notice. Other accounts of this process
            // are treated as other devices, though their unread counts still grow.
            if (to.equals(account)) {
                notifyStatusBar(copy);
            }
        }
        dispatch(RECEIVE, to, new ArrayList<IMMessage>(Collections.singletonList(copy)));
        dispatch(RECENT, to, new ArrayList<RecentContact>(Collections.singletonList(recent)));
    }

    private boolean download(Message msg, boolean thumb) {
        FileAttachment attachment = (FileAttachment) msg.attachment;
        File source = attachment.getUrl() == null ? null : NimServer.files.get(attachment.getUrl());
        if (source == null) {
            msg.attachStatus = AttachStatusEnum.fail;
            return false;
        }
        try {
            File dir = new File(storageRoot(), msg.owner);
            dir.mkdirs();
            String ext = attachment.getExtension() == null || attachment.getExtension().isEmpty() ? "" : "." + attachment.getExtension();
            File target = new File(dir, msg.uuid + (thumb ? "_thumb" : "") + ext);
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (thumb) {
                attachment.setThumbPath(target.getPath());
            } else {
                attachment.setPath(target.getPath());
                if (attachment instanceof ImageAttachment && attachment.getThumbPath() == null) {
                    attachment.setThumbPath(target.getPath());
                }
                msg.attachStatus = AttachStatusEnum.transferred;
            }
            return true;
        } catch (IOException e) {
            msg.attachStatus = AttachStatusEnum.fail;
            return false;
        }
    }

    private File storageRoot() {
        if (options.sdkStorageRootPath != null) {
            return new File(options.sdkStorageRootPath);
        }
        return new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "nim");
    }

    /** A status-bar notice that opens the entrance activity with the new messages. */
    private void notifyStatusBar(Message message) {
        StatusBarNotificationConfig config = options.statusBarNotificationConfig;
        if (config == null || config.notificationEntrance == null || context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("nim_message_channel", "IM", NotificationManager.IMPORTANCE_HIGH));
        }
        String title = null;
        if (options.userInfoProvider != null) {
            title = options.userInfoProvider.getDisplayNameForMessageNotifier(message.fromAccount, message.sessionId, message.sessionType);
        }
        String text = options.messageNotifierCustomization != null ? options.messageNotifierCustomization.makeNotifyContent(title, message) : null;
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, message.sessionId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new android.app.Notification.Builder(context, "nim_message_channel") : new android.app.Notification.Builder(context);
        builder.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(title != null ? title : message.fromAccount)
                .setContentText(text != null ? text : message.content)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(message.sessionId, 0, builder.build());
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Message msg = (Message) message;
        synchronized (NimServer.class) {
            msg.owner = account;
            msg.direct = account != null && account.equals(msg.fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
            NimServer.Store store = mine();
            store.put(msg);
            Recent recent = store.recent(msg.sessionId, msg.sessionType);
            recent.setLast(msg);
            if (msg.direct == MsgDirectionEnum.In && msg.countsUnread() && !store.isChatting(msg.sessionId, msg.sessionType)) {
                recent.unread.add(msg.uuid);
            }
            if (notify) {
                dispatch(RECEIVE, account, new ArrayList<IMMessage>(Collections.singletonList(msg)));
                dispatch(RECENT, account, new ArrayList<RecentContact>(Collections.singletonList(recent)));
            }
        }
        return Future.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        ((Message) message).time = time;
        return saveMessageToLocal(message, notify);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return query(null, anchor, 0, direction, limit, asc);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime,
                                                                     QueryDirectionEnum direction, int limit, boolean persist) {
        return query(types, anchor, toTime, direction, limit, false);
    }

    /**
     * The messages of the anchor's session on one side of the anchor (time 0: now), the closest
     * `limit` of them, newest first unless asc. toTime (not 0) bounds the far end.
     */
    private Future<List<IMMessage>> query(List<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean asc) {
        if (anchor == null || account == null) {
            return Future.failed(ResponseCode.RES_EPARAM);
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long anchorTime = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        synchronized (NimServer.class) {
            List<Message> all = mine().messages;
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).uuid.equals(anchor.getUuid())) {
                    at = i;
                }
            }
            for (int i = 0; i < all.size(); i++) {
                Message m = all.get(i);
                boolean side = at >= 0 ? (old ? i < at : i > at) : (old ? m.time < anchorTime : m.time > anchorTime);
                boolean bounded = toTime == 0 || (old ? m.time >= toTime : m.time <= toTime);
                if (side && bounded && m.sessionId.equals(anchor.getSessionId()) && m.sessionType == anchor.getSessionType()
                        && (types == null || types.contains(m.msgType))) {
                    found.add(m);
                }
            }
        }
        // found is oldest first: keep the `limit` closest to the anchor.
        if (limit > 0 && found.size() > limit) {
            found = old ? new ArrayList<>(found.subList(found.size() - limit, found.size())) : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return Future.success(found);
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (NimServer.class) {
            for (String uuid : uuids) {
                Message m = mine().find(uuid);
                if (m != null) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        Message msg = (Message) message;
        synchronized (NimServer.class) {
            NimServer.Store store = NimServer.store(msg.owner != null ? msg.owner : account);
            store.remove(msg.uuid);
            for (Recent recent : store.recents.values()) {
                recent.unread.remove(msg.uuid);
            }
        }
    }

    @Override
    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        synchronized (NimServer.class) {
            NimServer.Store store = mine();
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                Message m = store.messages.get(i);
                if (m.sessionId.equals(sessionId) && m.sessionType == sessionType) {
                    store.messages.remove(i);
                }
            }
            store.recent(sessionId, sessionType).unread.clear();
        }
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        synchronized (NimServer.class) {
            mine().recents.remove(recent.getSessionType() + "/" + recent.getContactId());
        }
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        synchronized (NimServer.class) {
            if (account != null) {
                for (Recent recent : mine().recents.values()) {
                    if (recent.getRecentMessageId() != null) {
                        result.add(recent);
                    }
                }
            }
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return Future.success(result);
    }

    /** Within REVOKE_TIME_LIMIT of sending, takes the message back from every recipient; later fails with 508. */
    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        Message msg = (Message) message;
        if (msg.status != MsgStatusEnum.success || account == null) {
            return Future.failed(ResponseCode.RES_EPARAM);
        }
        if (System.currentTimeMillis() - msg.time > NimServer.REVOKE_TIME_LIMIT) {
            return Future.failed(ResponseCode.RES_OVERDUE);
        }
        synchronized (NimServer.class) {
            for (String to : NimServer.recipients(msg)) {
                NimServer.Store store = NimServer.store(to);
                Message copy = store.remove(msg.uuid);
                if (copy == null) {
                    continue;
                }
                Recent recent = store.recent(copy.sessionId, copy.sessionType);
                if (options.shouldConsiderRevokedMessageUnreadCount) {
                    recent.unread.remove(copy.uuid);
                }
                dispatch(REVOKE, to, new RevokeMsgNotification(copy, account, null));
                dispatch(RECENT, to, new ArrayList<RecentContact>(Collections.singletonList(recent)));
            }
        }
        return Future.success(null);
    }

    /** Tells the peer of a P2P session that its messages up to this one's time were read. */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (account == null || message == null || sessionId == null) {
            return Future.failed(ResponseCode.RES_EPARAM);
        }
        synchronized (NimServer.class) {
            Long sent = mine().receiptSent.get(sessionId);
            if (sent == null || sent < message.getTime()) {
                mine().receiptSent.put(sessionId, message.getTime());
                NimServer.store(sessionId).readByPeer.put(account, message.getTime());
                dispatch(RECEIPT, sessionId, new ArrayList<>(Collections.singletonList(new MessageReceipt(account, message.getTime()))));
            }
        }
        return Future.success(null);
    }

    /** Marks the session being viewed: its unread count drops to 0 and stays there while it is set. */
    @Override
    public void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        if (account == null) {
            return;
        }
        synchronized (NimServer.class) {
            NimServer.Store store = mine();
            store.chattingAccount = sessionId;
            store.chattingType = sessionType;
            List<RecentContact> changed = new ArrayList<>();
            for (Recent recent : store.recents.values()) {
                if (!recent.unread.isEmpty() && store.isChatting(recent.contactId, recent.sessionType)) {
                    recent.unread.clear();
                    changed.add(recent);
                }
            }
            if (!changed.isEmpty()) {
                dispatch(RECENT, account, changed);
            }
        }
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        Message msg = (Message) message;
        synchronized (NimServer.class) {
            Message stored = NimServer.store(msg.owner != null ? msg.owner : account).find(msg.uuid);
            if (stored != null && stored != msg) {
                stored.localExtension = msg.localExtension;
                stored.status = msg.status;
                stored.content = msg.content;
            }
        }
    }

    /** Fetches the attachment's file (or its thumbnail) into the local store, then reports the message's new state. */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        final Message msg = (Message) message;
        final Future<Void> future = new Future<>();
        if (!(msg.attachment instanceof FileAttachment)) {
            return Future.failed(ResponseCode.RES_EPARAM);
        }
        msg.attachStatus = AttachStatusEnum.transferring;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                synchronized (NimServer.class) {
                    if (msg.owner == null) {
                        msg.owner = account;
                    }
                    // The file comes from NimServer.files by url, not from a network server. A url
                    // this process never uploaded ends with attachStatus fail and RES_ENONEXIST.
                    ok = download(msg, thumb);
                    if (thumb && ok) {
                        msg.attachStatus = AttachStatusEnum.def;
                    }
                    Message stored = NimServer.store(msg.owner).find(msg.uuid);
                    if (stored != null && stored != msg) {
                        stored.attachment = msg.attachment;
                        stored.attachStatus = msg.attachStatus;
                    }
                    dispatch(STATUS, msg.owner, msg);
                }
                future.complete(ok ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ENONEXIST, null);
            }
        });
        return future;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // ---- friends, teams, users, system messages

    @Override
    public boolean isMyFriend(String friend) {
        synchronized (NimServer.class) {
            return account != null && mine().friends.containsKey(friend);
        }
    }

    @Override
    public Friend getFriendByAccount(String friend) {
        synchronized (NimServer.class) {
            return account == null ? null : mine().friends.get(friend);
        }
    }

    @Override
    public List<String> getFriendAccounts() {
        synchronized (NimServer.class) {
            return account == null ? new ArrayList<String>() : new ArrayList<>(mine().friends.keySet());
        }
    }

    @Override
    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return team != null ? Future.success(team) : Future.<Team>failed(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        synchronized (NimServer.class) {
            return NimServer.teams.get(teamId);
        }
    }

    @Override
    public List<Team> queryTeamListBlock() {
        List<Team> result = new ArrayList<>();
        synchronized (NimServer.class) {
            for (Team team : NimServer.teams.values()) {
                if (NimServer.members.get(team.getId()).containsKey(account)) {
                    result.add(team);
                }
            }
        }
        return result;
    }

    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String member) {
        synchronized (NimServer.class) {
            return NimServer.members.containsKey(teamId) ? NimServer.members.get(teamId).get(member) : null;
        }
    }

    @Override
    public NimUserInfo getUserInfo(String user) {
        synchronized (NimServer.class) {
            return NimServer.users.get(user);
        }
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        synchronized (NimServer.class) {
            for (String user : accounts) {
                // The answer comes at once from NimServer.users rather than from a server.
                // Accounts the process has never logged in or been given are left out silently, so
                // the result can be shorter than the request.
                if (NimServer.users.containsKey(user)) {
                    result.add(NimServer.users.get(user));
                }
            }
        }
        return Future.success(result);
    }

    @Override
    public List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit) {
        List<SystemMessage> result = new ArrayList<>();
        synchronized (NimServer.class) {
            if (account == null) {
                return result;
            }
            for (SystemMessage message : mine().systemMessages) {
                if (types.contains(message.getType())) {
                    result.add(message);
                }
            }
        }
        int from = Math.min(offset, result.size());
        return new ArrayList<>(result.subList(from, (int) Math.min((long) from + limit, result.size())));
    }

    private SystemMessage systemMessage(long messageId) {
        for (SystemMessage message : mine().systemMessages) {
            if (message.getMessageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    @Override
    public void setSystemMessageRead(long messageId) {
        synchronized (NimServer.class) {
            SystemMessage message = account == null ? null : systemMessage(messageId);
            if (message != null) {
                message.setUnread(false);
            }
        }
    }

    @Override
    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        synchronized (NimServer.class) {
            SystemMessage message = account == null ? null : systemMessage(messageId);
            if (message != null) {
                message.setStatus(status);
            }
        }
    }
}
