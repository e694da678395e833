// Stand-in for the AMap search SDK (com.amap.api.services): reverse geocoding against the stand-in's
// place list. The address is the nearest place's; the areas and places are those within the
// query's radius, nearest first. The answer comes on the main thread, after the call returns.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Searches;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        StandInPlaces.Place nearest = StandInPlaces.nearest(p.getLatitude(), p.getLongitude());
        List<AoiItem> aois = new ArrayList<>();
        List<PoiItem> pois = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.near(p.getLatitude(), p.getLongitude(), query.getRadius())) {
            aois.add(new AoiItem(place.name));
            pois.add(Searches.toPoiItem(place, p.getLatitude(), p.getLongitude()));
        }
        return new RegeocodeAddress(nearest.formatAddress(), nearest.province, nearest.city.equals(nearest.province) ? "" : nearest.city,
                nearest.district, nearest.township, aois, pois);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
