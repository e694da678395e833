// Stand-in for the Mapbox gestures library (com.mapbox.android.gestures): the drag detector handed
// to move listeners; it holds the drag's last step in pixels.
package com.mapbox.android.gestures;

public class MoveGestureDetector {
    private float lastDistanceX, lastDistanceY;

    public void setLastDistance(float x, float y) {
        lastDistanceX = x;
        lastDistanceY = y;
    }

    public float getLastDistanceX() { return lastDistanceX; }
    public float getLastDistanceY() { return lastDistanceY; }
}
