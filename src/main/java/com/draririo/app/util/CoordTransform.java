/*
 * Shifts latitude/longitude pairs between the datums named in the method names. wgs84ToGcj02 adds
 * polynomial-and-sine offsets, but only to points that GeoFence2 contains, and returns all other
 * points unchanged. forwardOffset and inverseOffset apply a small polar perturbation plus fixed
 * constants, and its approximate reverse. deltaAt estimates the reverse of wgs84ToGcj02 by
 * subtracting the forward shift. The methods ending in Point only unpack a LatLng2.
 */
package com.draririo.app.util;

/**
 * 坐标纠偏
 */
public class CoordTransform {
  /**
   * These two values turn the raw offsets into degrees inside wgs84ToGcj02. They are static but
   * not final.
   */
  private static double SEMI_MAJOR_AXIS = 6378245.0d;
  private static double ECCENTRICITY_SQ = 0.006693421622965943d;


  /**
   * Reverses the shift in one step: it measures the shift at the given point and subtracts it. For
   * example, if the shift moves lat by +d, the result is lat − d. The error is how much the shift
   * differs between the two points.
   */
  public static LatLng2 deltaAt(double lat, double lng) {
    LatLng2 gcj = CoordTransform.wgs84ToGcj02(lat, lng);
    double dlng = gcj.lng - lng;
    double dlat = gcj.lat - lat;
    LatLng2 output = new LatLng2();
    output.lat = lat - dlat;
    output.lng = lng - dlng;
    return output;
  }

  /**WGS到GCJ经纬度转换
   * @param lat 纬度
   * @param lng 经度
   * @return 转换后的坐标（经纬度）
   */
  public static LatLng2 wgs84ToGcj02(double lat, double lng) {
    LatLng2 output = new LatLng2();
    // Outside the fence the input is returned as is, so deltaAt and the BD-09 conversions pass
    // such points through without this shift.
    if( !GeoFence2.getInstance().contains(lat, lng) ) {
      output.lat = lat;
      output.lng = lng;
      return output;
    }

    // Both offsets are computed relative to lng 105 and lat 35, so x = lng − 105 and y = lat − 35.
    double latOffset = latOffset(lng - 105D ,lat - 35D);
    double lngOffset = lngOffset(lng - 105D,lat - 35D);
    double radLat = lat / 180.0d * Math.PI;
    double magic = Math.sin(radLat);
    // magic is 1 − e²·sin²(lat). The lat offset is then divided by a(1 − e²)/magic^1.5 and the lng
    // offset by a/√magic·cos(lat), each scaled by π/180, which converts them into degrees.
    magic = 1.0d - ECCENTRICITY_SQ * magic * magic;
    double sqrtMagic = Math.sqrt(magic);
    latOffset = (latOffset * 180.0d)
            / ((SEMI_MAJOR_AXIS * (1.0d - ECCENTRICITY_SQ))
            / (magic * sqrtMagic) * Math.PI);
    lngOffset = (lngOffset * 180.0d)
            / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
    output.lat =  lat + latOffset;
    output.lng = lng + lngOffset;
    return output;
  }

  /**
   * x goes through Math.abs before sqrt, so negative x never gives NaN.
   */
  public static double latOffset(double x,double y) {
    return -100.0d + 2.0d * x + 3.0d * y + 0.2d * y * y
            + 0.1d * x * y + 0.2d * Math.sqrt(Math.abs(x))
            + (((20.0d * Math.sin(6.0d * x * Math.PI)
            + 20.0d * Math.sin(2.0d * x * Math.PI ))* 2.0d) / 3.0d ) +
            ( ((20.0D * Math.sin(y * Math.PI) + 40.0D * Math.sin(y / 3.0D * Math.PI)) * 2.0D) / 3.0D) +
            ( ((160.0D * Math.sin(y / 12.0D * Math.PI) + 320D * Math.sin(y * Math.PI / 30.0D)) * 2.0D) / 3.0D );
  }

