// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): makes annotation managers, whose
// annotations the MapView draws.
package com.mapbox.maps.plugin.annotation;

import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager;

import java.util.ArrayList;
import java.util.List;

public class AnnotationPlugin {
    private final Runnable redraw;
    private final List<CircleAnnotationManager> circleManagers = new ArrayList<>();

    public AnnotationPlugin(Runnable redraw) {
        this.redraw = redraw;
    }

    public AnnotationManager createAnnotationManager(AnnotationType type, AnnotationConfig config) {
        CircleAnnotationManager manager = new CircleAnnotationManager(redraw);
        circleManagers.add(manager);
        return manager;
    }

    public List<CircleAnnotationManager> getCircleManagers() { return circleManagers; }
}
