// Stand-in for AMap's geofence SDK (com.amap.api.fence): one round fence.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

/**
 * The fields are fixed at construction here, while the SDK's GeoFence is filled in through
 * setters, so only the status can change afterwards.
 */
public class GeoFence {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;

    private final String fenceId;
    private final String customId;
    private final DPoint center;
    private final float radius;
    private int status = STATUS_UNKNOWN;

    public GeoFence(String fenceId, String customId, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() { return fenceId; }

    public String getCustomId() { return customId; }

    public DPoint getCenter() { return center; }

    public float getRadius() { return radius; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
