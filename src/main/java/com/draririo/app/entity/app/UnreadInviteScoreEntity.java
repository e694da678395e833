/*
 * Holds one int, unread_score, which stays 0 until set. Its getter and setter keep the underscore
 * in their names.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class UnreadInviteScoreEntity extends BaseEntity {

    private int unread_score;

    public int getUnread_score() {
        return unread_score;
    }

    public void setUnread_score(int unread_score) {
        this.unread_score = unread_score;
    }

}
