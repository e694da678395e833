/*
 * Holds reward-video counters: maximum and current view counts, total and unread scores, plus a
 * placement id and a platform. The limit and the count are both plain ints. Nothing here keeps
 * viewTimes at or below maxViewTimes, so any caller that needs that bound compares the two itself.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class RewardVideoEntity extends BaseEntity {

    private int maxViewTimes;
    private int totalScore;
    private int unreadScore;
    private String videoPlaceID;
    private String videoPlatform;
    private int viewTimes;

    public int getMaxViewTimes() {
        return maxViewTimes;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getUnreadScore() {
        return unreadScore;
    }

    public String getVideoPlaceID() {
        return videoPlaceID;
    }

    public String getVideoPlatform() {
        return videoPlatform;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public void setMaxViewTimes(int maxViewTimes) {
        this.maxViewTimes = maxViewTimes;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUnreadScore(int unreadScore) {
        this.unreadScore = unreadScore;
    }

    public void setVideoPlaceID(String videoPlaceID) {
        this.videoPlaceID = videoPlaceID;
    }

    public void setVideoPlatform(String videoPlatform) {
        this.videoPlatform = videoPlatform;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

}
