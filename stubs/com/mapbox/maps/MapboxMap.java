// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the map controller of a MapView. It keeps
// the camera (Web Mercator, 512 px tiles, centre at the view centre), loads style JSON (only its
// background colour is drawn) and reports the load to the listeners on the main thread.
package com.mapbox.maps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData;
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapLoadedListener> loadedListeners = new ArrayList<>();
    private Point center = Point.fromLngLat(116.397470, 39.908823);
    private double zoom = 10.0;
    private double pitch = 0.0;
    private Style style;

    MapboxMap(MapView view) {
        this.view = view;
    }

    Style getStyle() { return style; }

    public void loadStyleJson(String json, Style.OnStyleLoaded onLoaded, OnMapLoadErrorListener onError) {
        handler.post(() -> {
            try {
                JSONObject root = new JSONObject(json);
                int background = 0xFFF2EFE9;
                JSONArray layers = root.optJSONArray("layers");
                for (int i = 0; layers != null && i < layers.length(); i++) {
                    JSONObject layer = layers.getJSONObject(i);
                    JSONObject paint = layer.optJSONObject("paint");
                    if ("background".equals(layer.optString("type")) && paint != null && paint.has("background-color")) {
                        background = Color.parseColor(paint.getString("background-color"));
                    }
                }
                style = new Style(json, background);
                view.invalidate();
                if (onLoaded != null) onLoaded.onStyleLoaded(style);
                MapLoadedEventData data = new MapLoadedEventData(System.currentTimeMillis());
                for (OnMapLoadedListener l : new ArrayList<>(loadedListeners)) l.onMapLoaded(data);
            } catch (JSONException | IllegalArgumentException e) {
                if (onError != null) onError.onMapLoadError(new MapLoadingErrorEventData("style is not valid JSON: " + e.getMessage()));
            }
        });
    }

    /**
     * Listeners can only be added here; Mapbox's map also has removeOnMapLoadedListener.
     */
    public void addOnMapLoadedListener(OnMapLoadedListener listener) { loadedListeners.add(listener); }

    public CameraState getCameraState() { return new CameraState(center, zoom, pitch); }

    public void setCamera(CameraOptions options) {
        if (options.center != null) center = options.center;
        if (options.zoom != null) zoom = Math.max(0, Math.min(22, options.zoom));
        if (options.pitch != null) pitch = Math.max(0, Math.min(85, options.pitch));
        view.cameraChanged();
    }

    static double worldX(double lng, double zoom) {
        return (lng + 180.0) / 360.0 * 512.0 * Math.pow(2, zoom);
    }

    static double worldY(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 512.0 * Math.pow(2, zoom);
    }

    /**
     * The stored pitch moves no pixel here, because the projection is flat Web Mercator; Mapbox's
     * projection accounts for the tilted camera.
     */
    public ScreenCoordinate pixelForCoordinate(Point point) {
        double x = worldX(point.longitude(), zoom) - worldX(center.longitude(), zoom) + view.getWidth() / 2.0;
        double y = worldY(point.latitude(), zoom) - worldY(center.latitude(), zoom) + view.getHeight() / 2.0;
        return new ScreenCoordinate(x, y);
    }

    public Point coordinateForPixel(ScreenCoordinate pixel) {
        double size = 512.0 * Math.pow(2, zoom);
        double wx = worldX(center.longitude(), zoom) + pixel.getX() - view.getWidth() / 2.0;
        double wy = worldY(center.latitude(), zoom) + pixel.getY() - view.getHeight() / 2.0;
        double n = Math.PI - 2.0 * Math.PI * wy / size;
        return Point.fromLngLat(wx / size * 360.0 - 180.0, Math.toDegrees(Math.atan(Math.sinh(n))));
    }
}
