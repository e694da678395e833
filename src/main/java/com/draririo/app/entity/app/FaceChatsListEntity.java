/*
 * Holds a list of FaceChatsBean messages, each with a sender uid, text, a seqId and an int
 * timestamp. The nested bean is static, so it can be built without an outer instance.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class FaceChatsListEntity extends BaseEntity {

    private List<FaceChatsBean> faceChats;

    public List<FaceChatsBean> getFaceChats() {
        return faceChats;
    }

    public void setFaceChats(List<FaceChatsBean> faceChats) {
        this.faceChats = faceChats;
    }

    public static class FaceChatsBean extends BaseEntity{

        private String from_uid;
        private String msg;
        private String seqId;
        /**
         * timestamp is an int rather than a long like the time fields elsewhere, so it holds
         * values only up to Integer.MAX_VALUE.
         */
        private int timestamp;

        public String getFrom_uid() {
            return from_uid;
        }

        public String getMsg() {
            return msg;
        }

        public String getSeqId() {
            return seqId;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSeqId(String seqId) {
            this.seqId = seqId;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }
}
