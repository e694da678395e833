/*
 * Backs a chat screen for one session. It keeps its rows in items: new messages are added at the
 * end, history pages at the front, and a footer row is expected at index 0. Each row's layout
 * comes from its side and its message type. loadMessages pages history from the topmost message,
 * twenty at a time. Observers registered in onCreate and removed in onDestroy append incoming
 * messages, apply send-status and anti-spam results, and remember revoked rows. Most changes end
 * in updateMessageFlags, which re-derives each row's status and avatar flags after a delay. Layout
 * actions reach the screen only as ChatEvents.
 */
package com.draririo.app.viewmodel.chat;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.MapUsers;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.YidunResEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.TimeUtils;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ChatMsgViewModel extends BaseViewModel {
    /**
     * Row type tags stored with setItemType: LEFT for messages from other accounts, RIGHT for this
     * account's messages, and FOOTER for the message-less footer row.
     */
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String FOOTER = "footer";

    /**
     * Only read by loadMessages, so every page is queried in this direction from the anchor that
     * getAnchorMessage returns.
     */
    private QueryDirectionEnum queryDirection = QueryDirectionEnum.QUERY_OLD;

    //会话类型
    public ObservableBoolean isP2P = new ObservableBoolean(false);
    /**
     * Id of the session shown. appendMessage and the revoke observer ignore messages whose session
     * id differs, and an empty value makes them ignore everything.
     */
    public ObservableField<String> sessionId = new ObservableField<>();

    //撤回消息提示index
    public ObservableInt pendingTipIndex = new ObservableInt(-1);
    /**
     * Uuid of the revoked row awaiting its tip. appendMessage tests pendingTipIndex only against
     * -1 and then finds the row again by this uuid, so rows inserted at the top after the revoke
     * do not misplace the tip.
     */
    public String pendingTipUuid;

    public ObservableField<MapUserEntity> userEntity = new ObservableField<>();

    /**
     * Observable list, so the items.set(i, item) calls that store the same object again exist to
     * raise change notifications and refresh the bound rows.
     */
    public ObservableList<ChatMsgItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<ChatMsgItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<ChatMsgItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, ChatMsgItemViewModel item) {
            // 7 为布局中 item 变量的绑定 id
            String viewType = (String) item.getItemType();
            // Footer rows get the footer layout. Other rows pick a left or right layout by message
            // type: tip and notification share one tip layout, and any other type falls to the
            // unknown layout. A non-footer row with no message, or with a tag other than LEFT or
            // RIGHT, returns without setting any layout.
            if (FOOTER.equals(viewType)) {
                itemBinding.set(7, R.layout.nim_no_vip_footer);
            } else {
                IMMessage imMessage = item.message.get();

                if (imMessage == null) {
                    return;
                }

                if (LEFT.equals(viewType)) {
                    if (imMessage.getMsgType() == MsgTypeEnum.text) {
                        itemBinding.set(7, R.layout.nim_item_text_left);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                        itemBinding.set(7, R.layout.nim_item_image_left);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.video) {
                        itemBinding.set(7, R.layout.nim_item_video_left);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.audio) {
                        itemBinding.set(7, R.layout.nim_item_audio_left);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.tip || imMessage.getMsgType() == MsgTypeEnum.notification) {
                        itemBinding.set(7, R.layout.nim_item_tip);
                    } else {
                        itemBinding.set(7, R.layout.nim_item_unknow_left);
                    }
                } else if (RIGHT.equals(viewType)) {
                    if (imMessage.getMsgType() == MsgTypeEnum.text) {
                        itemBinding.set(7, R.layout.nim_item_text_right);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                        itemBinding.set(7, R.layout.nim_item_image_right);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.video) {
                        itemBinding.set(7, R.layout.nim_item_video_right);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.audio) {
                        itemBinding.set(7, R.layout.nim_item_audio_right);
                    } else if (imMessage.getMsgType() == MsgTypeEnum.tip || imMessage.getMsgType() == MsgTypeEnum.notification) {
                        itemBinding.set(7, R.layout.nim_item_tip);
                    } else {
                        itemBinding.set(7, R.layout.nim_item_unknow_right);
                    }
                }
            }
        }
    });

    public ChatEvents events = new ChatEvents();

    /**
     * One-shot events the screen observes; the view model only fires them and leaves the resulting
     * UI work to the observer.
     */
    public class ChatEvents {
        //关闭聊天界面
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> vipVerifiedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> callPhoneEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> closeFooterEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> memberManagementEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> showMemberDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ChatMsgItemViewModel> messageClickEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ChatMsgItemViewModel> messageLongClickEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> scrollEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> selectEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> revokeEvent = new SingleLiveEvent<>();
        //复制聊天内容
        public SingleLiveEvent<Void> copyEvent = new SingleLiveEvent<>();
        //滚动到最底部
        public SingleLiveEvent<Void> scrollToBottomEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ChatMsgItemViewModel> replyEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ChatMsgItemViewModel> deleteEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ChatMsgItemViewModel> resendEvent = new SingleLiveEvent<>();
        //用户信息加载完成
        public SingleLiveEvent<MapUsers> locationEvent = new SingleLiveEvent<>();
    }

    /**
     * Each command only forwards to its matching event; imageClickCommand fires finishEvent and
     * layoutClickCommand fires vipVerifiedEvent.
     */
    public BindingCommand imageClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });

    public BindingCommand mobileClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.callPhoneEvent.call();
        }
    });

    public BindingCommand layoutClickCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.vipVerifiedEvent.call();
        }
    });

    public BindingCommand revokeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.revokeEvent.call();
        }
    });

    public BindingCommand copyCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.copyEvent.call();
        }
    });

    public ChatMsgViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only this account's messages that are already in the list are updated, and a missing row
     * returns before the flag pass. Messages from other accounts skip the update but still reach
     * updateMessageFlags. Any exception is swallowed.
     */
    private Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            try {
                if (isFromSelf(message)) {
                    int position = findIndexByUuid(message.getUuid());
                    if (position < 0) {
                        return;
                    }

                    ChatMsgItemViewModel item = items.get(position);
                    IMMessage cacheMessage = item.message.get();

                    if (cacheMessage == null) {
                        return;
                    }

                    // The status update can carry an anti-spam result as JSON. When it parses with
                    // code 200 and suggestion 2, a local tip stamped with the message's own time
                    // is saved. The message is then deleted from local history and its row
                    // removed, with no flag refresh. A parse failure is printed and falls through
                    // to the normal status copy.
                    String yidunAntiSpamRes = message.getYidunAntiSpamRes();
                    if (!TextUtils.isEmpty(yidunAntiSpamRes)) {
                        try {
                            YidunResEntity yidunResEntity = new Gson().fromJson(yidunAntiSpamRes, YidunResEntity.class);
                            if (yidunResEntity != null && 200 == (yidunResEntity.getCode()) && 2 == yidunResEntity.getSuggestion()) {
                                IMMessage tipMessage = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
                                tipMessage.setContent("违规消息，发送失败.");
                                tipMessage.setStatus(MsgStatusEnum.success);
                                CustomMessageConfig config = new CustomMessageConfig();
                                // Keeps the saved tip out of the unread count.
                                config.enableUnreadCount = false;
                                tipMessage.setConfig(config);
                                NIMClient.getService(MsgService.class).saveMessageToLocalEx(tipMessage, true, message.getTime());
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                items.remove(item);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Copies the new status and attachment status into the message object the row
                    // already holds, then sets the row again so its bindings see the change.
                    cacheMessage.setStatus(message.getStatus());
                    cacheMessage.setAttachStatus(message.getAttachStatus());
                    item.setItemType(isFromSelf(cacheMessage) ? "right" : "left");
                    items.set(position, item);
                }
                updateMessageFlags();
            } catch (Exception e) {

            }
        }
    };

    /**
     * For a revoked message in this session, the local copy is deleted and its row is remembered
     * by uuid. The row stays in the list until the next tip message handled by appendMessage
     * replaces it. Only one revoke can be pending, so a second one overwrites it.
     */
    private Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            IMMessage imMessage = notification.getMessage();
            if (imMessage != null && !TextUtils.isEmpty(sessionId.get()) && sessionId.get().equals(imMessage.getSessionId())) {
                int position = findIndexByUuid(imMessage.getUuid());
                if (position < 0) {
                    return;
                }
                try {
                    ChatMsgItemViewModel item = items.get(position);
                    IMMessage cacheMessage = item.message.get();

                    if (cacheMessage == null) {
                        return;
                    }
                    NIMClient.getService(MsgService.class).deleteChattingHistory(cacheMessage);
                    pendingTipUuid = imMessage.getUuid();
                    pendingTipIndex.set(position);
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Receives new messages for every session and relies on appendMessage to keep only this one. A
     * batch that arrives while the app is in the background is dropped whole and is not added
     * later by this observer.
     */
    Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (ZaiApp.getInstance().inBackground) {
                return;
            }
            for (int i = 0; i < messages.size(); i++) {
                IMMessage imMessage = messages.get(i);
                appendMessage(imMessage);
            }
            updateMessageFlags();
        }
    };

    /**
     * Any read receipt re-runs the flag pass; the receipts themselves are not inspected.
     */
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            updateMessageFlags();
        }
    };

    /**
     * true registers all four observers and false removes them. onCreate and onDestroy call it as
     * a pair, so the SDK stops calling into a destroyed view model.
     */
    private void observeMessages(boolean register) {
        //消息状态变化观察者
        MsgServiceObserve msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        msgServiceObserve.observeMsgStatus(messageStatusObserver, register);
        //消息撤回状态变化
        msgServiceObserve.observeRevokeMessage(revokeObserver, register);
        //监听接收到的消息
        msgServiceObserve.observeReceiveMessage(receiveObserver, register);
        //消息是否已读
        msgServiceObserve.observeMessageReceipt(receiptObserver, register);
    }

    /**
     * Returns the topmost message row, skipping a footer at index 0; the next history page is
     * queried from it. With no rows, or when that row has no message, an empty message with time 0
     * for this session and its type is built instead. Any exception, such as a list holding only
     * the footer so index 1 does not exist, yields null.
     */
    private IMMessage getAnchorMessage() {
        try {
            if (items.size() == 0) {
                return MessageBuilder.createEmptyMessage(sessionId.get(), isP2P.get() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, 0);
            } else {
                //first
                if (items.get(0).getItemType() == FOOTER) {
                    return items.get(1).message.get() != null ? items.get(1).message.get() : MessageBuilder.createEmptyMessage(sessionId.get(), isP2P.get() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, 0);
                }
                return items.get(0).message.get() != null ? items.get(0).message.get() : MessageBuilder.createEmptyMessage(sessionId.get(), isP2P.get() ? SessionTypeEnum.P2P : SessionTypeEnum.Team, 0);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Linear scan that returns the first row whose message uuid matches, or -1; rows without a
     * message are skipped.
     */
    private int findIndexByUuid(String uuid) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            NIMMessage temp = items.get(i).message.get();
            if (temp != null && TextUtils.equals(temp.getUuid(), uuid)) {
                index = i;
                break;
            }
        }
        return index;
    }

    //获取最后一条消息
    public IMMessage getLastMessage() {
        try {
            if (items.size() > 0 && items.size() >= getMessageCount()) {
                return items.get(getMessageCount() - 1).message.get();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    //获取消息数量
    public int getMessageCount() {
        if (items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        observeMessages(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        observeMessages(false);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Code 12 removes a footer at index 0 once the current user is VIP, then refreshes flags;
        // other codes do nothing here.
        switch (event.code) {
            case 12:
                try {
                    UserEntity userEntity1 = LoginHelper.getCurrentUser();
                    if (userEntity1 != null && userEntity1.isVip()) {
                        if (items.size() > 0 && items.get(0).getItemType() == FOOTER) {
                            items.remove(0);
                        }
                        updateMessageFlags();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //加载用户信息
    public void loadUserInfo(String userId) {
        // The result is delivered on the main thread through locationEvent. Errors and loading states
        // are ignored.
        ApiClient.apiService.getMapUsers(userId)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MapUsers>() {
                    @Override
                    protected void showError(String error) {
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                    }

                    @Override
                    protected void onSuccess(MapUsers entity) {
                        events.locationEvent.setValue(entity);
                    }
                });
    }

    //加载消息
    public void loadMessages(boolean loadMore) {
        // Queries up to 20 messages from the anchor. loadMore false marks the first load, which
        // may add the footer, scroll to the bottom and send a read receipt; true loads older pages
        // and only inserts rows.
        NIMClient.getService(MsgService.class).
                queryMessageListEx(getAnchorMessage(), queryDirection, 20, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        UserEntity currentUser = LoginHelper.getCurrentUser();

                        //加载更多不添加
                        if (!loadMore && currentUser != null && !currentUser.isVip() && (PrefsUtil.getLong("click_close_chat_msg_not_vip_footer") == 0 || !TimeUtils.isSameDay(new Date(PrefsUtil.getLong("click_close_chat_msg_not_vip_footer")), new Date()))) {
                            ChatMsgItemViewModel footer = new ChatMsgItemViewModel(ChatMsgViewModel.this, null, false);
                            footer.setItemType(FOOTER);
                            items.add(footer);
                        }

                        if (code == 200 && exception == null && result != null && result.size() > 0) {
                            try {
                                // Each result message is inserted at the top, after the footer, so
                                // rows end up in reverse result order and the result's last
                                // message becomes the topmost row.
                                for (int i = 0; i < result.size(); i++) {
                                    IMMessage imMessage = result.get(i);
                                    boolean showTimeLabel = false;
                                    // A message shows its time when it is at least five minutes
                                    // (300000 ms) from the next result message, which ends up just
                                    // above it. The final result message, the new top row, always
                                    // shows one. Example: result times 12:00:00 and 12:04:00
                                    // differ by 240000 ms, so the first gets no label.
                                    if (i != result.size() - 1) {
                                        try {
                                            long interval = Math.abs(imMessage.getTime() - result.get(i + 1).getTime());
                                            showTimeLabel = interval >= 1000 * 60 * 5;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {//最后一条消息显示时间
                                        showTimeLabel = true;
                                    }

                                    ChatMsgItemViewModel itemViewModel = new ChatMsgItemViewModel(ChatMsgViewModel.this, imMessage, showTimeLabel);
                                    itemViewModel.setItemType(isFromSelf(imMessage) ? RIGHT : LEFT);

                                    //插入到顶部（页脚之后）
                                    if (items.size() > 0 && items.get(0).getItemType() == FOOTER) {
                                        items.add(1, itemViewModel);
                                    } else {
                                        items.add(0, itemViewModel);
                                    }
                                }
                                updateMessageFlags();

                                // Only the first load scrolls down and sends a receipt. No receipt
                                // is sent when the last row is the footer, because getLastMessage
                                // then returns null.
                                if (!loadMore) {
                                    events.scrollToBottomEvent.call();
                                    if (getLastMessage() != null) {
                                        NIMClient.getService(MsgService.class).sendMessageReceipt(sessionId.get(), getLastMessage());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        super.onFailed(code);
                    }
                });
    }

    //添加消息
    public void appendMessage(IMMessage imMessage) {
        // Messages for other sessions, and all messages while sessionId is empty, are ignored.
        if (imMessage != null && !TextUtils.isEmpty(sessionId.get()) && sessionId.get().equals(imMessage.getSessionId())) {
            //如果是消息撤回
            int pendingIndex = pendingTipIndex.get() != -1 ? findIndexByUuid(pendingTipUuid) : -1;
            // While a revoke is pending, the next tip message replaces the revoked row in place
            // instead of being appended, and the list does not scroll. The new row receives the
            // revoked row's mine flag as its third constructor argument. Clearing the pending
            // index makes later tips append normally.
            if (imMessage.getMsgType() == MsgTypeEnum.tip && pendingIndex != -1) {
                ChatMsgItemViewModel pendingItem = items.get(pendingIndex);
                ChatMsgItemViewModel itemViewModel = new ChatMsgItemViewModel(ChatMsgViewModel.this, imMessage, pendingItem.mine.get());
                itemViewModel.setItemType(isFromSelf(imMessage) ? RIGHT : LEFT);
                items.set(pendingIndex, itemViewModel);
                pendingTipIndex.set(-1);
            } else {
                //与上一条消息间隔五分钟以上时显示时间
                boolean sameTime = getLastMessage() == null || ((imMessage.getTime() - getLastMessage().getTime() >= 1000 * 60 * 5));
                ChatMsgItemViewModel itemViewModel = new ChatMsgItemViewModel(ChatMsgViewModel.this, imMessage, sameTime);
                itemViewModel.setItemType(isFromSelf(imMessage) ? RIGHT : LEFT);
                // getMessageCount() equals items.size(), so this appends at the end.
                items.add(getMessageCount(), itemViewModel);

                events.scrollToBottomEvent.call();
            }

            // Sends a read receipt for the last row's message after each accepted message, whether
            // it replaced a row or was appended.
            if (getLastMessage() != null) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(sessionId.get(), getLastMessage());
            }
        }
    }

    //添加撤回提示消息
    public void addRevokeTip(IMMessage revokeMessage) {
        // Saves a local tip naming who revoked a message, stamped with the revoked message's time
        // and kept out of unread counts. It only writes to the local store and does not touch
        // items.
        IMMessage tipMessage = MessageBuilder.createTipMessage(revokeMessage.getSessionId(), revokeMessage.getSessionType());
        String custom = "";
        // The you/other prefix is added only for P2P and Team sessions, and getFromAccount() must
        // be non-null for it; other session types get the bare text.
        if (revokeMessage.getSessionType() == SessionTypeEnum.P2P || revokeMessage.getSessionType() == SessionTypeEnum.Team) {
            custom = UiUtils.getString(revokeMessage.getFromAccount().equals(NimAccountStore.getAccount()) ? R.string.you : R.string.other);
        }
        tipMessage.setContent(custom + UiUtils.getString(R.string.revoke_a_msg));
        tipMessage.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tipMessage.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tipMessage, true, revokeMessage.getTime());
    }

    //发送者是否是自己
    public boolean isFromSelf(IMMessage imMessage) {
        // Decides each row's RIGHT or LEFT side, and which rows the status observer and flag pass
        // treat as this account's; imMessage must be non-null.
        return TextUtils.equals(imMessage.getFromAccount(), NimAccountStore.getAccount());
    }

    /**
     * 1、自己发送的消息：未发送成功或最后一条已发送成功的消息显示状态
     * 2、与上一条消息发送者不同时显示头像
     */
    public void updateMessageFlags() {
        // Runs 500 ms later on the posted Runnable, so each call schedules its own pass and the
        // last pass sees the final list.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean hasSendSuccess = false;

                try {
                    // Walks from the bottom row up, so the first successful message met is the
                    // newest. Example: this account's rows S1 success, S2 success and S3 failed,
                    // oldest first, get S3 true, S2 true and S1 false.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        ChatMsgItemViewModel item = items.get(i);

                        // The footer row has no message and is skipped before any flag is touched.
                        if (item.getItemType() == FOOTER) {
                            continue;
                        }

                        IMMessage message = item.message.get();

                        // For this account's rows, selected stays true unless the status is
                        // success. A successful row is selected only if it is the latest such row
                        // and not a tip or notification.
                        if (message != null && isFromSelf(message)) {
                            boolean hasRead = true;

                            //发送成功和提示
                            if (message.getStatus() == MsgStatusEnum.success) {
                                if (message.getMsgType() == MsgTypeEnum.tip || message.getMsgType() == MsgTypeEnum.notification) {
                                    hasRead = false;
                                } else if (!hasSendSuccess) {
                                    hasSendSuccess = true;
                                } else {
                                    hasRead = false;
                                }
                            }

                            item.selected.set(hasRead);
                            items.set(i, item);
                        }

                        //是否与上一条消息同一发送者
                        if (message != null) {
                            IMMessage lastMessage = i - 1 >= 0 ? (items.get(i - 1).message.get() != null ? items.get(i - 1).message.get() : null) : null;
                            if (lastMessage != null && TextUtils.equals(message.getFromAccount(), lastMessage.getFromAccount())) {
                                item.playing.set(false);
                            } else {
                                item.playing.set(true);
                            }
                            items.set(i, item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }
}
