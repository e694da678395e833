// Stand-in for Mapbox Common's location engine (com.mapbox.common.location.compat): how often and how exactly to locate.
package com.mapbox.common.location.compat;

/**
 * The library's builder also offers setMaxWaitTime, with getMaxWaitTime on the request; neither
 * exists in this stub.
 */
public final class LocationEngineRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 0;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 1;
    public static final int PRIORITY_LOW_POWER = 2;
    public static final int PRIORITY_NO_POWER = 3;

    private final long interval;
    private final int priority;
    private final long fastestInterval;
    private final float displacement;

    private LocationEngineRequest(Builder builder) {
        interval = builder.interval;
        priority = builder.priority;
        fastestInterval = builder.fastestInterval;
        displacement = builder.displacement;
    }

    public long getInterval() { return interval; }

    public int getPriority() { return priority; }

    public long getFastestInterval() { return fastestInterval; }

    public float getDisplacement() { return displacement; }

    public static final class Builder {
        private final long interval;
        private int priority = PRIORITY_HIGH_ACCURACY;
        private long fastestInterval;
        private float displacement;

        public Builder(long interval) {
            this.interval = interval;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setFastestInterval(long fastestInterval) {
            this.fastestInterval = fastestInterval;
            return this;
        }

        public Builder setDisplacement(float displacement) {
            this.displacement = displacement;
            return this;
        }

        public LocationEngineRequest build() {
            return new LocationEngineRequest(this);
        }
    }
}
