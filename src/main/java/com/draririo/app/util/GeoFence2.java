/*
 * A lazily built singleton that decides whether a point lies inside at least one include box and
 * inside no exclude box. CoordTransform.wgs84ToGcj02 uses it to choose whether to shift a point.
 * Boxes are axis-aligned and their edges count as inside.
 */
package com.draririo.app.util;

public class GeoFence2 {

    /**
     * Despite the field names, bottom and top hold the longitude range and left and right hold the
     * latitude range, which is how inRect reads them.
     */
    public class Rect2 {
        public double bottom;
        public double right;
        public double top;
        public double left;
        public Rect2 next = null;

        // 参数依次为两个对角点的纬度、经度
        public Rect2 addRect(double l, double t, double r, double b) {
            if (next == null) {
                next = new Rect2();
            }
            next.bottom = Math.min(t, b);
            next.right = Math.max(l, r);
            next.top = Math.max(t, b);
            next.left = Math.min(l, r);
            return next;
        }
    }

    private Rect2[] includeRects;
    private Rect2[] excludeRects;

    private void initRects() {
        // In each addRect call, the first and third arguments are latitudes and the second and
        // fourth are longitudes.
        includeRects = new Rect2[] {
                new Rect2().addRect(
                        49.2204D,
                        79.4462D,
                        42.8899D,
                        96.33D),
                new Rect2().addRect(
                        54.1415D,
                        109.6872D,
                        39.3742D,
                        135.0002D),
                new Rect2().addRect(
                        42.8899D,
                        73.1246D,
                        29.5297D,
                        124.143255D),
                new Rect2().addRect(
                        29.5297D,
                        82.9684D,
                        26.7186D,
                        97.0352D
                ),
                new Rect2().addRect(
                        29.5297D,
                        97.0253,
                        20.414096,
                        124.367395),
                new Rect2().addRect(20.414096,
                        107.975793,
                        17.871542,
                        111.744104),
        };

        excludeRects = new Rect2[] {
                new Rect2(
                ).addRect(25.398623,
                        119.921265,
                        21.785006,
                        122.497559),
                new Rect2(
                ).addRect(22.284,
                        101.8652,
                        20.0988,
                        106.665
                ),
                new Rect2(
                ).addRect(21.5422,
                        106.4525,
                        20.4878,
                        108.051
                ),
                new Rect2(
                ).addRect(55.8175,
                        109.0323,
                        50.3257,
                        119.127
                ),
                new Rect2(
                ).addRect(55.8175,
                        127.4568,
                        49.5574,
                        137.0227
                ),
                new Rect2(
                ).addRect(44.8922,
                        131.2662,
                        42.5692,
                        137.0227
                ),
        };

    }

    public static GeoFence2 instance = null;

    /**
     * The first call builds the instance and fills its rectangles; later calls return the same
     * object.
     */
    public static GeoFence2 getInstance() {
        if ( instance == null ) {
            instance = new GeoFence2();
            instance.initRects();
        }
        return instance;
    }

    /**
     * Example: lat 30, lng 100 falls in the third include box (lat 29.5297–42.8899, lng
     * 73.1246–124.143255). It is outside every exclude box, so the result is true. A point in no
     * include box gives false.
     */
    public boolean contains(double latitude, double longitude) {
        for (Rect2 rect : includeRects) {
            if (inRect(rect, latitude, longitude)) {
                // Exclusions are checked only after an include box matches. The first matching
                // include box decides the result, and no further include boxes are checked.
                for (Rect2 erect : excludeRects) {
                    if (inRect(erect, latitude, longitude)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private boolean inRect(Rect2 rect, double latitude, double longitude) {
        // Uses inclusive comparisons, so a point exactly on an edge counts as inside.
        if (rect.bottom <= longitude
                && rect.top >= longitude
                && rect.right >= latitude
                && rect.left <= latitude) {
            return true;
        }
        return false;
    }
}
