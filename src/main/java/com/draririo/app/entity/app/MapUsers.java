/*
 * Wraps a list of MapUserEntity items; the getter returns the stored list itself, which is null
 * until it is set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class MapUsers extends BaseEntity {
    private List<MapUserEntity> list;

    public List<MapUserEntity> getList() {
        return list;
    }

    public void setList(List<MapUserEntity> list) {
        this.list = list;
    }
}