  public static double lngOffset(double x, double y) {
    return 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x)) +
            ( ((20.0D * Math.sin(6.0D * x * Math.PI) + 20.0D * Math.sin(2.0D * x * Math.PI)) * 2.0D) / 3.0D ) +
            ( ((20.0D * Math.sin(x * Math.PI) + 40.0D * Math.sin(x / 3.0D * Math.PI)) * 2.0D) / 3.0D ) +
            ( ((150.0D * Math.sin(x / 12.0D * Math.PI) + 300.0D * Math.sin(x / 30D * Math.PI)) * 2.0D) / 3.0D );
  }

  // BD-09 到 WGS84
  public static LatLng2 gcj02ToWgs84Point(LatLng2 gcjPos) {

    // Applies inverseOffset first and then the one-step reverse in deltaAt, so two approximations
    // add up.
    LatLng2 output = inverseOffsetPoint(gcjPos);

    return deltaAt(
            output.lat,
            output.lng);
  }

  // WGS84 到 BD-09
  public static LatLng2 wgs84ToBd09Point(LatLng2 wgsPos) {
    LatLng2 gcj = wgs84ToGcj02(wgsPos.lat, wgsPos.lng);
    return forwardOffset(gcj.lat, gcj.lng);
  }

  public static LatLng2 forwardOffsetPoint(LatLng2 a) {
    return forwardOffset(a.lat, a.lng);
  }

  /**
   * Takes the point as polar coordinates, grows the radius by 0.00002·sin(lat·π) and the angle by
   * 0.000003·cos(lng·π), then adds 0.006 to lat and 0.0065 to lng.
   */
  public static LatLng2 forwardOffset(double gg_lat, double gg_lon){
    double z = Math.sqrt(gg_lat * gg_lat + gg_lon * gg_lon) + 0.00002d *
            Math.sin(gg_lat * Math.PI);
    double theta = Math.atan2(gg_lat, gg_lon) +
            0.000003d * Math.cos(gg_lon * Math.PI);

    LatLng2 newLoc = new LatLng2();
    newLoc.lat = z * Math.sin(theta) + 0.006d;
    newLoc.lng = z * Math.cos(theta) + 0.0065d;

    return newLoc;
  }

  public static LatLng2 deltaPoint(LatLng2 a) {
    return deltaAt(a.lat, a.lng);
  }

  public static LatLng2 wgs84ToGcj02Point(LatLng2 a) {
    return wgs84ToGcj02(a.lat, a.lng);
  }


  public static LatLng2 inverseOffsetPoint(LatLng2 a) {
    return inverseOffset(a.lat, a.lng);
  }

  /**
   * Subtracts the constants first and then subtracts perturbations computed at the shifted point
   * rather than the original one, so forwardOffset followed by this method is close to, but not
   * exactly, the starting point.
   */
  public static LatLng2 inverseOffset(double gg_lat, double gg_lon) {
    double x = gg_lon - 0.0065d;
    double y = gg_lat - 0.006d;
    double z = Math.sqrt(x * x + y * y) - 0.00002d * Math.sin(y * Math.PI);
    double theta = Math.atan2(y,x) - 0.000003d * Math.cos(x * Math.PI);

    LatLng2 newLoc = new LatLng2();
    newLoc.lng = z * Math.cos(theta);
    newLoc.lat = z * Math.sin(theta);

    return newLoc;
  }


  /**
   * A mutable pair with public fields as well as getters and setters. The no-argument constructor
   * leaves both fields at 0.0.
   */
  public static class LatLng2 {
    public LatLng2(double lat, double lng) {
      this.lat = lat;
      this.lng = lng;
    }
    public LatLng2() {

    }
    public double lat;
    public double lng;

    public void setLat(double lat) {
      this.lat = lat;
    }
    public void setLng(double lng) {
      this.lng = lng;
    }
    public double getLat() {
      return lat;
    }
    public double getLng() {
      return lng;
    }
  }
}
