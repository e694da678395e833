/*
 * Computes the haversine distance between two coordinates and builds route URIs for three
 * navigation apps, each with its own scheme and parameter names. Every route goes through one
 * launcher, which pins the intent to the target package and checks that it resolves before
 * starting it. Place names and the caller's package are URI-encoded, while coordinates are
 * appended as Java's default double text.
 */
package com.draririo.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Distance between two points, and hand-over of a route to an installed navigation app (AMap,
 * Baidu or Tencent). Coordinates are GCJ-02, the system the main map draws in.
 */
public class MapNavigationUtil {

    /** Great-circle distance in metres. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine formula with a mean Earth radius of 6371008.8 m. Example: one degree of
        // latitude gives dLat 0.0174533 and h 7.615e-5; sqrt(h) is 0.0087265, and 2 × 6371008.8 ×
        // asin(0.0087265) is about 111195 m.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Capping sqrt(h) at 1 keeps asin in range when rounding pushes h just above 1 for
        // near-antipodal points; without the cap the result would be NaN.
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * These methods take latitude before longitude, while getDistance takes longitude first.
     */
    public static void openAmapNavigation(Activity activity, String fromAlias, double fromLat, double fromLng,
                                          String toAlias, double toLat, double toLng) {
        open(activity, "com.autonavi.minimap", "amapuri://route/plan/?sourceApplication=" + Uri.encode(activity.getPackageName())
                + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + Uri.encode(fromAlias)
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + Uri.encode(toAlias) + "&dev=0&t=0");
    }

    public static void openBaiduNavigation(Activity activity, String fromAlias, double fromLat, double fromLng,
                                           String toAlias, double toLat, double toLng) {
        // Origin and destination are each encoded as one whole value, so the | separator and any
        // characters in the name cannot break the query. coord_type tells Baidu the points are
        // GCJ-02 rather than its own system.
        open(activity, "com.baidu.BaiduMap", "baidumap://map/direction?origin="
                + Uri.encode("latlng:" + fromLat + "," + fromLng + "|name:" + fromAlias)
                + "&destination=" + Uri.encode("latlng:" + toLat + "," + toLng + "|name:" + toAlias)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(activity.getPackageName()));
    }

    public static void openTencentNavigation(Activity activity, String fromAlias, double fromLat, double fromLng,
                                             String toAlias, double toLat, double toLng) {
        // Only the names and referer are encoded; the comma-joined coordinates go in as plain
        // text.
        open(activity, "com.tencent.map", "qqmap://map/routeplan?type=drive&from=" + Uri.encode(fromAlias)
                + "&fromcoord=" + fromLat + "," + fromLng + "&to=" + Uri.encode(toAlias)
                + "&tocoord=" + toLat + "," + toLng + "&referer=" + Uri.encode(activity.getPackageName()));
    }

    /** Opens the route in the given app; if it is not installed, says so. */
    private static void open(Activity activity, String pkg, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package means only that app can handle the route, even if others register
        // the same scheme.
        intent.setPackage(pkg);
        // A null result means the package is absent or cannot handle this URI; returning here
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, com.draririo.app.R.string.map_app_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
