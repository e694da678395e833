/*
 * Represents a friend entry by an account string, an isDevice flag and a MyLocatorEntity
 * reference.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class FriendEntity extends BaseEntity {

    private String account;
    private boolean isDevice;
    private MyLocatorEntity myLocatorEntity;

    public String getAccount() {
        return account;
    }

    public MyLocatorEntity getMyLocatorEntity() {
        return myLocatorEntity;
    }

    public boolean isDevice() {
        return isDevice;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The setter is named setDevice and takes a parameter named device, while the field and the
     * getter use isDevice.
     */
    public void setDevice(boolean device) {
        isDevice = device;
    }

    public void setMyLocatorEntity(MyLocatorEntity myLocatorEntity) {
        this.myLocatorEntity = myLocatorEntity;
    }
}
