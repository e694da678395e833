/*
 * Plain holder of four String fields (seqId, uid, timestamp, msg) with getters and setters and no
 * other logic; each field starts as null.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class MqttFaceEntity extends BaseEntity {
    private String seqId;
    private String uid;
    /**
     * Kept as text, so ordering by time requires parsing by the caller.
     */
    private String timestamp;
    private String msg;

    public String getMsg() {
        return this.msg;
    }

    public String getSeqId() {
        return this.seqId;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getUid() {
        return this.uid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
