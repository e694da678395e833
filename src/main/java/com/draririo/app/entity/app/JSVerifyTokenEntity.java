package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * Reply of the slide-captcha check: the token to send with the SMS code request.
 */
public class JSVerifyTokenEntity extends BaseEntity {

    private String token;
    private int interval;

    public String getToken() {
        return token;
    }

    public int getInterval() {
        return interval;
    }
}
