/*
 * Holds a decoded QR code result with data, kind and status strings and an int fri_status, through
 * plain accessors.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class DecodeQRCodeEntity extends BaseEntity {

    private String data;
    /**
     * fri_status is an int and status is a String; they are separate fields, and neither is
     * derived from the other.
     */
    private int fri_status;
    private String kind;
    private String status;

    public String getData() {
        return data;
    }

    public int getFri_status() {
        return fri_status;
    }

    public String getKind() {
        return kind;
    }

    public String getStatus() {
        return status;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFri_status(int fri_status) {
        this.fri_status = fri_status;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
