/*
 * Generic mutable holder for a reply carrying an integer code, a payload of type T and an error
 * string, each zero or null until its setter runs.
 */
package com.draririo.app.entity.http;

import com.draririo.app.entity.BaseEntity;

public class HttpResult<T> extends BaseEntity {

    private int code;
    private T data;
    private String err;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getErr() {
        return err;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErr(String err) {
        this.err = err;
    }

    @Override
    public String toString() {
        return "Reply{" +
                "code=" + code +
                ", data=" + data +
                ", err='" + err + '\'' +
                '}';
    }
}
