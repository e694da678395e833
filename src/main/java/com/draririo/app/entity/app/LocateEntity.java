/*
 * Holds one location sample with its time, coordinates, accuracy, speed, power and a charging int,
 * keyed by a nullable Long ID. The key is exposed two ways: getID and setID use a boxed Long, and
 * getId and setId use a primitive long. A matching pair of constructors follows the same split.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class LocateEntity extends BaseEntity {

    /**
     * Stays null when a sample is built with the no-arg constructor or is given null.
     */
    private Long ID;

    private long timestamp;

    private double lat;

    private double lng;

    private float accuracy;

    private float speed;

    private int power;

    private int isCharging;

    public LocateEntity(Long ID, long timestamp, double lat, double lng, float accuracy, float speed,
            int power, int isCharging) {
        this.ID = ID;
        this.timestamp = timestamp;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.power = power;
        this.isCharging = isCharging;
    }

    /**
     * ObjectBox's constructor: all properties in its model's order, with its primitive id.
     */
    public LocateEntity(long id, long timestamp, double lat, double lng, float accuracy, float speed,
            int power, int isCharging) {
        // A long argument selects this overload over the Long one, and boxing it means ID is never
        // null afterwards. Example: new LocateEntity(0, ...) stores ID as 0L.
        this(Long.valueOf(id), timestamp, lat, lng, accuracy, speed, power, isCharging);
    }

    public LocateEntity() {
    }

    public float getAccuracy() {
        return accuracy;
    }

    public Long getID() {
        return ID;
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

    public int getPower() {
        return power;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setID(Long ID) {
        this.ID = ID;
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * ObjectBox id: the same key as greenDAO's ID, 0 while unsaved.
     */
    public long getId() {
        // Example: an ID of null gives 0, and an ID of 42L gives 42.
        return ID == null ? 0 : ID;
    }

    public void setId(long id) {
        // setId(0) stores 0L, not null, so getID then returns 0 rather than null.
        this.ID = id;
    }
}
