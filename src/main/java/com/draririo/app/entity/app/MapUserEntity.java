/*
 * Holds one user's data for a map view: identity fields, several int flags, location (lat, lng,
 * accuracy, speed, address, coordinate text), battery power, charging state and network status.
 * Every accessor returns or stores its field unchanged, except getMobile, which returns the stored
 * value after passing it through ShortCodeDecoder.decode. The mobile field is therefore
 * asymmetric: setMobile keeps its input raw, while getMobile hands back the transformed result.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;
import com.draririo.app.util.ShortCodeDecoder;

public class MapUserEntity extends BaseEntity {

    private String headimg;
    private String uid;
    private String nickname;
    private int device_pos_acl;
    private int pos_acl;
    private int is_device;
    private String alias;
    private String mobile;
    /**
     * Stored as a String here, unlike the long timestamps of the location entities, so any numeric
     * comparison needs parsing first.
     */
    private String timestamp;
    private String coordinate;
    private String addr;
    private double lat;
    private double lng;
    private float accuracy;
    private float speed;
    private int power;
    private int isCharging;
    /**
     * Network status is a String here, whereas LocateUnUploadEntity keeps its network value as an
     * int.
     */
    private String net_status;

    public float getAccuracy() {
        return this.accuracy;
    }

    public String getAddr() {
        return this.addr;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    public int getDevice_pos_acl() {
        return this.device_pos_acl;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public int getIsCharging() {
        return this.isCharging;
    }

    public int getIs_device() {
        return this.is_device;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public String getMobile() {
        // Returns the transformed value, not the stored one. A round trip such as
        // setMobile(getMobile()) stores the transformed text, so a second getMobile applies the
        // transformation again.
        return ShortCodeDecoder.decode(this.mobile);
    }

    public String getNet_status() {
        return this.net_status;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPos_acl() {
        return this.pos_acl;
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

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDevice_pos_acl(int device_pos_acl) {
        this.device_pos_acl = device_pos_acl;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public void setIs_device(int is_device) {
        this.is_device = is_device;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMobile(String mobile) {
        // Stores the argument as given; the transformation happens only when the value is read.
        this.mobile = mobile;
    }

    public void setNet_status(String net_status) {
        this.net_status = net_status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPos_acl(int pos_acl) {
        this.pos_acl = pos_acl;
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
