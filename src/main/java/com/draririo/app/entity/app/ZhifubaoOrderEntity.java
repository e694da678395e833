/*
 * Carries two strings, orderString and out_trade_no, and only stores and returns them; both are
 * null until set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class ZhifubaoOrderEntity extends BaseEntity {

    private String orderString;
    private String out_trade_no;

    public String getOrderString() {
        return orderString;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
