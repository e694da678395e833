// Part of the stand-in for the AMap search SDK (com.amap.api.services): lets the other packages of
// the stand-in check the consent.
package com.amap.api.services.core;

public final class Searches {
    private Searches() {}

    public static void checkPrivacy() throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public static PoiItem toPoiItem(StandInPlaces.Place p, double fromLat, double fromLng) {
        PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lng), p.name, p.district + p.township + p.street);
        item.setCityName(p.city);
        if (!Double.isNaN(fromLat)) item.setDistance((int) Math.round(StandInPlaces.distance(fromLat, fromLng, p.lat, p.lng)));
        return item;
    }
}
