/*
 * Plain holder of a uid String and three numbers (watching, time, frequency), with getters and
 * setters and no other logic.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class MqttWatchEntity extends BaseEntity {
    private String uid;
    private int watching;
    /**
     * A long here, unlike the String timestamps in MqttFaceEntity and MqttLBSEntity.
     */
    private long time;
    private int frequency;

    public int getFrequency() {
        return this.frequency;
    }

    public long getTime() {
        return this.time;
    }

    public String getUid() {
        return this.uid;
    }

    public int getWatching() {
        return this.watching;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWatching(int watching) {
        this.watching = watching;
    }
}
