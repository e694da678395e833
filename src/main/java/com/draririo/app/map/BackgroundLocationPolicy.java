/*
 * Classifies each background location fix into one of three movement states and decides whether
 * the fix is worth keeping as a stored location. evaluateAndStore compares the fix with the
 * previous raw fix, updates four streak counters, picks the next State, and asks shouldStore
 * whether the fix passes the distance, turn, speed or time limits for that state. All progress
 * lives in preferences under the *_KEY names: the last raw fix, the last stored fix with its speed
 * and bearing, the streaks and the State name, so each call builds on the one before.
 * onSignificantMotion and onStationary let outside signals overwrite the state directly.
 */
package com.draririo.app.map;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import unnamed.PreferenceUtils;
import unnamed.Logger2;

public class BackgroundLocationPolicy {
    public static final long STATIONARY_INTERVAL_MS = 15 * 60 * 1000L;
    public static final long MOVING_INTERVAL_MS = 15 * 60 * 1000L;
    public static final long MIN_INTERVAL_MS = 15 * 1000L;
    /**
     * Elapsed values in shouldStore are compared with these _S constants, so now must use the same
     * unit as the saved times; with seconds, 55 * 60 is 55 minutes.
     */
    public static final long STATIONARY_MAX_ELAPSED_S = 55 * 60L;
    public static final long POOR_FIX_MAX_ELAPSED_S = 30 * 60L;

    public static final float STILL_DISTANCE_M = 120f;
    public static final float NEAR_DISTANCE_M = 80f;
    public static final float MOVE_DISTANCE_M = 45f;
    /**
     * VALID_ACCURACY_M limits storing through isValidFix, while the tighter MOVE_ACCURACY_LIMIT_M
     * limits state tracking, so a 300 m fix can still be stored yet counts as a poor fix.
     */
    public static final float VALID_ACCURACY_M = 500f;
    public static final float MOVE_ACCURACY_LIMIT_M = 200f;
    public static final float GOOD_FIX_ACCURACY_M = 100f;
    public static final float MIN_POOR_SPEED_MPS = 2f;
    public static final float MAX_OBSERVED_SPEED_MPS = 130f;
    public static final long GOOD_FIX_MIN_ELAPSED_S = 60L;
    public static final float BEARING_DELTA_DEG = 30f;
    public static final float BEARING_SPEED_MPS = 3.0f;
    /**
     * Count of evaluations without a moving fix after which MOVING_GOOD_FIX falls back to
     * STATIONARY; it is checked against noRouteStreak, not stillStreak.
     */
    public static final int STATIONARY_STREAK = 8;

    /**
     * The raw keys follow every fix that has coordinates, the stored keys only fixes that were
     * kept.
     */
    public static final String STATE_KEY = "adaptive_location_state";
    public static final String LAST_RAW_LAT_KEY = "adaptive_location_last_raw_lat";
    public static final String LAST_RAW_LNG_KEY = "adaptive_location_last_raw_lng";
    public static final String LAST_RAW_TIME_KEY = "adaptive_location_last_raw_time";
    public static final String LAST_RAW_ACCURACY_KEY = "adaptive_location_last_raw_accuracy";
    public static final String LAST_STORED_LAT_KEY = "adaptive_location_last_stored_lat";
    public static final String LAST_STORED_LNG_KEY = "adaptive_location_last_stored_lng";
    public static final String LAST_STORED_TIME_KEY = "adaptive_location_last_stored_time";
    public static final String LAST_STORED_SPEED_KEY = "adaptive_location_last_stored_speed";
    public static final String LAST_STORED_BEARING_KEY = "adaptive_location_last_stored_bearing";
    public static final String GOOD_MOVE_STREAK_KEY = "adaptive_location_good_move_streak";
    public static final String POOR_FIX_STREAK_KEY = "adaptive_location_poor_fix_streak";
    public static final String STILL_STREAK_KEY = "adaptive_location_still_streak";
    public static final String NO_ROUTE_STREAK_KEY = "adaptive_location_no_route_streak";

    public enum State {
        STATIONARY,
        MOVING_GOOD_FIX,
        MOVING_POOR_FIX
    }

    public static long getIntervalMs() {
        State state = getState();
        // every state currently uses the same interval
        switch (state) {
            case MOVING_GOOD_FIX:
                return MOVING_INTERVAL_MS;
            case MOVING_POOR_FIX:
                return MOVING_INTERVAL_MS;
            case STATIONARY:
            default:
                return STATIONARY_INTERVAL_MS;
        }
    }

