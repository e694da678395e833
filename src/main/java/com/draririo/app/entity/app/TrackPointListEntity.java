/*
 * Wraps a list of TrackPointEntity records under posList; the setter stores the given reference
 * and the getter returns it, null until set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class TrackPointListEntity extends BaseEntity {
    private List<TrackPointEntity> posList;

    public List<TrackPointEntity> getPosList() {
        return posList;
    }

    public void setPosList(List<TrackPointEntity> posList) {
        this.posList = posList;
    }
}
