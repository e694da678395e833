/*
 * Holds one int, assignable, through a getter and setter; it is 0 until set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class CheckAssignResultEntity extends BaseEntity {

    private int assignable;

    public int getAssignable() {
        return assignable;
    }

    public void setAssignable(int assignable) {
        this.assignable = assignable;
    }
}
