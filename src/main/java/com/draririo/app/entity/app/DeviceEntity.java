/*
 * Describes a client device with version, token, brand and network strings and an int os code, all
 * read and written through plain accessors.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class DeviceEntity extends BaseEntity {

    private String app_ver;
    private String bpush_token;
    private String brand;
    private String net_status;
    /**
     * os is an int that starts at 0, while the other fields are strings that start null; no setter
     * checks its input.
     */
    private int os;

    public String getApp_ver() {
        return app_ver;
    }

    public String getBpush_token() {
        return bpush_token;
    }

    public String getBrand() {
        return brand;
    }

    public String getNet_status() {
        return net_status;
    }

    public int getOs() {
        return os;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setBpush_token(String bpush_token) {
        this.bpush_token = bpush_token;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setNet_status(String net_status) {
        this.net_status = net_status;
    }

    public void setOs(int os) {
        this.os = os;
    }
}
