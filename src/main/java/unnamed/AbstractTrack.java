/*
 * Base Track implementation that keeps a public, mutable segment list, a duration map keyed by
 * DurationGroup, and a name. getLegs, getTimes, getGeometry and getSteps all return null here, and
 * getDuration totals the per-segment durations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractTrack implements Track {
    public List<Segment> segments = new ArrayList<>();
    /**
     * Returned directly by getDurations, so callers edit this same map.
     */
    public Map<DurationGroup, long[]> durations = new HashMap<>();
    public String name;

    public AbstractTrack(String name) {
        this.name = name;
    }

    @Override
    public List<Legs.Leg> getLegs() {
        return null;
    }

    @Override
    public Map<DurationGroup, long[]> getDurations() {
        return durations;
    }

    @Override
    public long[] getTimes() {
        return null;
    }

    @Override
    public Geometry getGeometry() {
        return null;
    }

    @Override
    public List<Segment> getSegments() {
        return segments;
    }

    @Override
    public List<Steps.Step> getSteps() {
        return null;
    }

    @Override
    public long getDuration() {
        // With an empty duration array the total stays 0.
        long duration = 0L;
        // Total duration is the sum of all individual durations
        for (long element : getSegmentDurations()) {
            duration += element;
        }
        return duration;
    }

    @Override
    public String getName() {
        return name;
    }
}
