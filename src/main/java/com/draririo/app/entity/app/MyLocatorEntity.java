/*
 * Plain holder for one locator entry: headimg, nickname, alias, mac, a numeric uid and an int
 * emergency field, with getters and setters and no other logic.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class MyLocatorEntity extends BaseEntity {

    private String headimg;
    private String nickname;
    private String alias;
    private String mac;
    /**
     * Stored as a long, while MapUserEntity and the Mqtt entities store uid as a String, so
     * matching them requires a conversion.
     */
    private long uid;
    private int emergency;

    public String getAlias() {
        return this.alias;
    }

    public int getEmergency() {
        return this.emergency;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public String getMac() {
        return this.mac;
    }

    public String getNickname() {
        return this.nickname;
    }

    public long getUid() {
        return this.uid;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setEmergency(int emergency) {
        this.emergency = emergency;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
