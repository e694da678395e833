/*
 * Converts custom message attachments to and from a JSON envelope with an int "type" and an
 * optional "data" object. CustomAttachment.toJson builds the envelope through packData, and parse
 * reads received envelopes back.
 */
package com.draririo.app.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

// 自定义消息附件解析器
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * A null data object leaves out the data key, so packData(0, null) gives {"type":0}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    /**
     * Every envelope becomes a DefaultCustomAttachment whatever its type. Bad JSON, or a missing
     * type that fails to unbox, is caught and returns null.
     */
    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            attachment = new DefaultCustomAttachment();
            attachment.fromJson(data);
        } catch (Exception e) {
        }
        return attachment;
    }
}
