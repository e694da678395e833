/*
 * Picks 1-based sample numbers at a fixed time interval for a media track. The longest
 * duration-over-timescale among this.track's tracks sets how many interval slots exist, and the
 * passed track's sample durations then fill those slots by decode time. Empty slots are
 * back-filled from the next slot, and repeated neighbours are collapsed.
 */
package unnamed;

import java.util.Arrays;

public class IndexSampler implements SampleIndexCalculator {
    public TrackList2 track;
    public int interval;


    public IndexSampler(TrackList2 track, int interval) {
        this.track = track;
        this.interval = interval;
    }

    @Override
    public long[] computeSampleIndices(MediaTrack track) {
        double duration = 0;
        for (MediaTrack t : this.track.getTracks()) {
            double d = t.getDuration() / t.getMetaData().getTimescale();
            if (duration < d) {
                duration = d;
            }
        }

        int numSyncSamples = (int) Math.ceil(duration / this.interval) - 1; // -1 for auto sync sample 0

        numSyncSamples = Math.min(numSyncSamples, track.getSamples().size());
        if (numSyncSamples < 1) {
            numSyncSamples = 1;
        }

        long[] samples = new long[numSyncSamples];
        Arrays.fill(samples, -1);


        samples[0] = 1; // add first sample

        long decodingTime = 0;
        int entry = 0;
        for (long delta : track.getSampleDurations()) {
            // Slot k keeps the last sample whose start time falls in interval k-1; with timescale
            // 1000, one-second samples and interval 2, samples 1 and 2 both land in slot 1, and
            // sample 3 needs slot 2.
            int sampleIndexNext = 1 + (int) (decodingTime / track.getMetaData().getTimescale() / this.interval);
            if (sampleIndexNext >= numSyncSamples) {
                break;
            }
            entry++;
            samples[sampleIndexNext] = entry;
            decodingTime += delta;

        }
        long last = entry + 1;
        // Walks backwards so each unset slot copies the value to its right; the last slot falls
        // back to entry + 1.
        for (int i = samples.length; i > 0; i--) {
            if (samples[i - 1] == -1) {
                samples[i - 1] = last;
            }
            last = samples[i - 1];
        }
        long[] dest = new long[0];

        for (int i = 0; i < numSyncSamples; i++) {
            long sample = samples[i];
            if ((dest.length == 0) || (dest[dest.length - 1] != sample)) {
                dest = Arrays.copyOf(dest, dest.length + 1);
                dest[dest.length - 1] = sample;
            }
        }
        return dest ;

    }
}
