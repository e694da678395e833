// Stand-in for the NetEase IM (NIM) SDK, which is not served here: see standin/NimServer.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.Message;

import android.graphics.BitmapFactory;

import java.io.File;

/** New messages are from the logged-in account, at the current time, with a fresh uuid. */
public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        Message message = Message.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        Message message = Message.outgoing(sessionId, sessionType, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        fill(attachment, file, displayName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        attachment.setWidth(Math.max(options.outWidth, 0));
        attachment.setHeight(Math.max(options.outHeight, 0));
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        Message message = Message.outgoing(sessionId, sessionType, MsgTypeEnum.audio);
        AudioAttachment attachment = new AudioAttachment();
        fill(attachment, file, null);
        attachment.setDuration(duration);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration, int width, int height, String displayName) {
        Message message = Message.outgoing(sessionId, sessionType, MsgTypeEnum.video);
        VideoAttachment attachment = new VideoAttachment();
        fill(attachment, file, displayName);
        attachment.setDuration(duration);
        attachment.setWidth(width);
        attachment.setHeight(height);
        message.setAttachment(attachment);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return Message.outgoing(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** A message that is never stored, used as a query anchor at the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        Message message = Message.outgoing(sessionId, sessionType, MsgTypeEnum.undef);
        message.setTime(time);
        return message;
    }

    private static void fill(ImageAttachment attachment, File file, String displayName) {
        fillFile(attachment, file, displayName);
        attachment.setThumbPath(file.getPath());
    }

    private static void fill(AudioAttachment attachment, File file, String displayName) {
        fillFile(attachment, file, displayName);
    }

    private static void fillFile(com.netease.nimlib.sdk.msg.attachment.FileAttachment attachment, File file, String displayName) {
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());
        attachment.setDisplayName(displayName != null ? displayName : file.getName());
        String name = file.getName();
        int dot = name.lastIndexOf(".");
        attachment.setExtension(dot >= 0 ? name.substring(dot + 1) : "");
    }
}
