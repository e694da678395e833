// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private long messageId;
    private SystemMessageType type;
    private String fromAccount;
    private String targetId;
    private String content;
    private long time;
    private SystemMessageStatus status = SystemMessageStatus.init;
    private boolean unread = true;
    private Object attachObject;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content, long time, Object attachObject) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
        this.time = time;
        this.attachObject = attachObject;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Object getAttachObject() {
        return attachObject;
    }
}
