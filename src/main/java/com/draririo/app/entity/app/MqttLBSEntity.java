/*
 * Holds one location report for a user: position, accuracy, speed, power, charging state,
 * coordinate text and a String timestamp. It has only accessors and two constructors. The
 * six-argument constructor sets uid, lat, lng, accuracy, timestamp and power. It leaves speed and
 * isCharging at 0 and coordinate at null until their setters are called.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class MqttLBSEntity extends BaseEntity {

    private String timestamp;
    private String uid;
    private double lat;
    private double lng;
    private float accuracy;
    private float speed;
    private int power;
    private int isCharging;
    private String coordinate;

    /**
     * Argument order differs from field order: timestamp comes fifth, after accuracy, and power is
     * last.
     */
    public MqttLBSEntity(String uid, double lat, double lng, float accuracy, String timestamp, int power) {
        this.uid = uid;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
        this.power = power;
    }

    /**
     * Leaves every field at its default: null for the Strings and 0 for the numbers.
     */
    public MqttLBSEntity() {
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    public int getIsCharging() {
        return this.isCharging;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public int getPower() {
        return this.power;
    }

    public float getSpeed() {
        return this.speed;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getUid() {
        return this.uid;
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

    public void setPower(int power) {
        this.power = power;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
