/*
 * Walks an int array front to back; index counts the elements already consumed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class IntArrayIterator extends IntValueIterator {
    public int index;
    @NotNull
    public final int[] array;

    public IntArrayIterator(@NotNull int[] array) {
        super();
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public int nextInt() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // index++ had already run before the access failed, so it is rolled back to keep index
            // equal to the length.
            --this.index;
            IteratorErrors.raise(e.getMessage());
            return 0;
        }
    }
}
