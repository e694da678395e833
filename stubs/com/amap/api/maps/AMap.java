// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map controller of a MapView. It keeps
// the camera, the circles, markers and lines the code adds, and reports camera changes, clicks,
// touches and the map load to the listeners the code sets. MapView draws what it holds.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private int centerX = -1, centerY = -1;
    /**
     * buildings, indoorMap and mapText are private and nothing reads them, so showBuildings,
     * showIndoorMap and showMapText change nothing drawn, unlike AMap, which toggles 3D buildings,
     * indoor maps and labels. The same holds for the custom style.
     */
    private boolean buildings, indoorMap, mapText = true, myLocationEnabled;
    private CustomMapStyleOptions customMapStyle;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private boolean loaded;
    final List<Circle> circles = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    int width() { return view.getWidth(); }
    int height() { return view.getHeight(); }
    int centerX() { return centerX >= 0 ? centerX : view.getWidth() / 2; }
    int centerY() { return centerY >= 0 ? centerY : view.getHeight() / 2; }

    public UiSettings getUiSettings() { return uiSettings; }
    public Projection getProjection() { return projection; }
    public CameraPosition getCameraPosition() { return camera; }
    public int getMapType() { return mapType; }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void showBuildings(boolean show) { buildings = show; }
    public void showIndoorMap(boolean show) { indoorMap = show; }
    public void showMapText(boolean show) { mapText = show; }
    public void setCustomMapStyle(CustomMapStyleOptions options) { customMapStyle = options; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    /**
     * Nothing reads this flag, so no position is fetched and no my-location layer appears, unlike
     * AMap, which starts locating and shows the device's position.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    /** No map data provider stands behind this map, so there is no approval number to show. */
    public String getMapContentApprovalNumber() { return ""; }

    /** Sets the screen point that the camera target is drawn at. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
        view.invalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMapTouchListener(OnMapTouchListener listener) { mapTouchListener = listener; }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.change.apply(this, camera), null);
    }

    public void animateCamera(CameraUpdate update) {
        setCamera(update.change.apply(this, camera), null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        setCamera(update.change.apply(this, camera), callback);
    }

    /**
     * durationMs is ignored, so the camera jumps as in moveCamera, while AMap animates over that
     * many milliseconds.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        setCamera(update.change.apply(this, camera), callback);
    }

    /** The camera jumps at once; listeners and the callback hear of it on the next turn of the loop, as after a frame. */
    private void setCamera(CameraPosition position, CancelableCallback callback) {
        camera = position;
        view.invalidate();
        final CameraPosition moved = position;
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
            if (callback != null) callback.onFinish();
        });
    }

    /** A drag of the map by the given pixels; listeners hear of each step, and of the end when finished. */
    void panBy(float dx, float dy, boolean finished) {
        if (dx != 0 || dy != 0) {
            android.graphics.Point c = new android.graphics.Point(centerX() - Math.round(dx), centerY() - Math.round(dy));
            camera = new CameraPosition(projection.fromScreenLocation(c), camera.zoom, camera.tilt, camera.bearing);
            view.invalidate();
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
        }
        if (finished && cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    void click(float x, float y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point((int) x, (int) y)));
        }
    }

    void touch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }

    void load() {
        handler.post(() -> {
            if (!loaded) {
                loaded = true;
                if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
            }
        });
    }

    public Circle addCircle(CircleOptions options) {
        Circle[] holder = new Circle[1];
        holder[0] = new Circle(options, () -> {
            circles.remove(holder[0]);
            view.invalidate();
        });
        circles.add(holder[0]);
        view.invalidate();
        return holder[0];
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] holder = new Marker[1];
        holder[0] = new Marker(options, () -> {
            markers.remove(holder[0]);
            view.invalidate();
        });
        markers.add(holder[0]);
        view.invalidate();
        return holder[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] holder = new Polyline[1];
        holder[0] = new Polyline(options, () -> {
            polylines.remove(holder[0]);
            view.invalidate();
        });
        polylines.add(holder[0]);
        view.invalidate();
        return holder[0];
    }

    /** Removes the circles, markers and lines added through this controller (not the code's own views). */
    public void clear() {
        circles.clear();
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public List<Circle> getCircles() { return new ArrayList<>(circles); }
    /**
     * This returns every added marker, on screen or not, while AMap returns only the markers
     * within the visible screen area.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }
    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }
}
