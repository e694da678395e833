package unnamed;

import com.mapbox.geojson.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * Provides viewport.
 */
public interface ViewportProvider {
  /**
   * @return Rectangular viewport or null if one cannot be determined.
   */
  @Nullable BoundingBox getViewport();
}
