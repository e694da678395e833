/*
 * Models a track as a tree: a user header, a VIP flag, and a list of sections, each with an int
 * posType and its own list of key positions. A reader walks posSections, then each section's
 * keyPosList, and reads lat, lng, speed and timestamp from each point. No getter replaces a null
 * list with an empty one, so every level can return null and callers must check before iterating.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class TrackList extends BaseEntity {


    /**
     * Its uid is a String, unlike the long uid in POIPointEntity, so matching the two needs a
     * conversion.
     */
    private UserInfoBean userInfo;
    private List<PosSectionsBean> posSections;
    private boolean isVip;

    public List<PosSectionsBean> getPosSections() {
        return posSections;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setPosSections(List<PosSectionsBean> posSections) {
        this.posSections = posSections;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Sets the field that isVip() returns, following the JavaBeans form for a boolean property
     * named vip.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Identity of the track's owner as four strings, stored and returned as given. None is decoded
     * here, unlike the mobile getters in UserEntity.
     */
    public static class UserInfoBean extends BaseEntity {
        private String alias;
        private String headimg;
        private String nickname;
        private String uid;

        public String getAlias() {
            return alias;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * One run of points that share a posType. The points keep the order of the list they were set
     * with; nothing here sorts them by timestamp or id.
     */
    public static class PosSectionsBean extends BaseEntity {
        private int posType;
        private List<KeyPosListBean> keyPosList;

        public List<KeyPosListBean> getKeyPosList() {
            return keyPosList;
        }

        public int getPosType() {
            return posType;
        }

        public void setKeyPosList(List<KeyPosListBean> keyPosList) {
            this.keyPosList = keyPosList;
        }

        public void setPosType(int posType) {
            this.posType = posType;
        }

        /**
         * Nested two levels deep, so code outside refers to it as
         * TrackList.PosSectionsBean.KeyPosListBean.
         */
        public static class KeyPosListBean extends BaseEntity {
            private String coordinate;
            private long id;
            private double lat;
            private double lng;
            /**
             * An int code stored as given. No set of constants is defined here to restrict its
             * values.
             */
            private int net;
            private double speed;
            /**
             * A long with no unit fixed here. Order across a section depends only on how its list
             * was built.
             */
            private long timestamp;

            public String getCoordinate() {
                return coordinate;
            }

            public long getId() {
                return id;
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

            public double getSpeed() {
                return speed;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public void setId(long id) {
                this.id = id;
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

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
