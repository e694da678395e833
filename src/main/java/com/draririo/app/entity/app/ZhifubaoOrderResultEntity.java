package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * State of an Alipay order; msg is "TRADE_SUCCESS" once paid.
 */
public class ZhifubaoOrderResultEntity extends BaseEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
