// Stand-in for AMap's location SDK (com.amap.api.location): the settings of a location client.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private long interval = 2000;
    private float deviceModeDistanceFilter;
    private boolean locationCacheEnable = true;
    private boolean needAddress = true;
    private boolean mockEnable;
    private boolean wifiActiveScan;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode == null ? AMapLocationMode.Hight_Accuracy : mode;
        return this;
    }

    public AMapLocationMode getLocationMode() { return locationMode; }

    public void setLocationPurpose(AMapLocationPurpose purpose) { this.locationPurpose = purpose; }

    public AMapLocationPurpose getLocationPurpose() { return locationPurpose; }

    public AMapLocationClientOption setInterval(long interval) {
        // AMap takes no interval below one second.
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() { return interval; }

    public AMapLocationClientOption setDeviceModeDistanceFilter(float distance) {
        this.deviceModeDistanceFilter = distance;
        return this;
    }

    public float getDeviceModeDistanceFilter() { return deviceModeDistanceFilter; }

    public void setLocationCacheEnable(boolean enable) { this.locationCacheEnable = enable; }

    public boolean isLocationCacheEnable() { return locationCacheEnable; }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() { return needAddress; }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public boolean isMockEnable() { return mockEnable; }

    /**
     * The client here never reads this, so no Wi-Fi scan is made, while AMap's client uses it to
     * scan Wi-Fi actively for positioning.
     */
    public AMapLocationClientOption setWifiActiveScan(boolean scan) {
        this.wifiActiveScan = scan;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() { return onceLocation; }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
        return this;
    }

    public boolean isOnceLocationLatest() { return onceLocationLatest; }
}
