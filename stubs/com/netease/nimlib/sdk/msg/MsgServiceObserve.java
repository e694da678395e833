// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register);

    void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register);
}
