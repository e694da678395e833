package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.NoSuchElementException;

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
            // call then throws NoSuchElementException.
            return values[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            Logger3.log(e.getMessage());
        }
        throw new NoSuchElementException();
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }
}
