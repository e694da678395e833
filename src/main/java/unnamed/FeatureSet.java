package unnamed;

public final class FeatureSet<F extends FeatureFlag> {

    public int bits;

    public FeatureSet(int bits) {
        this.bits = bits;
    }

    public static <F extends FeatureFlag> FeatureSet<F> of(int bitmask) {
        return new FeatureSet<F>(bitmask);
    }

    public static <F extends FeatureFlag> FeatureSet<F> fromEntries(F[] all) {
        if (all.length <= 31) { // 1 missing for sign bit
            int bits = 0;
            for (F f : all) {
                if (f.enabledByDefault()) {
                    bits |= f.getMask();
                }
            }
            return new FeatureSet<F>(bits);
        }
        ErrorLog.report(
                "Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",
                new Object[]{all[0].getClass().getName(), all.length});
        return null;
    }

    public int getBits() {
        return bits;
    }

    /**
     * Check if a flag is included in this feature set.
     *
     * @param flag Feature flag to check
     *
     * @return True if the flag's bit is set in this feature set
     */
    public boolean has(F flag) {
        return (bits & flag.getMask()) != 0;
    }

    /**
     * Constructs a new set that includes specified feature flag.
     *
     * @param flag the feature flag to include
     *
     * @return {@link FeatureSet} instance that includes the flag
     */
    public FeatureSet<F> with(F flag) {
        int newBits = bits | flag.getMask();
        return (newBits == bits) ? this : new FeatureSet<F>(newBits);
    }

    /**
     * Constructs a new set without specified feature flag.
     *
     * @param flag the feature flag to exclude
     *
     * @return {@link FeatureSet} instance that excludes the flag
     */
    public FeatureSet<F> without(F flag) {
        int newBits = bits & ~flag.getMask();
        return (newBits == bits) ? this : new FeatureSet<F>(newBits);
    }
}
