/*
 * Holds two values, an is_temp_member flag and a long temp_expired_time, each with a plain getter
 * and setter.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class AdVideoViewEntity extends BaseEntity {

    /**
     * Starts false, and temp_expired_time starts at 0, until set.
     */
    private boolean is_temp_member;
    private long temp_expired_time;

    public boolean getIs_temp_member() {
        return is_temp_member;
    }

    public long getTemp_expired_time() {
        return temp_expired_time;
    }

    public void setIs_temp_member(boolean is_temp_member) {
        this.is_temp_member = is_temp_member;
    }

    public void setTemp_expired_time(long temp_expired_time) {
        this.temp_expired_time = temp_expired_time;
    }
}
