// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    String getFromAccount();

    SessionTypeEnum getSessionType();

    int getUnreadCount();

    String getRecentMessageId();

    long getTime();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);

    String getContent();

    MsgAttachment getAttachment();
}