    /**
     * An empty or unknown saved name falls back to STATIONARY, which is therefore also the
     * starting state.
     */
    public static synchronized State getState() {
        String value = PreferenceUtils.getString(STATE_KEY);
        if (TextUtils.isEmpty(value)) {
            return State.STATIONARY;
        }
        try {
            return State.valueOf(value);
        } catch (Exception e) {
            return State.STATIONARY;
        }
    }

    public static synchronized PolicyResult evaluate(Context context,
                                                     long now,
                                                     double latitude,
                                                     double longitude,
                                                     float accuracy,
                                                     float speed) {
        return evaluateAndStore(context, now, latitude, longitude, accuracy, speed, false);
    }

    /**
     * With forceStore set, any fix passing isValidFix is stored, even one judged implausible or
     * rejected by shouldStore.
     */
    public static synchronized PolicyResult evaluateAndStore(Context context,
                                                             long now,
                                                             double latitude,
                                                             double longitude,
                                                             float accuracy,
                                                             float speed,
                                                             boolean forceStore) {
        State previous = getState();
        // A latitude or longitude of exactly 0 counts as no fix: raw distance is skipped and the
        // raw keys are left as they were.
        boolean hasFix = latitude != 0D && longitude != 0D;
        // invalid means no fix or accuracy outside (0, 200]; goodFix needs (0, 100]. A 150 m fix
        // is neither, so it resets the poor streak but can never count as moving or still.
        boolean invalid = !hasFix || accuracy <= 0 || accuracy > MOVE_ACCURACY_LIMIT_M;
        boolean goodFix = hasFix && accuracy > 0 && accuracy <= GOOD_FIX_ACCURACY_M;
        float rawDistance = 0;
        long elapsed = 0;
        if (hasFix) {
            double lastLatitude = PreferenceUtils.getDouble(LAST_RAW_LAT_KEY);
            double lastLongitude = PreferenceUtils.getDouble(LAST_RAW_LNG_KEY);
            long lastTime = PreferenceUtils.getLong(LAST_RAW_TIME_KEY);
            rawDistance = distanceBetween(lastLatitude, lastLongitude, latitude, longitude);
            // elapsed stays 0 when no earlier raw time exists, which blocks both the implausible
            // check and stationaryFix on the first fix; otherwise it is at least 1 so the division
            // below cannot be by zero.
            if (lastTime > 0) {
                elapsed = Math.max(1L, now - lastTime);
            }
        }
        boolean implausibleMove = false;
        float observedSpeed = elapsed > 0 ? rawDistance / (elapsed) : 0;
        // Only good fixes more than 1000 m away can be rejected. With now in seconds, 2000 m after
        // 10 s gives 200 m/s, above 130, and is rejected; the same jump after 60 s gives about 33
        // and passes.
        if (goodFix && elapsed > 0 && rawDistance > 1000 && observedSpeed > MAX_OBSERVED_SPEED_MPS) {
            implausibleMove = true;
        }
        // A moving fix relies on the reported speed alone; a stationary fix also needs to stay
        // within 120 m of the last raw fix.
        boolean movingFix = goodFix && !implausibleMove && speed >= MIN_POOR_SPEED_MPS;
        boolean stationaryFix = goodFix && !implausibleMove
                && (elapsed > 0 && rawDistance <= STILL_DISTANCE_M && speed < MIN_POOR_SPEED_MPS);

        int poorFixStreak = PreferenceUtils.getInt(POOR_FIX_STREAK_KEY);
        int goodMoveStreak = PreferenceUtils.getInt(GOOD_MOVE_STREAK_KEY);
        int stillStreak = PreferenceUtils.getInt(STILL_STREAK_KEY);
        int noRouteStreak = PreferenceUtils.getInt(NO_ROUTE_STREAK_KEY);

        // Two bad fixes in a row are needed before the state turns MOVING_POOR_FIX; one usable fix
        // resets the count to 0.
        if (invalid || implausibleMove) {
            poorFixStreak++;
            goodMoveStreak = 0;
        } else {
            poorFixStreak = 0;
        }

        // Only a moving fix clears stillStreak and noRouteStreak. noRouteStreak grows on
        // stationary fixes and, while the state was MOVING_GOOD_FIX, on every other fix too; poor
        // fixes do not reset stillStreak.
        if (movingFix) {
            goodMoveStreak++;
            stillStreak = 0;
            noRouteStreak = 0;
        } else if (stationaryFix) {
            stillStreak++;
            noRouteStreak++;
            goodMoveStreak = 0;
        } else if (previous == State.MOVING_GOOD_FIX) {
            noRouteStreak++;
            goodMoveStreak = 0;
        }

        // Branch order sets precedence. From STATIONARY with fixes at 3 m/s, the first gives
        // goodMoveStreak 1 and stays put, the second reaches 2 and switches to MOVING_GOOD_FIX;
        // one fix at 4 m/s or more switches at once. A poor streak of 2 overrides all of these.
        State current;
        if (poorFixStreak >= 2) {
            current = State.MOVING_POOR_FIX;
        } else if (previous == State.MOVING_GOOD_FIX && noRouteStreak >= STATIONARY_STREAK) {
            current = State.STATIONARY;
        } else if (movingFix && (goodMoveStreak >= 2 || speed >= 4f)) {
            current = State.MOVING_GOOD_FIX;
        } else if (stillStreak >= 2) {
            current = State.STATIONARY;
        } else {
            current = previous;
        }

        // Must run before storeLocation, because shouldStore measures against the previously
        // stored fix.
        boolean shouldStore = (forceStore && isValidFix(latitude, longitude, accuracy))
                || (!implausibleMove && shouldStore(current, now, latitude, longitude, accuracy, speed, goodFix));
        // The raw fix is saved on every call with coordinates, stored or not, so the next call
        // measures raw distance from here.
        if (hasFix) {
            PreferenceUtils.putDouble(LAST_RAW_LAT_KEY, latitude);
            PreferenceUtils.putDouble(LAST_RAW_LNG_KEY, longitude);
            PreferenceUtils.putLong(LAST_RAW_TIME_KEY, now);
            PreferenceUtils.putFloat(LAST_RAW_ACCURACY_KEY, accuracy);
        }

        PreferenceUtils.putInt(POOR_FIX_STREAK_KEY, poorFixStreak);
        PreferenceUtils.putInt(GOOD_MOVE_STREAK_KEY, goodMoveStreak);
        PreferenceUtils.putInt(STILL_STREAK_KEY, stillStreak);
        PreferenceUtils.putInt(NO_ROUTE_STREAK_KEY, noRouteStreak);

        if (shouldStore) {
            storeLocation(now, latitude, longitude, speed);
        }
        saveState(current);
        boolean changed = previous != current;
        if (changed || shouldStore) {
            Logger2.log("BackgroundLocationPolicy", "state:" + previous + "->" + current + ", store:" + shouldStore
                    + ", accuracy:" + accuracy + ", speed:" + speed
                    + ", rawDistance:" + rawDistance + ", observedSpeed:" + observedSpeed);
        }
        // notified is passed the same value as changed.
        return new PolicyResult(current, changed, shouldStore, changed);
    }

