// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps): holds circle annotations for the MapView to draw.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.AnnotationManager;

import java.util.ArrayList;
import java.util.List;

public class CircleAnnotationManager implements AnnotationManager {
    private final Runnable redraw;
    private final List<CircleAnnotation> annotations = new ArrayList<>();

    /**
     * Built here from a redraw callback, unlike the library's manager, which is built from the
     * map's delegates.
     */
    public CircleAnnotationManager(Runnable redraw) {
        this.redraw = redraw;
    }

    public CircleAnnotation create(CircleAnnotationOptions options) {
        CircleAnnotation annotation = new CircleAnnotation(options);
        annotations.add(annotation);
        redraw.run();
        return annotation;
    }

    @Override
    public void deleteAll() {
        annotations.clear();
        redraw.run();
    }

    public List<CircleAnnotation> getAnnotations() { return new ArrayList<>(annotations); }
}
