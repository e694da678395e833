/*
 * Holds one reported position: accuracy, a coordinate string, latitude and longitude, a network
 * code, a power level, a charge state and a timestamp. All values are stored as given. lat and lng
 * are neither derived from the coordinate string nor checked against it.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class TrackPointEntity extends BaseEntity {

    private float accuracy;
    private String coordinate;
    /**
     * Charge state is an int rather than a boolean, so callers compare it against a number.
     * Because the field is not boolean, the getter uses the getIsCharging form.
     */
    private int isCharging;
    private double lat;
    private double lng;
    private int net;
    private int power;
    private long timestamp;

    public float getAccuracy() {
        return accuracy;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getIsCharging() {
        return isCharging;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getNet() {
        return net;
    }

    public int getPower() {
        return power;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