    /**
     * Forces MOVING_POOR_FIX without touching poorFixStreak; later evaluations keep it through the
     * fallback branch until a move, still or poor-streak rule picks another state.
     */
    public static synchronized void onSignificantMotion(Context context) {
        State previous = getState();
        saveState(State.MOVING_POOR_FIX);
        PreferenceUtils.putInt(STILL_STREAK_KEY, 0);
        Logger2.log("BackgroundLocationPolicy", "significant motion: " + previous + " -> MOVING_POOR_FIX");
    }

    /**
     * Clears the good-move and poor-fix streaks but leaves stillStreak and noRouteStreak as they
     * were.
     */
    public static synchronized void onStationary(Context context) {
        State previous = getState();
        saveState(State.STATIONARY);
        PreferenceUtils.putInt(GOOD_MOVE_STREAK_KEY, 0);
        PreferenceUtils.putInt(POOR_FIX_STREAK_KEY, 0);
        Logger2.log("BackgroundLocationPolicy", "stationary: " + previous + " -> STATIONARY");
    }

    public static boolean isValidFix(double latitude, double longitude, float accuracy) {
        return latitude != 0D && longitude != 0D && accuracy > 0 && accuracy <= VALID_ACCURACY_M;
    }

    /**
     * The first store always passes, since a stored time of 0 means nothing was kept yet; after
     * that every limit is measured from the last stored fix.
     */
    public static boolean shouldStore(State state,
                                      long now,
                                      double latitude,
                                      double longitude,
                                      float accuracy,
                                      float speed,
                                      boolean goodFix) {
        if (!isValidFix(latitude, longitude, accuracy)) {
            return false;
        }
        long lastTime = PreferenceUtils.getLong(LAST_STORED_TIME_KEY);
        if (lastTime == 0L) {
            return true;
        }
        double lastLatitude = PreferenceUtils.getDouble(LAST_STORED_LAT_KEY);
        double lastLongitude = PreferenceUtils.getDouble(LAST_STORED_LNG_KEY);
        float distance = distanceBetween(lastLatitude, lastLongitude, latitude, longitude);
        long elapsed = Math.max(1L, now - lastTime);

        if (state == State.MOVING_GOOD_FIX) {
            // While moving on good fixes, a less accurate fix is kept only after 30 minutes.
            if (!goodFix) {
                return elapsed >= POOR_FIX_MAX_ELAPSED_S;
            }
            // The turn compares the bearing of the previous stored segment with the bearing from
            // the last stored point to this fix: 90° then 130° over 25 m gives 40° and stores.
            float bearing = bearingBetween(lastLatitude, lastLongitude, latitude, longitude);
            float lastBearing = PreferenceUtils.getFloat(LAST_STORED_BEARING_KEY);
            float lastSpeed = PreferenceUtils.getFloat(LAST_STORED_SPEED_KEY);
            float bearingDelta = angleDifference(lastBearing, bearing);
            return distance >= MOVE_DISTANCE_M
                    || (distance >= 20f && bearingDelta >= BEARING_DELTA_DEG)
                    || Math.abs(speed - lastSpeed) >= BEARING_SPEED_MPS
                    || elapsed >= GOOD_FIX_MIN_ELAPSED_S;
        }
        if (state == State.MOVING_POOR_FIX) {
            // Poor-fix movement stores every 30 minutes, or sooner for an accurate fix at least
            // 300 m away.
            return elapsed >= POOR_FIX_MAX_ELAPSED_S || (accuracy <= GOOD_FIX_ACCURACY_M && distance >= 300f);
        }
        // STATIONARY stores after 55 minutes or a jump of at least 240 m.
        return elapsed >= STATIONARY_MAX_ELAPSED_S || distance >= STILL_DISTANCE_M * 2;
    }

