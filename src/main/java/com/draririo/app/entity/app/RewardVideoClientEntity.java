/*
 * Carries one reward-video result: validity and max-views flags, reward name and count, total
 * score, placement id, platform name and view count. Every accessor stores or returns its value as
 * given and does no arithmetic. The view count is never compared with a limit here, so
 * isMaxViewTimes reports only what was last set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class RewardVideoClientEntity extends BaseEntity {

    private boolean isValid;
    private String rewardName;
    private int rewardNum;
    private int totalScore;
    private String videoPlaceID;
    private String videoPlatform;
    private int viewTimes;
    private boolean isMaxViewTimes;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getTotalScore() {
        return totalScore;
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

    /**
     * Named with a doubled "is" so that under JavaBeans naming the boolean property keeps the
     * field's own name, isMaxViewTimes; isIsValid and setIsValid follow the same pattern for
     * isValid.
     */
    public boolean isIsMaxViewTimes() {
        return isMaxViewTimes;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsMaxViewTimes(boolean isMaxViewTimes) {
        this.isMaxViewTimes = isMaxViewTimes;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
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
