/*
 * Holds a list of PoiBean points, each with text id, name, address, latitude, longitude,
 * coordinate text and four int fields. The class has only accessors and two constructors. The
 * getter returns the stored list reference itself, which is null until setPoi is called.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class LocationReminderListEntity extends BaseEntity {

    /**
     * May be null, so callers iterating it need a null check.
     */
    private List<PoiBean> poi;

    public List<PoiBean> getPoi() {
        return poi;
    }

    public void setPoi(List<PoiBean> poi) {
        this.poi = poi;
    }

    /**
     * Static nested class, so instances can be created without an outer
     * LocationReminderListEntity.
     */
    public static class PoiBean extends BaseEntity {
        private String id;
        private String name;
        private String addr;
        /**
         * Latitude and longitude are numeric, while coordinate is a separate string field.
         */
        private double lat;
        private double lng;
        private String coordinate;
        private int notice;
        private int resUri;
        private int setUri;
        private int type;


        /**
         * Parameter order differs from field order: resUri, setUri and type come first, and notice
         * precedes coordinate. Callers must follow this order, since mixing up the int or String
         * arguments still compiles.
         */
        public PoiBean(int resUri, int setUri, int type, String id, String name, String addr, double lat, double lng, int notice, String coordinate) {
            this.resUri = resUri;
            this.setUri = setUri;
            this.type = type;
            this.id = id;
            this.name = name;
            this.addr = addr;
            this.lat = lat;
            this.lng = lng;
            this.notice = notice;
            this.coordinate = coordinate;
        }

        /**
         * Leaves the Strings null and the numbers at 0.
         */
        public PoiBean() {
        }

        public String getAddr() {
            return addr;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getId() {
            return id;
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

        public int getNotice() {
            return notice;
        }

        public int getResUri() {
            return resUri;
        }

        public int getSetUri() {
            return setUri;
        }

        public int getType() {
            return type;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public void setResUri(int resUri) {
            this.resUri = resUri;
        }

        public void setSetUri(int setUri) {
            this.setUri = setUri;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
