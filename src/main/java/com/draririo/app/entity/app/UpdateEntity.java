/*
 * Groups start-up settings: an UpgradeBean, a guide string, two rate strings, a list of
 * POIPointEntity records and a ScreenADs string. The rates are kept as Strings, so a caller that
 * needs a number must parse them itself and handle null or malformed text. Every accessor stores
 * or returns its value unchanged.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class UpdateEntity extends BaseEntity {

    private UpgradeBean upgrade;
    private String guide;
    /**
     * Under JavaBeans naming, IADRate and ADRate keep their capitals as written because their
     * first two letters are uppercase. getScreenADs, by contrast, maps to the property screenADs.
     */
    private String IADRate;
    private String ADRate;
    /**
     * Holds the same POIPointEntity type that POIPointListEntity wraps, so both lists can be
     * handled by the same point code.
     */
    private List<POIPointEntity> poiPosList;
    private String ScreenADs;

    public String getADRate() {
        return ADRate;
    }

    public String getGuide() {
        return guide;
    }

    public String getIADRate() {
        return IADRate;
    }

    public List<POIPointEntity> getPoiPosList() {
        return poiPosList;
    }

    public String getScreenADs() {
        return ScreenADs;
    }

    public UpgradeBean getUpgrade() {
        return upgrade;
    }

    public void setADRate(String ADRate) {
        this.ADRate = ADRate;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setIADRate(String IADRate) {
        this.IADRate = IADRate;
    }

    public void setPoiPosList(List<POIPointEntity> poiPosList) {
        this.poiPosList = poiPosList;
    }

    public void setScreenADs(String ScreenADs) {
        this.ScreenADs = ScreenADs;
    }

    public void setUpgrade(UpgradeBean upgrade) {
        this.upgrade = upgrade;
    }


    /**
     * Upgrade details as five strings, including two url_ fields, url_kind and url_body, which are
     * kept apart. Nothing here joins them or compares latest against any other value.
     */
    public static class UpgradeBean extends BaseEntity {
        private String url_kind;
        private String type;
        private String latest;
        private String url_body;
        private String msg;

        public String getLatest() {
            return latest;
        }

        public String getMsg() {
            return msg;
        }

        public String getType() {
            return type;
        }

        public String getUrl_body() {
            return url_body;
        }

        public String getUrl_kind() {
            return url_kind;
        }

        public void setLatest(String latest) {
            this.latest = latest;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl_body(String url_body) {
            this.url_body = url_body;
        }

        public void setUrl_kind(String url_kind) {
            this.url_kind = url_kind;
        }
    }

}
