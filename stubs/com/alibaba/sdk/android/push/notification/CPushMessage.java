// Stand-in for Aliyun EMAS push (com.alibaba.sdk.android.push), a push service that cannot be
// reached here: registering gives a device id made from the app's own input (package and
// ANDROID_ID); aliases are kept in memory. No message ever arrives.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String messageId;
    private String title;
    private String content;

    public String getMessageId() { return messageId; }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
