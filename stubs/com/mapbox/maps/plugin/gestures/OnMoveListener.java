// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): told of map drags. onMove returning true
// keeps the map from panning.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.MoveGestureDetector;

public interface OnMoveListener {
    void onMoveBegin(MoveGestureDetector detector);

    boolean onMove(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector);
}
