/*
 * Plain data holder for one entry of an assign list, with a uid, display strings and a long
 * end_time, read and written through setters that check nothing.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class AssignUserEntity extends BaseEntity {

    private long end_time;
    private String headimg;
    /**
     * index is an int that starts at 0; the class never assigns or validates it, so any ordering
     * comes from whoever sets it.
     */
    private int index;
    private String nickname;
    private String uid;

    public long getEnd_time() {
        return end_time;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getIndex() {
        return index;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
