/*
 * Walks a double array from the start in order, with index always pointing at the next slot to
 * return.
 */
package unnamed;

import java.util.NoSuchElementException;
import org.jetbrains.annotations.NotNull;

public final class DoubleArrayIterator extends DoubleIterator {

    @NotNull
    public final double[] array;
    public int index;

    public DoubleArrayIterator(@NotNull double[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public double nextDouble() {
        try {
            double[] dArr = this.array;
            int i2 = this.index;
            this.index = i2 + 1;
            return dArr[i2];
        } catch (ArrayIndexOutOfBoundsException e2) {
            // On overrun, the index is stepped back so it stays at the array length. The message
            // is passed to ErrorSink, and NoSuchElementException is thrown as the iterator
            // contract expects.
            this.index--;
            ErrorSink.report(e2.getMessage());
            throw new NoSuchElementException(e2.getMessage());
        }
    }
}
