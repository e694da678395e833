// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): camera animations. flyTo runs a real
// ValueAnimator from the current camera to the target (centre, zoom, pitch), reporting each zoom,
// pitch and bearing value to the change listeners and start/end to the options' listener.
package com.mapbox.maps.plugin.animation;

import android.animation.ValueAnimator;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

public class CameraAnimationsPlugin {
    private final MapboxMap map;
    private final List<CameraAnimatorChangeListener<Double>> zoomListeners = new ArrayList<>();
    private final List<CameraAnimatorChangeListener<Double>> bearingListeners = new ArrayList<>();
    private final List<CameraAnimatorChangeListener<Double>> pitchListeners = new ArrayList<>();
    private ValueAnimator running;

    public CameraAnimationsPlugin(MapboxMap map) {
        this.map = map;
    }

    public void addCameraZoomChangeListener(CameraAnimatorChangeListener<Double> listener) { zoomListeners.add(listener); }
    public void addCameraBearingChangeListener(CameraAnimatorChangeListener<Double> listener) { bearingListeners.add(listener); }
    public void addCameraPitchChangeListener(CameraAnimatorChangeListener<Double> listener) { pitchListeners.add(listener); }

    public void flyTo(CameraOptions target, MapAnimationOptions options) {
        if (running != null) running.cancel();
        CameraState from = map.getCameraState();
        Point c0 = from.getCenter();
        Point c1 = target.getCenter() != null ? target.getCenter() : c0;
        double z0 = from.getZoom(), z1 = target.getZoom() != null ? target.getZoom() : z0;
        double p0 = from.getPitch(), p1 = target.getPitch() != null ? target.getPitch() : p0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(options != null ? options.duration : 300);
        animator.addUpdateListener(a -> {
            double f = (float) a.getAnimatedValue();
            // Zoom, pitch and centre change in a straight line; Mapbox's flyTo instead zooms out
            // and back in along an arc.
            double zoom = z0 + (z1 - z0) * f, pitch = p0 + (p1 - p0) * f;
            map.setCamera(new CameraOptions.Builder()
                    .center(Point.fromLngLat(c0.longitude() + (c1.longitude() - c0.longitude()) * f,
                            c0.latitude() + (c1.latitude() - c0.latitude()) * f))
                    .zoom(zoom).pitch(pitch).build());
            for (CameraAnimatorChangeListener<Double> l : zoomListeners) l.onChanged(zoom);
            for (CameraAnimatorChangeListener<Double> l : pitchListeners) l.onChanged(pitch);
            // Bearing listeners always get 0.0 and the target's bearing is never used, while
            // Mapbox animates the bearing and reports its real values.
            for (CameraAnimatorChangeListener<Double> l : bearingListeners) l.onChanged(0.0);
        });
        if (options != null && options.animatorListener != null) animator.addListener(options.animatorListener);
        running = animator;
        animator.start();
    }
}
