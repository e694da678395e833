/*
 * Lazily filters a g63 sequence. Each iterator() call wraps its own source iterator and yields
 * only the elements whose predicate result equals keepMatching, so true keeps matches and false
 * drops them. The iterator looks one element ahead in advance(), keeps it in current, and tracks a
 * three-valued state. next() hands out that element and resets the state, so the following call
 * searches again. Nothing is tested until hasNext() or next() runs, and remove() is rejected.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class FilteredSequence<T> implements g63<T> {
    @NotNull
    public final g63<T> source;
    public final boolean keepMatching;
    @NotNull
    public final Function1<T, Boolean> predicate;

    /**
     * Default-argument bridge. When bit value 2 of the mask i is set, the passed z is ignored and
     * keepMatching becomes true. For example, i=2 gives true whatever z is, while i=0 keeps z.
     */
    public FilteredSequence(g63 sequence, boolean z, Function1 function1, int i, DefaultArgsMarker defaultArgsMarker) {
        this(sequence, (i & 2) != 0 ? true : z, function1);
    }

    public FilteredSequence(@NotNull g63<? extends T> sequence, boolean z, @NotNull Function1<? super T, Boolean> function1) {
        this.source = (g63<T>) sequence;
        this.keepMatching = z;
        this.predicate = (Function1<T, Boolean>) function1;
    }

    /**
     * These static accessors are how the inner iterator reads the fields; each one just returns
     * the field.
     */
    public static final Function1 getPredicate(FilteredSequence filteredSequence) {
        return filteredSequence.predicate;
    }

    public static final boolean getKeepMatching(FilteredSequence filteredSequence) {
        return filteredSequence.keepMatching;
    }

    public static final g63 getSource(FilteredSequence filteredSequence) {
        return filteredSequence.source;
    }

    @Override
    @NotNull
    public Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, ae1 {
            public T current;
            /**
             * Taken from the source when the iterator is created, so each iterator() call gets its
             * own walk over the source.
             */
            public final Iterator<T> iterator = FilteredSequence.getSource(FilteredSequence.this).iterator();
            // -1: not yet computed, 0: exhausted, 1: next element ready
            public int state = -1;

            /**
             * Pulls source elements until one has a predicate result equal to keepMatching, then
             * stores it and sets state 1. If the source runs out first, state becomes 0 and stays
             * there, because hasNext() and next() only call advance() from -1.
             */
            public final void advance() {
                while (iterator.hasNext()) {
                    T next = iterator.next();
                    if (((Boolean) FilteredSequence.getPredicate(FilteredSequence.this).invoke(next)).booleanValue()
                            == FilteredSequence.getKeepMatching(FilteredSequence.this)) {
                        current = next;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            public final T getCurrent() {
                return current;
            }

            public final Iterator<T> getIterator() {
                return iterator;
            }

            public final int getState() {
                return state;
            }

            @Override
            public boolean hasNext() {
                // Advances only when the state is unknown, so repeated hasNext() calls neither
                // skip elements nor call the predicate again.
                if (state == -1) {
                    advance();
                }
                return state == 1;
            }

            @Override
            public T next() {
                if (state == -1) {
                    advance();
                }
                // State 1 means an element is waiting. State 0 means exhausted, and IteratorErrors
                // then throws NoSuchElement.
                if (state != 0) {
                    T result = current;
                    // Dropping current releases the consumed element. Resetting to -1 makes the
                    // next hasNext() or next() search again.
                    current = null;
                    state = -1;
                    return result;
                }
                IteratorErrors.throwNoSuchElement();
                return null;
            }

            public final void setCurrent(T t) {
                current = t;
            }

            public final void setState(int i) {
                state = i;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new FilteringIterator();
    }
}
