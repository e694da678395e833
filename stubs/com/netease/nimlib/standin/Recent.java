// Stand-in for the NetEase IM (NIM) SDK: one row of an account's recent sessions.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.LinkedHashSet;
import java.util.Set;

public class Recent implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    /** Uuids of the received messages not yet read. */
    final Set<String> unread = new LinkedHashSet<>();
    private Message last;
    private MsgStatusEnum msgStatus;

    Recent(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /**
     * The status is copied when the last message is set, so a later setMsgStatus changes only this
     * row and leaves the message's own status as it was.
     */
    void setLast(Message message) {
        last = message;
        msgStatus = message.status;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return last == null ? null : last.fromAccount;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public int getUnreadCount() {
        return unread.size();
    }

    @Override
    public String getRecentMessageId() {
        return last == null ? null : last.uuid;
    }

    @Override
    public long getTime() {
        return last == null ? 0 : last.time;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last == null ? MsgTypeEnum.undef : last.msgType;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        msgStatus = status;
    }

    @Override
    public String getContent() {
        return last == null ? null : last.content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return last == null ? null : last.attachment;
    }
}
