/*
 * Unsigned random helpers in which Java int, long and byte arrays carry unsigned values. Bounded
 * draws first check that until is unsigned-greater than from, then flip the sign bit of both
 * bounds so a signed Random.nextInt or nextLong call samples the same interval, and flip the
 * result back. Closed ranges become half-open ones, shifting by one when the upper end is the
 * largest unsigned value so the bound never wraps.
 */
package unnamed;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.SinceKotlin;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public final class UnsignedRandom {
    /**
     * Passes only when until is strictly above from in unsigned order; an empty interval such as
     * from == until goes to RangeChecks.fail with both bounds described.
     */
    public static final void checkUIntRange(int from, int until) {
        if (Integer.compareUnsigned(until, from) > 0) {
            return;
        }
        RangeChecks.fail(RangeText.describe(UnsignedInt.box(from), UnsignedInt.box(until)));
    }

    public static final void checkULongRange(long from, long until) {
        if (Long.compareUnsigned(until, from) > 0) {
            return;
        }
        RangeChecks.fail(RangeText.describe(UnsignedLong.box(from), UnsignedLong.box(until)));
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final byte[] randomBytes(@NotNull Random random, int size) {
        return UnsignedByteArray.of(random.nextBytes(size));
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final byte[] fillRandomBytes(@NotNull Random random, @NotNull byte[] array) {
        random.nextBytes(array);
        return array;
    }

    @ExperimentalUnsignedTypes
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final byte[] fillRandomBytesRange(@NotNull Random random, @NotNull byte[] array, int fromIndex, int toIndex) {
        random.nextBytes(array, fromIndex, toIndex);
        return array;
    }

    /**
     * Bit 2 of mask replaces fromIndex with 0 and bit 4 replaces toIndex with the array size,
     * letting callers leave either bound at its default.
     */
    public static byte[] fillRandomBytesWithDefaults(Random random, byte[] array, int fromIndex, int toIndex, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        if ((mask & 4) != 0) {
            toIndex = UnsignedByteArray.size(array);
        }
        return fillRandomBytesRange(random, array, fromIndex, toIndex);
    }

    @SinceKotlin(version = "1.5")
    public static final int nextUInt(@NotNull Random random) {
        return UnsignedInt.of(random.nextInt());
    }

    @SinceKotlin(version = "1.5")
    public static final int nextUInt(@NotNull Random random, @NotNull UnsignedIntRange range) {
        if (!range.isEmpty()) {
            // When last is below the maximum, last + 1 cannot wrap, so [first, last + 1) is drawn.
            // Otherwise a nonzero first is shifted down: first 5 with last 0xFFFFFFFF draws from
            // [4, 0xFFFFFFFF) and adds 1, giving 5 through the maximum. A range covering every
            // value uses an unbounded draw.
            if (Integer.compareUnsigned(range.getLast(), -1) < 0) {
                return nextUInt(random, range.getFirst(), UnsignedInt.of(range.getLast() + 1));
            }
            if (Integer.compareUnsigned(range.getFirst(), 0) > 0) {
                return UnsignedInt.of(nextUInt(random, UnsignedInt.of(range.getFirst() - 1), range.getLast()) + 1);
            }
            return nextUInt(random);
        }
        Arguments.fail("Cannot get random in empty range: ", range);
        return 0;
    }

    @SinceKotlin(version = "1.5")
    public static final int nextUInt(@NotNull Random random, int from, int until) {
        checkUIntRange(from, until);
        // XOR with MIN_VALUE maps unsigned order onto signed order: from 0 and until 0x80000000
        // become MIN_VALUE and 0, nextInt draws a negative value, and flipping it back yields 0
        // through 0x7FFFFFFF.
        return UnsignedInt.of(random.nextInt(from ^ Integer.MIN_VALUE, until ^ Integer.MIN_VALUE) ^ Integer.MIN_VALUE);
    }

    @SinceKotlin(version = "1.5")
    public static final int nextUInt(@NotNull Random random, int until) {
        // until is exclusive, so until 0 is an empty interval and goes to checkUIntRange's failure
        // path.
        return nextUInt(random, 0, until);
    }

    @SinceKotlin(version = "1.5")
    public static final long nextULong(@NotNull Random random) {
        return UnsignedLong.of(random.nextLong());
    }

    @SinceKotlin(version = "1.5")
    public static final long nextULong(@NotNull Random random, @NotNull UnsignedLongRange range) {
        if (!range.isEmpty()) {
            // Same three cases as the int version: extend last by one when it is below the
            // maximum, otherwise shift down by one and add it back, otherwise draw any long.
            if (Long.compareUnsigned(range.getLast(), -1L) < 0) {
                return nextULong(random, range.getFirst(), UnsignedLong.of(range.getLast() + UnsignedLong.of(1L)));
            }
            if (Long.compareUnsigned(range.getFirst(), 0L) > 0) {
                return UnsignedLong.of(nextULong(random, UnsignedLong.of(range.getFirst() - UnsignedLong.of(1L)), range.getLast()) + UnsignedLong.of(1L));
            }
            return nextULong(random);
        }
        Arguments.fail("Cannot get random in empty range: ", range);
        return 0L;
    }

    @SinceKotlin(version = "1.5")
    public static final long nextULong(@NotNull Random random, long from, long until) {
        checkULongRange(from, until);
        return UnsignedLong.of(random.nextLong(from ^ Long.MIN_VALUE, until ^ Long.MIN_VALUE) ^ Long.MIN_VALUE);
    }

    @SinceKotlin(version = "1.5")
    public static final long nextULong(@NotNull Random random, long until) {
        return nextULong(random, 0L, until);
    }
}
