package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * State of a WeChat pay order; msg is "SUCCESS" once paid.
 */
public class WechatOrderResultEntity extends BaseEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
