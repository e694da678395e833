/*
 * Read-only holder for a WeChat pay order; each getter returns one field unchanged.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

/**
 * A WeChat pay order as made by the server: the fields PayReq takes and the result codes.
 */
public class WechatOrderEntity extends BaseEntity {

    /**
     * No setter or constructor writes these private fields, so only reflection, such as a JSON
     * parser, can fill them; otherwise they stay null.
     */
    private String appid;
    private String mch_id;
    private String nonce_str;
    private String out_trade_no;
    private String prepay_id;
    private String sign;
    /**
     * Kept as a String rather than a number, so its text passes through exactly as received.
     */
    private String timestamp;
    private String return_code;
    private String return_msg;
    private String result_code;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getResult_code() {
        return result_code;
    }
}
