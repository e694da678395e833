/*
 * Holds an int totalScore together with VIP state, given as a boolean flag and two long values,
 * renew_vip_time and vip_expired_time.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class ExchangeScoreEntity extends BaseEntity {

    private boolean isVip;
    private long renew_vip_time;
    private int totalScore;
    private long vip_expired_time;

    public long getRenew_vip_time() {
        return renew_vip_time;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public long getVip_expired_time() {
        return vip_expired_time;
    }

    /**
     * The getter is named isIsVip because the field is isVip; the flag is false until setIsVip is
     * called.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setRenew_vip_time(long renew_vip_time) {
        this.renew_vip_time = renew_vip_time;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVip_expired_time(long vip_expired_time) {
        this.vip_expired_time = vip_expired_time;
    }
}
