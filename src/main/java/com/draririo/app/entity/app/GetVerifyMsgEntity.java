package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * Reply to an SMS code request: seconds until the next request may be sent, and a token.
 */
public class GetVerifyMsgEntity extends BaseEntity {

    private int interval;
    private String token;

    public int getInterval() {
        return interval;
    }

    public String getToken() {
        return token;
    }
}
