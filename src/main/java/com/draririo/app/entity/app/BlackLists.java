/*
 * Wraps a list of BlackListEntity items, and the list is null until setList is called.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class BlackLists extends BaseEntity {

    private List<BlackListEntity> list;

    public List<BlackListEntity> getList() {
        return list;
    }

    public void setList(List<BlackListEntity> list) {
        this.list = list;
    }
}
