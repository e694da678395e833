/*
 * Carries a single device_uid string through a getter and setter; it is null until set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class BindLocatorEntity extends BaseEntity {

    private String device_uid;

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }
}
