// Stand-in for the Mapbox Search SDK (com.mapbox.search): reverse geocoding against the stand-in's
// place list (the one the AMap search stand-in uses): up to limit places, nearest first. The
// answer comes on the main thread, after the call returns.
package com.mapbox.search;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPlaces;
import com.mapbox.search.result.SearchAddress;
import com.mapbox.search.result.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchEngine {
    private final SearchEngineSettings settings;

    private SearchEngine(SearchEngineSettings settings) {
        this.settings = settings;
    }

    public static SearchEngine createSearchEngine(SearchEngineSettings settings) {
        return new SearchEngine(settings);
    }

    public void search(ReverseGeoOptions options, SearchCallback callback) {
        List<SearchResult> results = new ArrayList<>();
        List<StandInPlaces.Place> places = StandInPlaces.near(options.getCenter().latitude(), options.getCenter().longitude(), 0);
        for (int i = 0; i < places.size() && i < options.getLimit(); i++) {
            StandInPlaces.Place p = places.get(i);
            results.add(new SearchResult(p.name, new SearchAddress(p.street, p.township, p.district, p.city, p.province, p.country)));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResults(results, new ResponseInfo(options)));
    }
}
