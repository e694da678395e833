// Stand-in for the AMap search SDK (com.amap.api.services): place search over the stand-in's place
// list, by keyword (and city), or around a point within a radius (nearest first), a page at a
// time (pages count from 1). The answer comes on the main thread, after the call returns.
package com.amap.api.services.poisearch;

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

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * category is kept but searchPOI never reads it, so results are not narrowed by place type
         * as the category of an AMap query does.
         */
        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageSize() { return pageSize; }
        public int getPageNum() { return pageNum; }
        public String getQueryString() { return query; }
        public String getCity() { return city; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return radius; }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        Searches.checkPrivacy();
        this.query = query;
    }

    public void setBound(SearchBound bound) { this.bound = bound; }
    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public PoiResult searchPOI() {
        List<StandInPlaces.Place> places;
        double lat = Double.NaN, lng = Double.NaN;
        if (bound != null) {
            lat = bound.center.getLatitude();
            lng = bound.center.getLongitude();
            places = new ArrayList<>();
            for (StandInPlaces.Place p : StandInPlaces.near(lat, lng, bound.radius)) {
                if (StandInPlaces.search(query.query, "").contains(p)) places.add(p);
            }
        } else {
            places = StandInPlaces.search(query.query, query.city);
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        for (int i = from; i < places.size() && i < from + query.pageSize; i++) {
            page.add(Searches.toPoiItem(places.get(i), lat, lng));
        }
        int pageCount = (places.size() + query.pageSize - 1) / Math.max(1, query.pageSize);
        return new PoiResult(query, page, pageCount);
    }

    /**
     * The search runs at once on the calling thread and only the listener call is posted to the
     * main thread, whereas the AMap SDK does the search off the caller's thread; rCode here is
     * always success, even for an empty page.
     */
    public void searchPOIAsyn() {
        PoiResult result = searchPOI();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
