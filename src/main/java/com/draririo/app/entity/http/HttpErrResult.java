/*
 * Mutable holder for an error reply, pairing an integer code with a message string that the
 * setters fill and the getters return.
 */
package com.draririo.app.entity.http;

import com.draririo.app.entity.BaseEntity;

public class HttpErrResult extends BaseEntity {

    private int code;
    private String err;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErr(String err) {
        this.err = err;
    }

    @Override
    public String toString() {
        // The label is Reply rather than the class name, the same form HttpResult prints.
        return "Reply{" +
                "code=" + code +
                ", err='" + err + '\'' +
                '}';
    }
}
