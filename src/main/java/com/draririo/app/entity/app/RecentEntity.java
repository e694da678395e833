/*
 * Pairs a NetEase IM RecentContact with a MyLocatorEntity, a session id and two flags for one list
 * entry. Fields are only stored and returned. Nothing here checks that the session id matches the
 * contact or that the P2P and device flags are consistent with each other.
 */
package com.draririo.app.entity.app;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.draririo.app.entity.BaseEntity;

public class RecentEntity extends BaseEntity {
    private MyLocatorEntity myLocatorEntity;
    private RecentContact recentContact;
    private String sessionId;
    private boolean isP2P;
    private boolean isDevice;

    public MyLocatorEntity getMyLocatorEntity() {
        return myLocatorEntity;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isDevice() {
        return isDevice;
    }

    public boolean isP2P() {
        return isP2P;
    }

    /**
     * Writes the field that isDevice() reads; the setter drops the "is" from its name, while
     * setP2P keeps the flag name as written.
     */
    public void setDevice(boolean device) {
        isDevice = device;
    }

    public void setMyLocatorEntity(MyLocatorEntity myLocatorEntity) {
        this.myLocatorEntity = myLocatorEntity;
    }

    public void setP2P(boolean isP2P) {
        this.isP2P = isP2P;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
