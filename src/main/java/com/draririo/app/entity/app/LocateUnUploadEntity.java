/*
 * Plain holder for one location fix, storing time, position, accuracy, speed, network value,
 * coordinate text, power and charging state. LocateUnUploadEntityDao persists it, using the
 * timestamp as the primary key. The id field is transient, and that DAO neither binds nor reads
 * it.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class LocateUnUploadEntity extends BaseEntity {
    /**
     * Acts as the primary key in LocateUnUploadEntityDao, which sets it to the insert's row id
     * after each insert.
     */
    private long timestamp;
    private double lat;
    private double lng;
    private float accuracy;
    private float speed;
    private int net;
    /**
     * The only field the DAO stores as a nullable column; the rest map to NOT NULL columns.
     */
    private String coordinate;
    private int power;
    private int isCharging;

    /**
     * Argument order matches the column order that LocateUnUploadEntityDao.readEntity passes in.
     */
    public LocateUnUploadEntity(long timestamp, double lat, double lng, float accuracy, float speed, int net, String coordinate, int power, int isCharging) {
        this.timestamp = timestamp;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.net = net;
        this.coordinate = coordinate;
        this.power = power;
        this.isCharging = isCharging;
    }

    /**
     * Leaves every field at its default: 0 for the numbers and null for coordinate.
     */
    public LocateUnUploadEntity() {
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

    public int getNet() {
        return this.net;
    }

    public int getPower() {
        return this.power;
    }

    public float getSpeed() {
        return this.speed;
    }

    public long getTimestamp() {
        return this.timestamp;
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

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * ObjectBox id; greenDAO keys this table otherwise, and it is not sent to the server.
     */
    private transient long id;

    /**
     * Only this getter and setter touch id; persisting through the DAO leaves it unchanged.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
