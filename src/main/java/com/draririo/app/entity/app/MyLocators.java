/*
 * Wraps a list of MyLocatorEntity items; the getter returns the stored list itself, which is null
 * until it is set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class MyLocators extends BaseEntity {

    private List<MyLocatorEntity> list;

    public List<MyLocatorEntity> getList() {
        return list;
    }

    public void setList(List<MyLocatorEntity> list) {
        this.list = list;
    }
}
