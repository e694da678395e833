/*
 * Wraps a list of POIPointEntity records under poi_list; the setter stores the given reference and
 * the getter returns it, so it stays null until set.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class POIPointListEntity extends BaseEntity {

    private List<POIPointEntity> poi_list;

    public List<POIPointEntity> getPoi_list() {
        return poi_list;
    }

    public void setPoi_list(List<POIPointEntity> poi_list) {
        this.poi_list = poi_list;
    }
}
