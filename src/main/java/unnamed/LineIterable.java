/*
 * Exposes a BufferedReader as an iterable of its lines, read lazily one at a time. Every iterator
 * reads from the same reader, so a line taken by one iterator is not seen by another. hasNext
 * reads one line ahead into nextValue, and next hands that line out and clears it. The done flag
 * stops any further reads once the stream has ended.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class LineIterable implements IterableSequence<String> {
    @NotNull
    public final BufferedReader reader;

    public LineIterable(@NotNull BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    @NotNull
    public Iterator<String> iterator() {
        final class LineIterator implements Iterator<String>, ReadOnlyMarker {
            public String nextValue;
            public boolean done;

            @Override
            public String next() {
                // Calling hasNext here lets next work without a prior hasNext, and clearing
                // nextValue makes the following hasNext read a fresh line.
                if (hasNext()) {
                    String line = nextValue;
                    nextValue = null;
                    return line;
                }
                IteratorErrors.noSuchElement();
                return null;
            }

            @Override
            public boolean hasNext() {
                try {
                    // Reads ahead one line and marks the end once the reader is exhausted.
                    if (nextValue == null && !done && (nextValue = access$getReader$p(LineIterable.this).readLine()) == null) {
                        // Setting done stops later calls from reading again after readLine has
                        // returned null.
                        done = true;
                    }
                    return nextValue != null;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            // Rethrows checked exceptions from readLine without declaring them.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return new LineIterator();
    }

    /**
     * Gives the inner iterator the reader of the given instance.
     */
    public static final BufferedReader access$getReader$p(LineIterable $this) {
        return $this.reader;
    }
}
