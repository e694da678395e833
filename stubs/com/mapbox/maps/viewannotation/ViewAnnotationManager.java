// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): views pinned to coordinates. They are
// children of the MapView, placed at their coordinate's pixel (by anchor and offset) whenever the
// camera or the layout changes.
package com.mapbox.maps.viewannotation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.ViewAnnotationAnchor;
import com.mapbox.maps.ViewAnnotationOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViewAnnotationManager {
    private final ViewGroup mapView;
    private final MapboxMap map;
    private final Map<View, ViewAnnotationOptions> annotations = new LinkedHashMap<>();

    public ViewAnnotationManager(ViewGroup mapView, MapboxMap map) {
        this.mapView = mapView;
        this.map = map;
    }

    public View addViewAnnotation(int layoutId, ViewAnnotationOptions options) {
        View view = LayoutInflater.from(mapView.getContext()).inflate(layoutId, mapView, false);
        addViewAnnotation(view, options);
        return view;
    }

    public void addViewAnnotation(View view, ViewAnnotationOptions options) {
        annotations.put(view, options);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        place(view, options);
    }

    public boolean updateViewAnnotation(View view, ViewAnnotationOptions options) {
        if (!annotations.containsKey(view)) return false;
        annotations.put(view, options);
        place(view, options);
        return true;
    }

    public boolean removeViewAnnotation(View view) {
        if (annotations.remove(view) == null) return false;
        mapView.removeView(view);
        return true;
    }

    public void removeAllViewAnnotations() {
        for (View view : annotations.keySet()) mapView.removeView(view);
        annotations.clear();
    }

    public ViewAnnotationOptions getViewAnnotationOptionsByView(View view) {
        return annotations.get(view);
    }

    /** Places every annotation again (after a camera move or a layout). */
    public void placeAll() {
        for (Map.Entry<View, ViewAnnotationOptions> e : annotations.entrySet()) place(e.getKey(), e.getValue());
    }

    private void place(View view, ViewAnnotationOptions options) {
        // A missing geometry just leaves the view unplaced, whereas Mapbox v10 throws when the
        // options have no geometry.
        if (options.getGeometry() == null) return;
        int w = view.getWidth(), h = view.getHeight();
        if (w == 0 || h == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
        }
        ScreenCoordinate p = map.pixelForCoordinate(options.getGeometry());
        float y = (float) p.getY();
        if (options.anchorValue() == ViewAnnotationAnchor.BOTTOM) y -= h;
        else if (options.anchorValue() == ViewAnnotationAnchor.CENTER) y -= h / 2f;
        // allowOverlap is never read, so views that overlap all stay visible, unlike Mapbox, which
        // hides colliding ones unless overlap is allowed.
        view.setX((float) p.getX() - w / 2f);
        view.setY(y - options.offsetYValue());
    }
}
