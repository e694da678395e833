package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * One user on the list of those whose friend requests are refused.
 */
public class BlackListEntity extends BaseEntity {

    private String uid;
    private String nickname;
    private String alias;
    private String headimg;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAlias() {
        return alias;
    }

    public String getHeadimg() {
        return headimg;
    }
}
