/*
 * Holds a current position twice, as a coordinate string and as separate lat and lng doubles,
 * together with int currSpeed and currStopTime values.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class CurrStopEntity extends BaseEntity {

    /**
     * Nothing keeps coordinate in step with lat and lng, since each setter changes only its own
     * field. The numbers start at 0.
     */
    private String coordinate;
    private int currSpeed;
    private int currStopTime;
    private double lat;
    private double lng;

    public String getCoordinate() {
        return coordinate;
    }

    public int getCurrSpeed() {
        return currSpeed;
    }

    public int getCurrStopTime() {
        return currStopTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCurrSpeed(int currSpeed) {
        this.currSpeed = currSpeed;
    }

    public void setCurrStopTime(int currStopTime) {
        this.currStopTime = currStopTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
