/*
 * Base for custom attachments: subclasses read and write their own data object, and this class
 * wraps it with its type in CustomAttachParser's envelope.
 */
package com.draririo.app.nim;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * A null data object, as when the envelope has no data key, skips parseData and leaves the
     * subclass fields unset.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public int getType() {
        return type;
    }
}
