/*
 * Data-binding adapters that render one track section in a list row. They draw it on an AMap map
 * view as a gradient polyline or an end marker, show a reverse-geocoded place name, load a static
 * map image with Glide, forward clicks to the item's view model, and format its start and end
 * times. Map drawing is posted with a delay on the main thread and checked against boundItems, so
 * a recycled view only draws its latest item; a failed draw retries up to three times. Place names
 * come from Mapbox or AMap depending on TrackMapHelper.getMapProvider(). They are cached in
 * addressCache and written to a TextView only while its tag still matches the request key.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.mapbox.geojson.Point;
import com.mapbox.search.ResponseInfo;
import com.mapbox.search.ReverseGeoOptions;
import com.mapbox.search.SearchCallback;
import com.mapbox.search.SearchEngine;
import com.mapbox.search.SearchEngineSettings;
import com.mapbox.search.result.SearchAddress;
import com.mapbox.search.result.SearchResult;
import com.draririo.app.R;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.util.TimeUtils;
import com.draririo.app.viewmodel.track.TrackItemViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class TrackMapHelper2 {
    /**
     * Shared by every bound TextView and never evicted. Keys are built in bindTrackPoiName. Only
     * non-empty addresses are stored, so an empty result leads to a fresh lookup on the next bind.
     */
    public static final Map<String, String> addressCache = new ConcurrentHashMap<>();

    // The item each map view was last bound to; delayed draws for any other item are skipped.
    private static final Map<TextureMapView, TrackList.PosSectionsBean> boundItems = new WeakHashMap<>();

    @BindingAdapter(value = {"trackMap"}, requireAll = false)
    public static void bindTrackMap(TextureMapView mapView, TrackList.PosSectionsBean item) {
        // Stored before the empty check, so rebinding a view to a null or empty item still makes
        // any pending draw for its old item quit.
        boundItems.put(mapView, item);
        if (item == null || item.getKeyPosList() == null || item.getKeyPosList().isEmpty()) {
            return;
        }
        if (mapView.getMap() == null) {
            // The map is created lazily, with an empty Bundle, when the view has none yet.
            mapView.onCreate(new Bundle());
        }
        AMap aMap = mapView.getMap();
        if (aMap == null) {
            return;
        }

        // Cleared now so overlays from the previously bound item disappear even before the delayed
        // draw runs.
        aMap.clear();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Identity comparison: a rebind to any other item object, even an equal one, cancels
            // this draw.
            if (boundItems.get(mapView) != item) {
                return;
            }
            try {
                // posType 1 shows only the end point, posType 2 the full track; any other value
                // draws nothing.
                if (item.getPosType() == 1) {
                    drawEndMarker(aMap, item);
                } else if (item.getPosType() == 2) {
                    drawTrackPolyline(aMap, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 如果绘制失败，再次延迟重试
                retryDrawTrack(mapView, item, 0);
            }
        }, 200); // 200ms 延迟
    }

    // 重试绘制
    public static void retryDrawTrack(TextureMapView mapView, TrackList.PosSectionsBean item, int retryCount) {
        if (retryCount >= 3) return; // 最多重试3次

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Unlike the first draw, this check lets the retry go ahead when the view has no entry
            // at all in boundItems.
            if (boundItems.containsKey(mapView) && boundItems.get(mapView) != item) {
                return;
            }
            try {
                AMap aMap = mapView.getMap();
                if (aMap != null) {
                    // Cleared again because a failed attempt may have added some overlays before
                    // it threw.
                    aMap.clear();
                    if (item.getPosType() == 1) {
                        drawEndMarker(aMap, item);
                    } else if (item.getPosType() == 2) {
                        drawTrackPolyline(aMap, item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Each failure schedules the next attempt 500 ms later with a count one higher.
                // After the first failure, retries run with counts 0, 1 and 2, so there are at
                // most three.
                retryDrawTrack(mapView, item, retryCount + 1);
            }
        }, 500);
    }

    @BindingAdapter(value = {"trackPoiName", "trackLastIndex"}, requireAll = false)
    public static void bindTrackPoiName(TextView textView, TrackList.PosSectionsBean item, boolean lastIndex) {
        // Cleared first so a recycled row never shows the previous row's name while the lookup
        // runs.
        textView.setText("");
        if (item == null || item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            return;
        }
        String provider = TrackMapHelper.getMapProvider();
        // lastIndex is passed to getEdgePoint to choose the point, and it is also part of the
        // cache key.
        TrackMapHelper.TrackPoint point = TrackMapHelper.getEdgePoint(item, provider, lastIndex);
        if (point == null) {
            return;
        }
        // For example, provider MAPBOX, lastIndex true and formatted coordinates a and b give the
        // key "MAPBOX|true|a,b". How formatCoordinate rounds decides how close two points must be
        // to share a cached name.
        String cacheKey = provider + "|" + lastIndex + "|" +
                TrackMapHelper.formatCoordinate(point.lat) + "," + TrackMapHelper.formatCoordinate(point.lng);
        // The tag records which request this view is waiting for; setTextWithCache writes only
        // when the tag still equals its key.
        textView.setTag(cacheKey);
        String cachedAddress = addressCache.get(cacheKey);
        if (!TextUtils.isEmpty(cachedAddress)) {
            textView.setText(cachedAddress);
            return;
        }
        // The async callbacks capture only this weak reference, so a pending lookup does not keep
        // the view alive.
        WeakReference<TextView> textViewWeakReference = new WeakReference<>(textView);
        // Any provider other than MAPBOX uses the AMap geocoder.
        if ("MAPBOX".equals(provider)) {
            reverseGeocodeMapbox(textView, textViewWeakReference, cacheKey, point);
        } else {
            reverseGeocodeAmap(textView, textViewWeakReference, cacheKey, point);
        }
    }

    public static void reverseGeocodeAmap(TextView textView, WeakReference<TextView> textViewWeakReference, String cacheKey,
                                          TrackMapHelper.TrackPoint point
    ) {
        // Searches within 200 m of the point, with coordinates in AMap's own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(point.lat, point.lng),
                200f,
                "autonavi"
        );
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(textView.getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // 1000 is AMap's success code. Any other code is ignored, which leaves the
                    // text blank and caches nothing.
                    if (rCode == 1000) {
                        String address = formatRegeocodeResult(result);
                        setAddressTextLater(textViewWeakReference, cacheKey, address);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            // Asynchronous: the listener above runs later, once the search completes.
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin pass-through to setTextWithCache; it adds no delay of its own.
     */
    public static void setAddressTextLater(WeakReference<TextView> textViewWeakReference, String cacheKey, String address) {
        setTextWithCache(textViewWeakReference, cacheKey, address);
    }

    public static String formatRegeocodeResult(RegeocodeResult result) {
        return formatAddress(result);
    }

    public static void reverseGeocodeMapbox(TextView textView, WeakReference<TextView> textViewWeakReference,
                                            String cacheKey, TrackMapHelper.TrackPoint point) {
        try {
            // A new search engine is created for each lookup, using the access token from
            // resources. limit(1) asks for a single result, and only the first is read.
            SearchEngine.createSearchEngine(new SearchEngineSettings(textView.getContext().getString(R.string.mapbox_access_token)))
                    .search(new ReverseGeoOptions.Builder(Point.fromLngLat(point.lng, point.lat))
                            .limit(1)
                            .build(), new SearchCallback() {
                        @Override
                        public void onResults(@NonNull List<SearchResult> results, @NonNull ResponseInfo info) {
                            // An empty address is still passed on. setTextWithCache does not cache
                            // it, but blanks the view if the tag still matches.
                            String address = "";
                            if (results != null && results.size() > 0) {
                                SearchAddress addr = results.get(0).getAddress();
                                if (addr != null) {
                                    address = addr.formattedAddress();
                                }
                            }
                            setAddressTextLater(textViewWeakReference, cacheKey, address);
                        }

                        // Errors are dropped: the text stays blank and nothing is cached, so the
                        // next bind tries again.
                        @Override
                        public void onError(@NonNull Exception e) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Strips the province, city, district and township names out of the formatted address, keeping
     * the finer-grained remainder. If stripping leaves nothing, the full formatted address is
     * returned. For example, with parts P, Q, R and S, the address "PQRS12 Road" becomes "12
     * Road".
     */
    public static String formatAddress(RegeocodeResult result) {
        if (result == null || result.getRegeocodeAddress() == null) {
            return "";
        }
        String formattedAddress = result.getRegeocodeAddress().getFormatAddress();
        if (TextUtils.isEmpty(formattedAddress)) {
            return "";
        }
        String pureAddress = formattedAddress;
        pureAddress = removeSubstring(pureAddress, result.getRegeocodeAddress().getProvince());
        pureAddress = removeSubstring(pureAddress, result.getRegeocodeAddress().getCity());
        pureAddress = removeSubstring(pureAddress, result.getRegeocodeAddress().getDistrict());
        pureAddress = removeSubstring(pureAddress, result.getRegeocodeAddress().getTownship());
        return TextUtils.isEmpty(pureAddress) ? formattedAddress : pureAddress;
    }

    /**
     * String.replace removes every occurrence, not just a leading one. A null or empty part leaves
     * the address unchanged.
     */
    public static String removeSubstring(String fullAddress, String addressPart) {
        if (TextUtils.isEmpty(fullAddress) || TextUtils.isEmpty(addressPart)) {
            return fullAddress;
        }
        return fullAddress.replace(addressPart, "");
    }

    /**
     * Caches before checking the view, so a later bind benefits even if this view is gone. The
     * post runs on the view's thread, and the tag check inside it drops results for a row that was
     * rebound to another point in the meantime.
     */
    public static void setTextWithCache(WeakReference<TextView> textViewWeakReference, String cacheKey, String text) {
        if (!TextUtils.isEmpty(text)) {
            addressCache.put(cacheKey, text);
        }
        TextView view = textViewWeakReference.get();
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (cacheKey.equals(view.getTag())) {
                view.setText(text);
            }
        });
    }

    @BindingAdapter(value = {"trackImage"}, requireAll = false)
    public static void bindTrackImage(ImageView imageView, TrackList.PosSectionsBean item) {
        // Clears any earlier Glide request when there is nothing to show, so a recycled ImageView
        // does not keep an old image.
        if (item == null || item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            Glide.with(imageView.getContext()).clear(imageView);
            return;
        }
        TrackMapHelper.MapResult mapResult = TrackMapHelper.buildMapResult(imageView.getContext(), item);
        if (mapResult == null || TextUtils.isEmpty(mapResult.getUrl())) {
            Glide.with(imageView.getContext()).clear(imageView);
            return;
        }
        Glide.with(imageView.getContext())
                .load(mapResult.getUrl())
                .signature(new ObjectKey(mapResult.getCacheKey()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .into(imageView);
    }

    @BindingAdapter(value = {"mapClick"}, requireAll = false)
    public static void bindMapClick(TextureMapView mapView, TrackItemViewModel item) {
        // With a map, taps on the map run the item's clickCommand; without one, a plain view click
        // listener does the same. A null item makes clicks no-ops.
        if (mapView.getMap() != null) {

            mapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (item == null) {
                        return;
                    }
                    item.clickCommand.execute();
                }
            });
        } else {
            mapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    item.clickCommand.execute();
                }
            });
        }
    }

    @BindingAdapter(value = {"trackClick"}, requireAll = false)
    public static void bindTrackClick(ImageView imageView, TrackItemViewModel item) {
        // The listener captures the item from bind time; rebinding replaces the listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) {
                    return;
                }
                item.clickCommand.execute();
            }
        });
    }

    @BindingAdapter(value = {"trackBg"}, requireAll = false)
    public static void bindTrackBackground(View view, TrackItemViewModel item) {
        // index() 1 gets the rounded-corner background and any other value the normal one. The
        // item must be non-null here.
        if (item.index() == 1) {
            view.setBackgroundResource(R.drawable.track_bg_corner);
        } else {
            view.setBackgroundResource(R.drawable.track_bg_normal);
        }
    }

    public static void drawTrackPolyline(AMap aMap, TrackList.PosSectionsBean item) {
        List<TrackMapHelper.TrackPoint> points = TrackMapHelper.getAmapTrackPoints(item);
        // Fewer than two points cannot form a line, so a single end marker is drawn instead.
        if (points.size() < 2) {
            drawEndMarker(aMap, item);
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // The gradient runs between these two colors along the line.
        colors.add(UiUtils.getColor(R.color.rx_857cd9));
        colors.add(UiUtils.getColor(R.color.rx_554eaa));

        for (TrackMapHelper.TrackPoint point : points) {
            latLngs.add(new LatLng(point.lat, point.lng));
        }
        aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .useGradient(true)
                .colorValues(colors)
                .width(UiUtils.dp2px(3.0f)));
        aMap.addMarker(new MarkerOptions()
                .position(latLngs.get(0))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_qishi_dituzhanshi))
        );
        aMap.addMarker(new MarkerOptions()
                .position(latLngs.get(latLngs.size() - 1))
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_jieshu_dituzhanshi))
        );
        // Fits every point on screen with 20 dp padding. buildBounds cannot return null here
        // because there are at least two points.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(latLngs), UiUtils.dp2px(20.0f)));
    }

    /**
     * Marks the last AMap track point and centres the camera on it at zoom 18. An empty list draws
     * nothing and leaves the camera where it was.
     */
    public static void drawEndMarker(AMap aMap, TrackList.PosSectionsBean item) {
        List<TrackMapHelper.TrackPoint> points = TrackMapHelper.getAmapTrackPoints(item);
        if (points.isEmpty()) {
            return;
        }
        TrackMapHelper.TrackPoint point = points.get(points.size() - 1);
        LatLng latLng = new LatLng(point.lat, point.lng);
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_tuding_dituzhanshi_xingcheng))
        );
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
    }

    /**
     * Smallest bounds that contain every point; returns null for null or empty input.
     */
    public static LatLngBounds buildBounds(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    public static String formatFirstTime(TrackList.PosSectionsBean item, boolean sameYear) {
        if (item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            return "";
        }
        TrackList.PosSectionsBean.KeyPosListBean firstTimes = item.getKeyPosList().get(0);
        // Timestamps are in seconds and are converted to milliseconds; for example 60 becomes
        // 60000. The result is upper-cased.
        return TimeUtils.formatMinuteTime(firstTimes.getTimestamp() * 1000L, sameYear).toUpperCase();
    }

    public static String formatLastTimeUpper(TrackList.PosSectionsBean item, boolean sameYear) {
        if (item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            return "";
        }
        // Uses the last key position in the same way formatFirstTime uses the first.
        TrackList.PosSectionsBean.KeyPosListBean lastTimes = item.getKeyPosList().get(item.getKeyPosList().size() - 1);
        return TimeUtils.formatMinuteTime(lastTimes.getTimestamp() * 1000L, sameYear).toUpperCase();
    }

    public static String formatTimeSpan(TrackList.PosSectionsBean item, boolean sameYear) {
        if (item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            return "";
        }
        TrackList.PosSectionsBean.KeyPosListBean firstTimes = item.getKeyPosList().get(0);
        TrackList.PosSectionsBean.KeyPosListBean lastTimes = item.getKeyPosList().get(item.getKeyPosList().size() - 1);
        // Unlike the two methods above, this result is not upper-cased; the start and end are
        // joined with "-".
        return TimeUtils.formatMinuteTime(firstTimes.getTimestamp() * 1000L, sameYear) + "-"
                + TimeUtils.formatMinuteTime(lastTimes.getTimestamp() * 1000L, sameYear);
    }

    public static String formatTimeRange(TrackList.PosSectionsBean item) {
        if (item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            return "";
        }
        long start = item.getKeyPosList().get(0).getTimestamp() * 1000L;
        long end = item.getKeyPosList().get(item.getKeyPosList().size() - 1).getTimestamp() * 1000L;
        // Both ends are converted from seconds to milliseconds before TimeUtils formats the range.
        return TimeUtils.formatTimeRange(start, end);
    }

    public static String formatLastTimestamp(TrackList.PosSectionsBean item) {
        if (item.getKeyPosList() == null || item.getKeyPosList().size() == 0) {
            return "";
        }
        long end = item.getKeyPosList().get(item.getKeyPosList().size() - 1).getTimestamp() * 1000L;
        // Formats only the last key position's time, in milliseconds.
        return TimeUtils.formatTime(end);
    }

}
