// Stand-in for the AMap 3D map SDK (com.amap.api.maps): makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Each change here is a function of the current camera, run when the map applies it. Unlike the
 * SDK's factory, this one has no zoomIn, zoomOut, newLatLng, scrollBy or changeBearing.
 */
public class CameraUpdateFactory {
    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((map, p) -> new CameraPosition(p.target, AMap.clampZoom(p.zoom + amount), p.tilt, p.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, p) -> new CameraPosition(p.target, AMap.clampZoom(zoom), p.tilt, p.bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((map, p) -> new CameraPosition(p.target, p.zoom, Math.max(0, Math.min(60, tilt)), p.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((map, p) -> new CameraPosition(target, p.zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, p) -> new CameraPosition(target, AMap.clampZoom(zoom), p.tilt, p.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, p) -> new CameraPosition(position.target, AMap.clampZoom(position.zoom), position.tilt, position.bearing));
    }

    /** Centres the box and takes the largest zoom at which it fits inside the view less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, p) -> {
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double w = Math.max(1, map.width() - 2 * padding), h = Math.max(1, map.height() - 2 * padding);
            double dx = Math.abs(Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0));
            double dy = Math.abs(Projection.worldY(bounds.northeast.latitude, 0) - Projection.worldY(bounds.southwest.latitude, 0));
            double zoom = AMap.MAX_ZOOM;
            if (dx > 0 || dy > 0) {
                zoom = Math.min(Math.log(w / Math.max(dx, 1e-9)), Math.log(h / Math.max(dy, 1e-9))) / Math.log(2);
            }
            return new CameraPosition(center, AMap.clampZoom((float) zoom), p.tilt, p.bearing);
        });
    }
}
