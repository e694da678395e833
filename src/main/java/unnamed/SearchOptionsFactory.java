/*
 * Builds Mapbox search bindgen objects, namely result metadata, reverse-geocoding options and
 * search options, by passing arguments straight to their constructors. Each $default variant takes
 * a bitmask in which a set bit replaces the matching parameter with its default, null or false. It
 * then calls the plain builder, following Kotlin's default-argument convention, and ignores the
 * trailing marker argument.
 */
package unnamed;

import com.mapbox.geojson.Point;
import com.mapbox.search.internal.bindgen.ImageInfo;
import com.mapbox.search.internal.bindgen.LonLatBBox;
import com.mapbox.search.internal.bindgen.OpenHours;
import com.mapbox.search.internal.bindgen.ParkingData;
import com.mapbox.search.internal.bindgen.QueryType;
import com.mapbox.search.internal.bindgen.ResultMetadata;
import com.mapbox.search.internal.bindgen.ReverseGeoOptions;
import com.mapbox.search.internal.bindgen.ReverseMode;
import com.mapbox.search.internal.bindgen.SearchOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchOptionsFactory {

   @NotNull
   public static final ResultMetadata newResultMetadata(@Nullable Integer integerValue, @Nullable String firstString, @Nullable String secondString, @Nullable Double doubleValue, @Nullable String thirdString, @Nullable OpenHours openHours, @Nullable List<? extends ImageInfo> firstImages, @Nullable List<? extends ImageInfo> secondImages, @Nullable String fourthString, @Nullable ParkingData parkingData, @NotNull HashMap<String, String> extraData) {
      // The raw casts drop the wildcard so the constructor accepts the image lists; a cast copies
      // no elements.
      return new ResultMetadata(integerValue, firstString, secondString, doubleValue, thirdString, openHours, (List) firstImages, (List) secondImages, fourthString, parkingData, extraData);
   }

   /**
    * Bit 1 << n nulls parameter n, counting from zero: mask 5 (1 + 4) sets integerValue and
    * secondString to null and keeps the rest. No bit covers extraData, so it is always passed on
    * as given.
    */
   public static ResultMetadata newResultMetadata$default(Integer integerValue, String firstString, String secondString, Double doubleValue, String thirdString, OpenHours openHours, List firstImages, List secondImages, String fourthString, ParkingData parkingData, HashMap extraData, int mask, Object marker) {
      if ((mask & 1) != 0) {
         integerValue = (Integer)null;
      }

      if ((mask & 2) != 0) {
         firstString = (String)null;
      }

      if ((mask & 4) != 0) {
         secondString = (String)null;
      }

      if ((mask & 8) != 0) {
         doubleValue = (Double)null;
      }

      if ((mask & 16) != 0) {
         thirdString = (String)null;
      }

      if ((mask & 32) != 0) {
         openHours = (OpenHours)null;
      }

      if ((mask & 64) != 0) {
         firstImages = (List)null;
      }

      if ((mask & 128) != 0) {
         secondImages = (List)null;
      }

      if ((mask & 256) != 0) {
         fourthString = (String)null;
      }

      if ((mask & 512) != 0) {
         parkingData = (ParkingData)null;
      }

      return newResultMetadata(integerValue, firstString, secondString, doubleValue, thirdString, openHours, firstImages, secondImages, fourthString, parkingData, extraData);
   }

   @NotNull
   public static final ReverseGeoOptions newReverseGeoOptions(@NotNull Point point, @Nullable ReverseMode reverseMode, @Nullable List<String> firstList, @Nullable List<String> secondList, @Nullable Integer integerValue, @Nullable List<? extends QueryType> queryTypes) {
      // The raw cast only drops the wildcard on queryTypes so it matches the constructor.
      return new ReverseGeoOptions(point, reverseMode, firstList, secondList, integerValue, (List) queryTypes);
   }

   /**
    * Checks start at bit 2, so the point, the first parameter, is never defaulted here. Mask 34 (2
    * + 32) nulls reverseMode and queryTypes.
    */
   public static ReverseGeoOptions newReverseGeoOptions$default(Point point, ReverseMode reverseMode, List firstList, List secondList, Integer integerValue, List queryTypes, int mask, Object marker) {
      if ((mask & 2) != 0) {
         reverseMode = (ReverseMode)null;
      }

      if ((mask & 4) != 0) {
         firstList = (List)null;
      }

      if ((mask & 8) != 0) {
         secondList = (List)null;
      }

      if ((mask & 16) != 0) {
         integerValue = (Integer)null;
      }

      if ((mask & 32) != 0) {
         queryTypes = (List)null;
      }

      return newReverseGeoOptions(point, reverseMode, firstList, secondList, integerValue, queryTypes);
   }

   @NotNull
   public static final SearchOptions newSearchOptions(@Nullable Point firstPoint, @Nullable Point secondPoint, @Nullable String firstString, @Nullable String secondString, @Nullable LonLatBBox bbox, @Nullable List<String> firstList, @Nullable Boolean flag, @Nullable List<String> secondList, @Nullable Integer firstInteger, @Nullable List<? extends QueryType> queryTypes, boolean enabled, @Nullable Double firstDouble, @Nullable Integer secondInteger, @Nullable List<Point> points, @Nullable String thirdString, @Nullable Double secondDouble, @Nullable Map<String, String> extraData) {
      // the options need a HashMap, so any other map is copied
      HashMap extraMap;
      // A null map stays null, and a map that already is a HashMap is handed on as the same
      // instance rather than copied.
      if (extraData != null) {
         HashMap hashMap;
         label31: {
            // The break skips the copy. The null check cannot fail after instanceof, so only other
            // map types reach the copy below.
            if (extraData instanceof HashMap) {
               hashMap = (HashMap)extraData;
               if (hashMap != null) {
                  break label31;
               }
            }

            hashMap = new HashMap(extraData);
         }

         extraMap = hashMap;
      } else {
         extraMap = null;
      }

      return new SearchOptions(firstPoint, secondPoint, firstString, secondString, bbox, firstList, flag, secondList, firstInteger, (List) queryTypes, enabled, firstDouble, secondInteger, points, thirdString, secondDouble, extraMap);
   }

   /**
    * Each set bit defaults one parameter and leaves the others as passed: mask 6144 (2048 + 4096)
    * nulls firstDouble and secondInteger.
    */
   public static SearchOptions newSearchOptions$default(Point firstPoint, Point secondPoint, String firstString, String secondString, LonLatBBox bbox, List firstList, Boolean flag, List secondList, Integer firstInteger, List queryTypes, boolean enabled, Double firstDouble, Integer secondInteger, List points, String thirdString, Double secondDouble, Map extraData, int mask, Object marker) {
      if ((mask & 1) != 0) {
         firstPoint = (Point)null;
      }

      if ((mask & 2) != 0) {
         secondPoint = (Point)null;
      }

      if ((mask & 4) != 0) {
         firstString = (String)null;
      }

      if ((mask & 8) != 0) {
         secondString = (String)null;
      }

      if ((mask & 16) != 0) {
         bbox = (LonLatBBox)null;
      }

      if ((mask & 32) != 0) {
         firstList = (List)null;
      }

      if ((mask & 64) != 0) {
         flag = (Boolean)null;
      }

      if ((mask & 128) != 0) {
         secondList = (List)null;
      }

      if ((mask & 256) != 0) {
         firstInteger = (Integer)null;
      }

      if ((mask & 512) != 0) {
         queryTypes = (List)null;
      }

      // enabled is a primitive boolean, so its default is false rather than null.
      if ((mask & 1024) != 0) {
         enabled = false;
      }

      if ((mask & 2048) != 0) {
         firstDouble = (Double)null;
      }

      if ((mask & 4096) != 0) {
         secondInteger = (Integer)null;
      }

      if ((mask & 8192) != 0) {
         points = (List)null;
      }

      if ((mask & 16384) != 0) {
         thirdString = (String)null;
      }

      if ((mask & '耀') != 0) {
         secondDouble = (Double)null;
      }

      // A defaulted extraData becomes null, which newSearchOptions passes through as a null map.
      if ((mask & 65536) != 0) {
         extraData = (Map)null;
      }

      return newSearchOptions(firstPoint, secondPoint, firstString, secondString, bbox, firstList, flag, secondList, firstInteger, queryTypes, enabled, firstDouble, secondInteger, points, thirdString, secondDouble, extraData);
   }
}
