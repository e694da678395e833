/*
 * Turns one recorded track section into a static map image URL plus a cache key, for either AMap
 * or Mapbox depending on a stored preference. buildMapResult converts the section's key positions
 * with toTrackPoint into the coordinate system each provider branch expects, drops invalid points,
 * and hands the rest to buildAmapResult or buildMapboxResult. The Mapbox branch thins long tracks
 * with Douglas–Peucker simplification and even downsampling, encodes them as a polyline, and keeps
 * shrinking them until the URL fits MAX_URL_LENGTH. Both branches return a MapResult keyed by an
 * MD5 of provider, map type, section type and every full-resolution point.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.util.CoordTransform;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TrackMapHelper {
    public static final String PROVIDER_AMAP = "AMAP";
    public static final String PROVIDER_MAPBOX = "MAPBOX";
    public static final String MAPBOX_USERNAME = "mapowner";
    /**
     * Style ids picked by getMapboxStyleId; the satellite one is used only for the MAP_STYLE_SATE
     * preference.
     */
    public static final String STYLE_STANDARD = "cld0flcuz000014k395wf3siq";
    public static final String STYLE_SATELLITE = "clfs8vtg0001301plogjd3h8w";
    public static final String ICON_STAY_URL = "https://pic.tracker.example/icon_history_stay.png";
    public static final String ICON_START_URL = "https://pic.tracker.example/icon_history_start.png";
    public static final String ICON_END_URL = "https://pic.tracker.example/icon_history_end.png";
    public static final int MAP_WIDTH = 600;
    public static final int MAP_HEIGHT = 300;
    /**
     * Length buildMapboxResult shrinks the URL below, for as long as more than two path points
     * remain.
     */
    public static final int MAX_URL_LENGTH = 7600;
    public static final int MAX_POINTS = 90;
    /**
     * Tolerances are in coordinate degrees, since perpendicularDistance works on raw latitude and
     * longitude; simplifyTrack tries them from finest to coarsest and keeps the first result with
     * at most MAX_POINTS points.
     */
    public static final double[] SIMPLIFY_TOLERANCES = {
        0.00005d,
        0.0001d,
        0.0002d,
        0.0005d,
        0.001d,
        0.002d,
        0.005d
    };

    /**
     * Each point contributes its timestamp, six-decimal coordinates and source coordinate system,
     * and the count is included, so any change to the points, the provider or the style gives a
     * different MD5 hex key. Callers pass the full point list, so simplification never changes the
     * key.
     */
    @NonNull
    public static String buildCacheKey(
        String provider,
        String mapType,
        TrackList.PosSectionsBean posSectionsBean,
        List<TrackPoint> points) {
        StringBuilder keyBuilder = new StringBuilder("track_snapshot_v2");
        keyBuilder.append('|').append(provider);
        keyBuilder.append('|').append(mapType);
        keyBuilder.append('|').append(posSectionsBean.getPosType());
        keyBuilder.append('|').append(points.size());
        for (TrackPoint point : points) {
            keyBuilder.append('|')
                .append(point.timestamp)
                .append(',')
                .append(formatCoordinate(point.lat))
                .append(',')
                .append(formatCoordinate(point.lng))
                .append(',')
                .append(point.coordinateSystem);
        }
        return md5Hex(keyBuilder.toString());
    }

    /**
     * The markers use the given start and end rather than the ends of trackPoints, so they stay on
     * the original endpoints even when the path list has been thinned.
     */
    @NonNull
    public static String buildOverlayParams(List<TrackPoint> trackPoints, TrackPoint start, TrackPoint end) {
        StringBuilder overlayBuilder = new StringBuilder();
        overlayBuilder.append(buildPathOverlay(trackPoints))
            .append(',')
            .append(buildMarkerParam(ICON_START_URL, start))
            .append(',')
            .append(buildMarkerParam(ICON_END_URL, end));
        return overlayBuilder.toString();
    }

    /**
     * The style and overlay parts go in as given, because their pieces are already URI-encoded;
     * only the token is encoded here. The auto position lets the static API fit the view to the
     * overlays, with 24 pixels of padding.
     */
    @NonNull
    public static String buildMapboxStaticUrl(
        String styleId,
        String overlayParams,
        String accessToken) {
        return "https://api.mapbox.com/styles/v1/"
            + MAPBOX_USERNAME
            + '/'
            + styleId
            + "/static/"
            + overlayParams
            + "/auto/"
            + MAP_WIDTH
            + 'x'
            + MAP_HEIGHT
            + "@2x?padding=24&access_token="
            + Uri.encode(accessToken);
    }

    /**
     * Null for a missing section, an empty key-position list or a list with no valid point;
     * buildMapboxResult can also return null.
     */
    public static MapResult buildMapResult(Context context, TrackList.PosSectionsBean posSectionsBean) {
        if (posSectionsBean == null
            || posSectionsBean.getKeyPosList() == null
            || posSectionsBean.getKeyPosList().isEmpty()) {
            return null;
        }
        String mapProvider = getMapProvider();
        List<TrackPoint> points = getTrackPoints(posSectionsBean, mapProvider);
        if (points.isEmpty()) {
            return null;
        }
        return PROVIDER_MAPBOX.equals(mapProvider)
            ? buildMapboxResult(context, posSectionsBean, points)
            : buildAmapResult(posSectionsBean, points);
    }

    /**
     * A section of posType 1, or one with fewer than two valid points, becomes a single stay
     * marker on the last point at zoom 18; otherwise it gets start and end markers plus every
     * point as a path. Coordinates are written longitude first, and unlike the Mapbox branch this
     * path is neither simplified nor length-checked.
     */
    @NonNull
    public static MapResult buildAmapResult(
        TrackList.PosSectionsBean posSectionsBean,
        List<TrackPoint> pointList) {
        boolean staticPoint = posSectionsBean.getPosType() == 1 || pointList.size() < 2;
        String mapUrl;
        if (staticPoint) {
            TrackPoint onlyPoint = pointList.get(pointList.size() - 1);
            mapUrl = "https://restapi.amap.com/v3/staticmap?markers=-1,"
                + ICON_STAY_URL
                + ",0:"
                + formatCoordinate(onlyPoint.lng)
                + ","
                + formatCoordinate(onlyPoint.lat)
                + "&size="
                + MAP_WIDTH
                + '*'
                + MAP_HEIGHT
                + "&zoom=18&scale=2&key="
                + "YOUR_AMAP_KEY";
        } else {
            TrackPoint startPoint = pointList.get(0);
            TrackPoint endPoint = pointList.get(pointList.size() - 1);
            StringBuilder pathBuilder = new StringBuilder();
            for (TrackPoint point : pointList) {
                // The separator goes before every point but the first, e.g.
                // "116.400000,39.900000;116.410000,39.910000".
                if (pathBuilder.length() > 0) {
                    pathBuilder.append(';');
                }
                pathBuilder.append(formatCoordinate(point.lng))
                    .append(',')
                    .append(formatCoordinate(point.lat));
            }
            mapUrl = "https://restapi.amap.com/v3/staticmap?markers=-1,"
                + ICON_START_URL
                + ",0:" + formatCoordinate(startPoint.lng) + "," + formatCoordinate(startPoint.lat)
                + "|-1," + ICON_END_URL + ",0:" + formatCoordinate(endPoint.lng) + ","
                + formatCoordinate(endPoint.lat)
                + "&paths=12,0x554eaa,1,,:"
                + pathBuilder
                + "&size=" + MAP_WIDTH + '*' + MAP_HEIGHT
                + "&scale=2&key=" + "YOUR_AMAP_KEY";
        }
        // The map type is the fixed text "amap", so the style preference does not affect these
        // keys.
        return new MapResult(mapUrl, buildCacheKey(PROVIDER_AMAP, "amap", posSectionsBean, pointList), PROVIDER_AMAP);
    }

    @Nullable
    public static MapResult buildMapboxResult(
        Context context,
        TrackList.PosSectionsBean posSectionsBean,
        List<TrackPoint> points) {
        // Without a token from the string resource there is no Mapbox URL; null is returned rather
        // than falling back to AMap.
        String accessToken = context == null ? "" : context.getString(R.string.mapbox_access_token);
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        String styleId = getMapboxStyleId();
        boolean staticPoint = posSectionsBean.getPosType() == 1 || points.size() < 2;
        String overlayPart;
        if (staticPoint) {
            overlayPart = buildMarkerParam(ICON_STAY_URL, points.get(points.size() - 1));
        } else {
            TrackPoint startPoint = points.get(0);
            TrackPoint endPoint = points.get(points.size() - 1);
            List<TrackPoint> simplifiedPoints = simplifyTrack(points);
            overlayPart = buildOverlayParams(simplifiedPoints, startPoint, endPoint);
            String mapUrl = buildMapboxStaticUrl(styleId, overlayPart, accessToken);
            // Each pass drops about a quarter of the points: 90 becomes max(2, 90 − 22) = 68, then
            // 51, then 39, until the URL fits or two points remain.
            while (mapUrl.length() > MAX_URL_LENGTH && simplifiedPoints.size() > 2) {
                int targetSize = Math.max(2, simplifiedPoints.size()
                    - Math.max(1, simplifiedPoints.size() / 4));
                simplifiedPoints = downsample(simplifiedPoints, targetSize);
                overlayPart = buildOverlayParams(simplifiedPoints, startPoint, endPoint);
                mapUrl = buildMapboxStaticUrl(styleId, overlayPart, accessToken);
            }
        }
        // Built from whichever overlay was chosen; for the single-marker case this is the only
        // build. The cache key uses the full point list and the style id.
        String finalMapUrl = buildMapboxStaticUrl(styleId, overlayPart, accessToken);
        return new MapResult(finalMapUrl, buildCacheKey(PROVIDER_MAPBOX, styleId, posSectionsBean, points), PROVIDER_MAPBOX);
    }

    @NonNull
    public static String buildMarkerParam(String iconUrl, TrackPoint point) {
        return "url-" + Uri.encode(iconUrl) + '(' + formatCoordinate(point.lng) + ','
            + formatCoordinate(point.lat) + ')';
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        double deltaX = x1 - x2;
        double deltaY = y1 - y2;
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    @NonNull
    public static String encodePolyline(List<TrackPoint> trackPoints) {
        StringBuilder encodedPath = new StringBuilder();
        long previousLat = 0L;
        long previousLng = 0L;
        for (TrackPoint point : trackPoints) {
            long lat = Math.round(point.lat * 1e5);
            long lng = Math.round(point.lng * 1e5);
            appendEncodedValue(lat - previousLat, encodedPath);
            appendEncodedValue(lng - previousLng, encodedPath);
            previousLat = lat;
            previousLng = lng;
        }
        return encodedPath.toString();
    }

    public static void appendEncodedValue(long value, @NonNull StringBuilder output) {
        // Shifting left and inverting negatives puts the sign in the lowest bit; 5-bit groups are
        // then written lowest first, each group but the last flagged with 0x20, and 63 is added to
        // reach printable ASCII. For example 17 becomes 34, written as 'a' then '@', and -1
        // becomes 1, written as '@'.
        long encoded = value << 1;
        if (value < 0) {
            encoded = ~encoded;
        }
        while (encoded >= 0x20) {
            output.append((char) ((0x20 | (encoded & 0x1F)) + 63));
            encoded >>= 5;
        }
        output.append((char) (encoded + 63));
    }

    @NonNull
    public static String formatCoordinate(double value) {
        // Locale.US keeps the decimal point a dot whatever the device locale, e.g. 116.4 gives
        // "116.400000".
        return String.format(Locale.US, "%.6f", value);
    }

    @NonNull
    public static List<TrackPoint> getAmapTrackPoints(TrackList.PosSectionsBean posSectionsBean) {
        return getTrackPoints(posSectionsBean, PROVIDER_AMAP);
    }

    public static TrackPoint getEdgePoint(
        TrackList.PosSectionsBean posSectionsBean,
        String mapType,
        boolean lastPoint) {
        // Rebuilds and filters the full point list on each call; null when no point is valid.
        List<TrackPoint> points = getTrackPoints(posSectionsBean, mapType);
        if (points.isEmpty()) {
            return null;
        }
        return points.get(lastPoint ? points.size() - 1 : 0);
    }

    @NonNull
    public static List<TrackPoint> getTrackPoints(
        TrackList.PosSectionsBean posSectionsBean,
        String mapType) {
        // Never returns null; points that isValidPoint rejects are dropped without notice.
        List<TrackPoint> trackPoints = new ArrayList<>();
        if (posSectionsBean == null || posSectionsBean.getKeyPosList() == null) {
            return trackPoints;
        }
        for (TrackList.PosSectionsBean.KeyPosListBean keyPos : posSectionsBean.getKeyPosList()) {
            TrackPoint point = toTrackPoint(keyPos, mapType);
            if (isValidPoint(point)) {
                trackPoints.add(point);
            }
        }
        return trackPoints;
    }

    @NonNull
    public static String getMapboxStyleId() {
        return "MAP_STYLE_SATE".equals(PreferenceUtils.getString("map_style"))
            ? STYLE_SATELLITE
            : STYLE_STANDARD;
    }

    @NonNull
    public static String getMapProvider() {
        // Only the exact stored value MAPBOX selects Mapbox; a missing or any other value means
        // AMap.
        return PROVIDER_MAPBOX.equals(PreferenceUtils.getString("map_manu"))
            ? PROVIDER_MAPBOX
            : PROVIDER_AMAP;
    }

    public static boolean isValidPoint(@Nullable TrackPoint point) {
        // Latitude is limited to ±85.0511 and longitude to ±180, and NaN and infinite values are
        // rejected.
        return point != null
            && !Double.isNaN(point.lat)
            && !Double.isNaN(point.lng)
            && !Double.isInfinite(point.lat)
            && !Double.isInfinite(point.lng)
            && point.lat >= -85.0511d
            && point.lat <= 85.0511d
            && point.lng >= -180d
            && point.lng <= 180d;
    }

    @NonNull
    public static String md5Hex(@NonNull String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hexBuilder = new StringBuilder();
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            for (byte b : bytes) {
                // Masking with 0xFF stops negative bytes from sign-extending, so each byte gives
                // exactly two hex digits.
                hexBuilder.append(String.format(Locale.US, "%02x", b & 0xFF));
            }
            return hexBuilder.toString();
        } catch (NoSuchAlgorithmException exception) {
            // Without MD5 the decimal String.hashCode is used, which is shorter than a hex digest.
            return String.valueOf(value.hashCode());
        }
    }

    @NonNull
    public static String buildPathOverlay(List<TrackPoint> trackPoints) {
        // The encoded polyline is URI-encoded because its alphabet includes characters such as
        // '?', '@', '{' and '|' that would break the URL.
        return "path-5+554eaa-1(" + Uri.encode(encodePolyline(trackPoints)) + ')';
    }

    public static double perpendicularDistance(
        @NonNull TrackPoint point,
        @NonNull TrackPoint start,
        @NonNull TrackPoint end) {
        double x = point.lng;
        double y = point.lat;
        double startX = start.lng;
        double startY = start.lat;
        double endX = end.lng;
        double endY = end.lat;
        double deltaX = endX - startX;
        double deltaY = endY - startY;
        // A zero-length segment has no direction, so the distance to its start is used instead.
        if (deltaX == 0d && deltaY == 0d) {
            return distance(x, y, startX, startY);
        }
        // The projection is not clamped to the segment, so this is the distance to the infinite
        // line: start (0,0), end (2,0) and point (1,1) give ratio 0.5, projection (1,0) and
        // distance 1, and point (5,1) also gives 1.
        double ratio = ((x - startX) * deltaX + (y - startY) * deltaY)
            / (deltaX * deltaX + deltaY * deltaY);
        double projectionX = startX + ratio * deltaX;
        double projectionY = startY + ratio * deltaY;
        return distance(x, y, projectionX, projectionY);
    }

    @NonNull
    public static List<TrackPoint> downsample(@NonNull List<TrackPoint> source, int maxPoints) {
        // A list already small enough is returned as the same instance, not as a copy.
        if (source.size() <= maxPoints) {
            return source;
        }
        List<TrackPoint> sampled = new ArrayList<>();
        // Indices are spread evenly with rounding; 11 points down to 4 gives step 10/3 and indices
        // 0, 3, 7 and 10.
        double step = (double) (source.size() - 1) / (maxPoints - 1);
        int lastIndex = -1;
        for (int index = 0; index < maxPoints; index++) {
            int sourceIndex = (int) Math.round(index * step);
            if (sourceIndex == lastIndex) {
                continue;
            }
            sampled.add(source.get(sourceIndex));
            lastIndex = sourceIndex;
        }
        if (sampled.get(sampled.size() - 1) != source.get(source.size() - 1)) {
            sampled.add(source.get(source.size() - 1));
        }
        return sampled;
    }

    @NonNull
    public static List<TrackPoint> simplifyTrack(List<TrackPoint> pathPoints) {
        // Douglas–Peucker keeps the first and last points; if even the coarsest tolerance leaves
        // more than MAX_POINTS, evenly spaced downsampling to MAX_POINTS is used.
        if (pathPoints.size() <= MAX_POINTS) {
            return pathPoints;
        }
        for (double tolerance : SIMPLIFY_TOLERANCES) {
            List<TrackPoint> simplifiedPoints = douglasPeucker(pathPoints, tolerance);
            if (simplifiedPoints.size() <= MAX_POINTS) {
                return simplifiedPoints;
            }
        }
        return downsample(pathPoints, MAX_POINTS);
    }

    @NonNull
    public static List<TrackPoint> douglasPeucker(List<TrackPoint> pathPoints, double tolerance) {
        // The flags preserve the original order, and both endpoints are marked before recursion;
        // the list must not be empty.
        boolean[] keepFlags = new boolean[pathPoints.size()];
        keepFlags[0] = true;
        keepFlags[pathPoints.size() - 1] = true;
        simplifyRange(pathPoints, 0, pathPoints.size() - 1, tolerance, keepFlags);
        List<TrackPoint> simplifiedPoints = new ArrayList<>();
        for (int index = 0; index < pathPoints.size(); index++) {
            if (keepFlags[index]) {
                simplifiedPoints.add(pathPoints.get(index));
            }
        }
        return simplifiedPoints;
    }

    public static void simplifyRange(
        List<TrackPoint> pathPoints,
        int startIndex,
        int endIndex,
        double tolerance,
        boolean[] keepFlags) {
        if (endIndex <= startIndex + 1) {
            return;
        }
        int splitIndex = -1;
        double maxDistance = -1d;
        TrackPoint startPoint = pathPoints.get(startIndex);
        TrackPoint endPoint = pathPoints.get(endIndex);
        for (int index = startIndex + 1; index < endIndex; index++) {
            double currentDistance = perpendicularDistance(
                pathPoints.get(index),
                startPoint,
                endPoint);
            if (currentDistance > maxDistance) {
                maxDistance = currentDistance;
                splitIndex = index;
            }
        }
        // If the farthest interior point lies beyond tolerance it is kept and both halves are
        // handled recursively, sharing it as an endpoint; otherwise every interior point of the
        // range is dropped.
        if (maxDistance > tolerance && splitIndex > 0) {
            keepFlags[splitIndex] = true;
            simplifyRange(pathPoints, startIndex, splitIndex, tolerance, keepFlags);
            simplifyRange(pathPoints, splitIndex, endIndex, tolerance, keepFlags);
        }
    }

    @NonNull
    public static TrackPoint toTrackPoint(
        TrackList.PosSectionsBean.KeyPosListBean keyPos,
        String mapType) {
        double lat = keyPos.getLat();
        double lng = keyPos.getLng();
        String coordinateSystem = keyPos.getCoordinate();
        CoordTransform.LatLng2 point;
        CoordTransform.LatLng2 originalPoint =
            new CoordTransform.LatLng2(lat, lng);
        // Mapbox takes WGS coordinates unchanged and passes others through
        // CoordTransform.deltaPoint, while AMap converts WGS with wgs84ToGcj02Point and keeps
        // others as they are. The match ignores case, and a null coordinate system counts as
        // non-WGS.
        if (PROVIDER_MAPBOX.equals(mapType)) {
            point = "WGS".equalsIgnoreCase(coordinateSystem)
                ? originalPoint
                : CoordTransform.deltaPoint(originalPoint);
        } else {
            point = "WGS".equalsIgnoreCase(coordinateSystem)
                ? CoordTransform.wgs84ToGcj02Point(originalPoint)
                : originalPoint;
        }
        // coordinateSystem keeps the source label even after conversion, and that label feeds the
        // cache key.
        return new TrackPoint(point.lat, point.lng, keyPos.getTimestamp(), coordinateSystem);
    }

    /**
     * Immutable result of buildMapResult: the image URL, its cache key and the provider that built
     * it.
     */
    public static final class MapResult {
        public final String url;
        public final String cacheKey;
        public final String provider;

        public MapResult(String mapUrl, String cacheKey, String provider) {
            this.url = mapUrl;
            this.cacheKey = cacheKey;
            this.provider = provider;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public String getProvider() {
            return provider;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A point already converted for the chosen provider; coordinateSystem still names the system
     * the source data was in.
     */
    public static final class TrackPoint {
        public final String coordinateSystem;
        public final double lat;
        public final double lng;
        public final long timestamp;

        public TrackPoint(double latitude, double longitude, long trackTime, String coordinateType) {
            this.lat = latitude;
            this.lng = longitude;
            this.timestamp = trackTime;
            this.coordinateSystem = coordinateType;
        }
    }
}
