// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): the map view. A plain FrameLayout that
// draws the style's background and the circle annotations, keeps the view annotations over it,
// and turns drags into camera moves (through the gestures plugin's move listeners) and taps into
// map clicks, both found by the real Mapbox gestures library. Plugins are found by the SDK's
// plugin ids.
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardGestureDetector;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation;
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.viewannotation.ViewAnnotationManager;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private final MapboxMap map = new MapboxMap(this);
    private final ViewAnnotationManager viewAnnotationManager = new ViewAnnotationManager(this, map);
    private final Map<String, Object> plugins = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AndroidGesturesManager gesturesManager;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        // Only these five plugins exist here, and getPlugin gives null for any other id. Mapbox's
        // map view also loads compass, attribution and location component plugins by default.
        plugins.put("MAPBOX_CAMERA_PLUGIN_ID", new CameraAnimationsPlugin(map));
        plugins.put("MAPBOX_GESTURES_PLUGIN_ID", new GesturesPlugin());
        plugins.put("MAPBOX_ANNOTATION_PLUGIN_ID", new AnnotationPlugin(this::invalidate));
        plugins.put("MAPBOX_LOGO_PLUGIN_ID", new LogoPlugin());
        plugins.put("MAPBOX_SCALEBAR_PLUGIN_ID", new ScaleBarPlugin());
        GesturesPlugin gestures = getPlugin("MAPBOX_GESTURES_PLUGIN_ID");
        gesturesManager = new AndroidGesturesManager(context);
        // Only drags and single taps become map actions here, and pinch, rotate and double-tap
        // gestures change nothing. Mapbox's map zooms, rotates and tilts on them.
        gesturesManager.setMoveGestureListener(new MoveGestureDetector.OnMoveGestureListener() {
            @Override
            public boolean onMoveBegin(MoveGestureDetector detector) {
                gestures.moveBegin(detector);
                return true;
            }

            @Override
            public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
                if (!gestures.move(detector)) {
                    Point center = map.coordinateForPixel(new ScreenCoordinate(getWidth() / 2.0 + distanceX, getHeight() / 2.0 + distanceY));
                    map.setCamera(new CameraOptions.Builder().center(center).build());
                }
                return true;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
                gestures.moveEnd(detector);
            }
        });
        gesturesManager.setStandardGestureListener(new StandardGestureDetector.SimpleStandardOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                gestures.click(map.coordinateForPixel(new ScreenCoordinate(e.getX(), e.getY())));
                return true;
            }
        });
    }

    public MapboxMap getMapboxMap() { return map; }

    public ViewAnnotationManager getViewAnnotationManager() { return viewAnnotationManager; }

    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) {
        return (T) plugins.get(id);
    }

    public void onStart() {}
    public void onStop() {}
    public void onDestroy() { viewAnnotationManager.removeAllViewAnnotations(); }
    public void onLowMemory() {}

    void cameraChanged() {
        viewAnnotationManager.placeAll();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewAnnotationManager.placeAll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gesturesManager.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Style style = map.getStyle();
        canvas.drawColor(style != null ? style.backgroundColor : 0xFFF2EFE9);
        AnnotationPlugin annotations = getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
        for (CircleAnnotationManager manager : annotations.getCircleManagers()) {
            for (CircleAnnotation circle : manager.getAnnotations()) {
                ScreenCoordinate c = map.pixelForCoordinate(circle.getPoint());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getCircleColorInt());
                canvas.drawCircle((float) c.getX(), (float) c.getY(), (float) circle.getCircleRadius(), paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth((float) circle.getCircleStrokeWidth());
                paint.setColor(circle.getCircleStrokeColorInt());
                canvas.drawCircle((float) c.getX(), (float) c.getY(), (float) circle.getCircleRadius(), paint);
            }
        }
    }
}
