/*
 * Factory functions that wrap an array of each of the eight Java primitive types in the matching
 * iterator type, one function per element type, each constructed from the passed array.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ArrayViewsKt {
    /**
     * The return type is an iterator, not a list, despite the method name; the same holds for
     * every factory below.
     */
    @NotNull
    public static final FloatIterator asFloatList(@NotNull float[] array) {
        return new FloatArrayIterator(array);
    }

    @NotNull
    public static final DoubleIterator asDoubleList(@NotNull double[] array) {
        return new DoubleArrayIterator(array);
    }

    @NotNull
    public static final LongIterator asLongList(@NotNull long[] array) {
        return new LongArrayIterator(array);
    }

    @NotNull
    public static final IntIterator asIntList(@NotNull int[] array) {
        return new IntArrayIterator(array);
    }

    @NotNull
    public static final BooleanIterator asBooleanList(@NotNull boolean[] array) {
        return new BooleanArrayIterator(array);
    }

    @NotNull
    public static final ByteIterator asByteList(@NotNull byte[] array) {
        return new ByteArrayIterator(array);
    }

    @NotNull
    public static final ShortIterator asShortList(@NotNull short[] array) {
        return new ShortArrayIterator(array);
    }

    @NotNull
    public static final CharIterator asCharList(@NotNull char[] array) {
        return new CharArrayIterator(array);
    }
}
