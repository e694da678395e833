// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map view. A plain FrameLayout that
// draws a flat background, the circles, lines and markers its AMap holds, keeps the views the code
// adds over it, and turns drags into camera moves and taps into map clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private boolean created;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        map.load();
    }

    /**
     * Lifecycle calls other than onCreate and onDestroy do nothing here, while AMap's MapView
     * pauses, resumes and saves its rendering state in them.
     */
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { map.clear(); }
    public void onSaveInstanceState(Bundle outState) {}
    public void onLowMemory() {}

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.getUiSettings().isScrollGesturesEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP) map.click(event.getX(), event.getY());
            return true;
        }
        // Only one-finger drags and taps are handled; pinch zoom, rotation and tilt gestures,
        // which AMap supports, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY, true);
                } else {
                    map.click(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? 0xFF3A4A35 : 0xFFF2EFE9);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            Point prev = null;
            for (LatLng p : line.getPoints()) {
                Point s = projection.toScreenLocation(p);
                if (prev != null) canvas.drawLine(prev.x, prev.y, s.x, s.y, paint);
                prev = s;
            }
        }
        for (Circle circle : map.circles) {
            Point c = projection.toScreenLocation(circle.getCenter());
            float r = (float) (circle.getRadius() / Math.max(1e-6, projection.toMapLenWithWin(1)));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getOptions().getFillColor());
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getOptions().getStrokeWidth());
            paint.setColor(circle.getOptions().getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE5484D);
        // Each marker is drawn as a fixed red 12 px dot, ignoring its icon, anchor and title,
        // where AMap draws the marker's bitmap at its anchor.
        for (Marker marker : map.markers) {
            Point s = projection.toScreenLocation(marker.getPosition());
            canvas.drawCircle(s.x, s.y, 12, paint);
        }
    }
}