    public static void storeLocation(long now, double latitude, double longitude, float speed) {
        double lastLatitude = PreferenceUtils.getDouble(LAST_STORED_LAT_KEY);
        double lastLongitude = PreferenceUtils.getDouble(LAST_STORED_LNG_KEY);
        // The bearing is only updated when a previous stored point exists, so the first store
        // leaves the bearing key as it was.
        if (!(lastLatitude == 0D || lastLongitude == 0D)) {
            float bearing = bearingBetween(lastLatitude, lastLongitude, latitude, longitude);
            PreferenceUtils.putFloat(LAST_STORED_BEARING_KEY, bearing);
        }
        PreferenceUtils.putDouble(LAST_STORED_LAT_KEY, latitude);
        PreferenceUtils.putDouble(LAST_STORED_LNG_KEY, longitude);
        PreferenceUtils.putLong(LAST_STORED_TIME_KEY, now);
        PreferenceUtils.putFloat(LAST_STORED_SPEED_KEY, speed);
    }

    public static void saveState(State state) {
        PreferenceUtils.putString(STATE_KEY, state.name());
    }

    public static float distanceBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Zero coordinates count as missing and give 0 rather than a distance to the equator or
        // prime meridian.
        if (latitude1 == 0D || longitude1 == 0D || latitude2 == 0D || longitude2 == 0D) {
            return 0;
        }
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    public static float bearingBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        if (latitude1 == 0D || longitude1 == 0D || latitude2 == 0D || longitude2 == 0D) {
            return 0;
        }
        Location from = new Location("from");
        from.setLatitude(latitude1);
        from.setLongitude(longitude1);
        Location to = new Location("to");
        to.setLatitude(latitude2);
        to.setLongitude(longitude2);
        // Location.bearingTo gives degrees east of true north and can be negative, so callers
        // compare results through angleDifference.
        return from.bearingTo(to);
    }

    /**
     * Smallest angle between two bearings, in [0, 180]: -170 and 170 give 340, folded to 20.
     */
    public static float angleDifference(float bearing1, float bearing2) {
        float delta = Math.abs(bearing1 - bearing2) % 360;
        return delta > 180 ? 360 - delta : delta;
    }

    /**
     * Outcome of one evaluateAndStore call: the new state, whether it changed, and whether the fix
     * was stored.
     */
    public static class PolicyResult {
        public final State state;
        public final boolean changed;
        public final boolean stored;
        public final boolean notified;

        public PolicyResult(State state, boolean changed, boolean stored, boolean notified) {
            this.state = state;
            this.changed = changed;
            this.stored = stored;
            this.notified = notified;
        }

        public State getState() {
            return state;
        }

        public boolean getChanged() {
            return changed;
        }

        public boolean getNotified() {
            return notified;
        }

        public boolean getStored() {
            return stored;
        }
    }
}
