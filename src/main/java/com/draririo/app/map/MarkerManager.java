/*
 * Keeps the map's custom markers keyed by title and adds or removes each marker's view as a child
 * of the MapView, so the marker set and the views on screen change together. Lookups and removals
 * scan all markers and match them by type code and title. update passes a vertical deviation to
 * each MapMarker.update so the views follow the map. One info window at a time is built by an
 * InfoWindowAdapter and placed centered above a marker's view, and taps on marker views are
 * forwarded to a MarkerClickListener.
 */
package com.draririo.app.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.draririo.app.util.AppContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MarkerManager {

    // <title, Marker>
    private final Map<String, MapMarker> markers = new TreeMap<>();
    private final MapView mapView;
    private final AMap aMap;
    private View infoView;
    private InfoWindowAdapter infoWindowAdapter;
    private MarkerClickListener markerClickListener;


    public MarkerManager(MapView mapView, AMap aMap) {
        this.mapView = mapView;
        this.aMap = aMap;
    }

    @UiThread
    public View addMarker(@NonNull final MapMarker marker) {
        // Titles key a TreeMap, so iteration runs in title order and a null title throws
        // NullPointerException here. A title that is already present returns null, and the
        // existing marker and its view stay as they are.
        if (markers.containsKey(marker.getTitle())) {
            return null;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mapView.addView(marker.getView(), layoutParams);
        markers.put(marker.getTitle(), marker);
        // The listener field is read when the tap happens, so a listener set after the marker was
        // added still receives taps.
        marker.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
            }
        });
        return marker.getView();
    }

    public List<MapMarker> getMarkersByType(int... types) {
        List<MapMarker> arr = new ArrayList<>();
        Collection<MapMarker> markers = this.markers.values();
        // A marker is added once for each matching entry of types, so passing the same code twice,
        // as in (0, 0), lists it twice. Passing no types returns an empty list.
        for (MapMarker marker : markers) {
            for (Integer type : types) {
                if (type == marker.getType()) {
                    arr.add(marker);
                }
            }
        }
        return arr;
    }

    public MapMarker findMarker(int type, String markerId) {
        MapMarker target = null;
        Collection<MapMarker> markers = this.markers.values();
        // Because titles are unique keys, at most one marker can match. null is returned when no
        // marker has both this type and this title.
        for (MapMarker marker : markers) {
            if (type == marker.getType()) {
                if (TextUtils.equals(markerId, marker.getTitle())) {
                    target = marker;
                }
            }
        }
        return target;
    }

    /**
     * Besides removing the info view, this cancels the pending tasks of every marker.
     */
    public void hideInfoWindow() {
        if (infoView != null) {
            mapView.removeView(infoView);
            infoView = null;
        }
        for (Map.Entry<String, MapMarker> entry : markers.entrySet()) {
            entry.getValue().cancelPendingTasks();
        }
    }

    public void removeMarker(int type, String markerId) {
        Iterator<Map.Entry<String, MapMarker>> iterator = markers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MapMarker> entry = iterator.next();
            if (type == entry.getValue().getType()) {
                if (TextUtils.equals(markerId, entry.getValue().getTitle())) {
                    mapView.removeView(entry.getValue().getView());
                    iterator.remove();
                }
            }
        }
    }

    public void removeMarkersByType(int... type) {
        Iterator<Map.Entry<String, MapMarker>> iterator = markers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MapMarker> entry = iterator.next();
            for (Integer type2 : type) {
                if (type2 == entry.getValue().getType()) {
                    mapView.removeView(entry.getValue().getView());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Does nothing without an adapter. Any previous window is removed before the adapter is asked,
     * so a null result leaves no window shown.
     */
    public void showInfoWindow(final MapMarker marker) {
        if (infoWindowAdapter == null) {
            return;
        }
        if (infoView != null) {
            mapView.removeView(infoView);
            infoView = null;
        }
        infoView = infoWindowAdapter.getInfoWindow(marker);
        if (infoView == null) return;
        int width = 0;
        int height = 0;
        // measure view.
        if (infoView.getWidth() == 0) {
            // A view that has not been laid out yet reports width 0, so it is measured without
            // constraints to get its natural size.
            infoView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = infoView.getMeasuredWidth();
            height = infoView.getMeasuredHeight();
        } else {
            width = infoView.getWidth();
            height = infoView.getHeight();
        }
        int[] location = new int[2];
        marker.getView().getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        mapView.getLocationOnScreen(parentLocation);
        // Subtracting the MapView's screen position turns the marker's screen position into the
        // MapView's own coordinates.
        location[0] -= parentLocation[0];
        location[1] -= parentLocation[1];
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Centers the window over the marker and raises it by its own height plus 4 dp. Example: a
        // 40 px wide marker at (300, 600) in the map, with a 120 by 50 px window, gives x = 300 +
        // 20 - 60 = 260 and y = 600 - 50 minus 4 dp in pixels.
        infoView.setX(location[0] + marker.getView().getWidth() / 2 - width / 2);
        infoView.setY(location[1] - height - AppContext.dpToPx(4.0F));
        layoutParams.width = width;
        layoutParams.height = height;
        mapView.addView(infoView, layoutParams);
    }

    public void updateMarker(String title, int deviation) {
        Collection<MapMarker> collection = markers.values();
        for (MapMarker marker : collection) {
            if (TextUtils.equals(title, marker.getTitle())) {
                marker.update(deviation);
            }
        }
    }

    public void update(int deviation) {
        update("", deviation);
    }

    public void update(String exceptOne, int deviation) {
        Collection<MapMarker> collection = markers.values();
        for (MapMarker marker : collection) {
            // Only a non-empty exceptOne excludes a marker; with null or "" every marker moves.
            if (!TextUtils.isEmpty(exceptOne) && TextUtils.equals(exceptOne, marker.getTitle())) {
                continue;
            }
            marker.update(deviation);
        }
    }

    /**
     * Returns the internal map itself, so entries added or removed through it skip the view
     * handling done by addMarker and the remove methods.
     */
    public Map<String, MapMarker> getMarkers() {
        return markers;
    }

    public Map<String, MapMarker> getAllMarkers() {
        return markers;
    }

    /**
     * Leaves any info window in place; hideInfoWindow removes that.
     */
    @UiThread
    public void clearMarkers() {
        // Marker views are removed from the MapView and the map entries are cleared.
        for (MapMarker marker : markers.values()) {
            mapView.removeView(marker.getView());
        }
        markers.clear();
    }


    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setMarkerClickListener(MarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(MapMarker marker);
    }

    public interface MarkerClickListener {
        void onMarkerClick(MapMarker marker);
    }

}
