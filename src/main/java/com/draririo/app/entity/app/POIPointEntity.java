/*
 * Holds one point of interest as a plain data record: two identifiers, an int kind, a name and an
 * address, a long uid, a position kept both as lat and lng doubles and as a coordinate string, and
 * a float radius. Every accessor reads or writes its field directly with no checks. Nulls, zeros
 * and out-of-range coordinates pass through unchanged, and toString is the only method that does
 * more than copy a value.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

public class POIPointEntity extends BaseEntity {

    /**
     * Kept alongside pidID as a separate field, and nothing here copies one identifier into the
     * other.
     */
    @Deprecated
    private String poi_id;
    private String pidID;
    private int kind;
    private String name;
    private String addr;
    /**
     * A long here, while the uid fields in TrackList.UserInfoBean and UserEntity are Strings, so
     * comparing them needs a conversion.
     */
    private long uid;
    private double lat;
    private double lng;
    /**
     * Stored apart from lat and lng. No accessor keeps the string and the two numbers in step, so
     * setting one leaves the others as they were.
     */
    private String coordinate;
    private float radius;

    public String getAddr() {
        return addr;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getKind() {
        return kind;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPidID() {
        return pidID;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public float getRadius() {
        return radius;
    }

    public long getUid() {
        return uid;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPidID(String pidID) {
        this.pidID = pidID;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "POIPointEntity{" +
                "poi_id='" + poi_id + '\'' +
                ", pidID='" + pidID + '\'' +
                ", kind=" + kind +
                ", name='" + name + '\'' +
                ", addr='" + addr + '\'' +
                ", uid=" + uid +
                ", lat=" + lat +
                ", lng=" + lng +
                ", coordinate='" + coordinate + '\'' +
                ", radius=" + radius +
                '}';
    }
}
