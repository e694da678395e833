/*
 * Keeps a custom attachment's data object verbatim as JSON text, under type 0.
 */
package com.draririo.app.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {
    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        // If content is null or does not parse as an object, null is returned and the envelope
        // then omits its data key.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(content);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }
}
