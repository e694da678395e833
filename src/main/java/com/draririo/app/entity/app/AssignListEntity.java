/*
 * Pairs a list of AssignUserEntity records with a separate list of pid strings; nothing links the
 * two lists or checks one against the other.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class AssignListEntity extends BaseEntity {

    private List<AssignUserEntity> list;
    private List<String> pid_list;

    public List<AssignUserEntity> getList() {
        return list;
    }

    public List<String> getPid_list() {
        return pid_list;
    }

    public void setList(List<AssignUserEntity> list) {
        this.list = list;
    }

    public void setPid_list(List<String> pid_list) {
        this.pid_list = pid_list;
    }
}
