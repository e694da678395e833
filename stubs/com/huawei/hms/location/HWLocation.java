// Stand-in for Huawei's location kit (com.huawei.hms.location): a fix of the device, copied from
// an android.location.Location.
package com.huawei.hms.location;

import android.location.Location;

public class HWLocation {
    private String provider;
    private double latitude;
    private double longitude;
    private float accuracy;
    private float speed;
    private float bearing;
    private double altitude;
    private long time;
    private long elapsedRealtimeNanos;
    /**
     * Stays empty unless setCity is called, since nothing here fills it from the fix, whereas
     * Huawei's kit can fill it from an address lookup.
     */
    private String city = "";

    public HWLocation() {
    }

    public HWLocation(Location location) {
        provider = location.getProvider();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getAccuracy();
        speed = location.getSpeed();
        bearing = location.getBearing();
        altitude = location.getAltitude();
        time = location.getTime();
        elapsedRealtimeNanos = location.getElapsedRealtimeNanos();
    }

    public String getProvider() { return provider; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public float getAccuracy() { return accuracy; }

    public float getSpeed() { return speed; }

    public float getBearing() { return bearing; }

    public double getAltitude() { return altitude; }

    public long getTime() { return time; }

    public long getElapsedRealtimeNanos() { return elapsedRealtimeNanos; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }
}
