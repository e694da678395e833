// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): told of each value of a camera animation.
package com.mapbox.maps.plugin.animation;

public interface CameraAnimatorChangeListener<T> {
    void onChanged(T value);
}
