/*
 * Implements DistanceMeasure by delegating to a Mapbox search DistanceCalculatorInterface; the
 * axisRatio constructor builds a bindgen DistanceCalculator from it, and explicit checks throw
 * NullPointerException for a null calculator or point before any delegation.
 */
package unnamed;

import com.mapbox.geojson.Point;
import com.mapbox.search.internal.bindgen.DistanceCalculator;

import org.jetbrains.annotations.NotNull;

public final class SdkDistanceCalculator implements DistanceMeasure {

   @NotNull
   public final com.mapbox.search.internal.bindgen.DistanceCalculatorInterface calculator;

   public SdkDistanceCalculator(double axisRatio) {
      // axisRatio is passed to DistanceCalculator unchanged.
      this(new DistanceCalculator(axisRatio));
   }

   public SdkDistanceCalculator(@NotNull com.mapbox.search.internal.bindgen.DistanceCalculatorInterface calculator) {
      if (calculator == null) {
         throw new NullPointerException();
      } else {
         this.calculator = calculator;
      }
   }

   @Override
   public double distance(@NotNull Point a, @NotNull Point b) {
      if (a == null) {
         throw new NullPointerException();
      }
      if (b == null) {
         throw new NullPointerException();
      }
      return this.calculator.distance(a, b);
   }
}
