// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): holds the gesture listeners; MapView
// feeds it the touches.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public class GesturesPlugin {
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();

    public void addOnMoveListener(OnMoveListener listener) { moveListeners.add(listener); }
    public void removeOnMoveListener(OnMoveListener listener) { moveListeners.remove(listener); }
    public void addOnMapClickListener(OnMapClickListener listener) { clickListeners.add(listener); }
    public void removeOnMapClickListener(OnMapClickListener listener) { clickListeners.remove(listener); }

    public void moveBegin(MoveGestureDetector detector) {
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveBegin(detector);
    }

    /** True when a listener took the move, so the map must not pan. */
    public boolean move(MoveGestureDetector detector) {
        boolean handled = false;
        for (OnMoveListener l : new ArrayList<>(moveListeners)) handled |= l.onMove(detector);
        return handled;
    }

    public void moveEnd(MoveGestureDetector detector) {
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveEnd(detector);
    }

    public void click(Point point) {
        for (OnMapClickListener l : new ArrayList<>(clickListeners)) {
            if (l.onMapClick(point)) return;
        }
    }
}
