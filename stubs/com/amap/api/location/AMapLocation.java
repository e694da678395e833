// Stand-in for AMap's location SDK (com.amap.api.location): a fix is a position of the device
// itself, read from Android's LocationManager, carrying AMap's error and address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final String COORD_TYPE_WGS84 = "WGS84";
    public static final String COORD_TYPE_GCJ02 = "GCJ02";
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    /**
     * The location client here never sets this, so it stays empty, while AMap's client fills it
     * with details of how the fix was found.
     */
    private String locationDetail = "";
    private String city = "";
    private String address = "";
    private String coordType = COORD_TYPE_WGS84;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }

    public String getLocationDetail() { return locationDetail; }

    public void setLocationDetail(String locationDetail) { this.locationDetail = locationDetail; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCoordType() { return coordType; }

    public void setCoordType(String coordType) { this.coordType = coordType; }
}
