package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * {@code Iterator} wrapper around array.
 */
public final class FloatArrayIterator extends FloatIteratorBase {
    @NotNull
    public final float[] values;
    public int index;

    public FloatArrayIterator(@NotNull float[] values) {
        super();
        this.values = values;
    }

    @Override
    public float nextFloat() {
        try {
            // Past the end, index is stepped back to values.length so hasNext stays false. The
            // call then returns 0 instead of throwing.
            return values[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            Logger3.log(e.getMessage());
        }
        return 0;
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }
}
