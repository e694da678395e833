/*
 * Parses the managed POI JSON into POIPointEntity objects on the service's single background
 * executor, then posts a FenceApplyTask with the result. A parse failure is logged and yields a
 * null list, which applyFenceList treats like an empty one and clears all fences. The captured
 * requestSeq lets the apply step drop results from an outdated refresh.
 */
package com.draririo.app.map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draririo.app.entity.app.POIPointEntity;

import java.util.List;

import unnamed.Logger2;
import unnamed.UiUtils;

public class FenceParseTask implements Runnable {
    public final GeoFenceService service;
    public final String managedJson;
    public final int requestSeq;
    public final long timestamp;
    public final int startId;

    public FenceParseTask(GeoFenceService service, String managedJson, int requestSeq, long timestamp, int startId) {
        this.service = service;
        this.managedJson = managedJson;
        this.requestSeq = requestSeq;
        this.timestamp = timestamp;
        this.startId = startId;
    }

    @Override
    public void run() {
        List<POIPointEntity> managedList = null;
        try {
            managedList = new Gson().fromJson(managedJson, new TypeToken<List<POIPointEntity>>() {
            }.getType());
        } catch (Exception e) {
            Logger2.log("GeoFenceService", "parse managed POI fences failed:" + e.getMessage());
        }
        UiUtils.post(new FenceApplyTask(this, managedList));
    }
}
