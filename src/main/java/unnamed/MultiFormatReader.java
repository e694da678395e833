/*
 * Picks which of several Jackson ObjectReaders can read an input by letting each reader's factory
 * probe its first bytes, then returns the winner together with the probed bytes so parsing can
 * restart from the beginning. detectFormat wraps the input in a MatchBuffer, findMatch resets and
 * probes it once per reader in array order, and MatchResult rebuilds a parser or stream from the
 * buffered prefix plus any remaining stream. Instances are immutable: the with and forType methods
 * return a copy with one setting changed.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.format.MatchStrength;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class MultiFormatReader {
    public static final int DEFAULT_BUFFER_SIZE = 64;
    public final MatchStrength fullMatchStrength;
    public final MatchStrength minMatchStrength;
    public final ObjectReader[] readers;
    public final int bufferSize;

    public MultiFormatReader(ObjectReader... readers) {
        // Defaults: stop early at SOLID_MATCH or better, reject anything below WEAK_MATCH, and
        // buffer 64 bytes for probing.
        this(readers, MatchStrength.SOLID_MATCH, MatchStrength.WEAK_MATCH, 64);
    }

    public MultiFormatReader(ObjectReader[] readers, MatchStrength fullMatchStrength, MatchStrength minMatchStrength, int bufferSize) {
        this.readers = readers;
        this.fullMatchStrength = fullMatchStrength;
        this.minMatchStrength = minMatchStrength;
        this.bufferSize = bufferSize;
    }

    public MultiFormatReader(Collection<ObjectReader> collection) {
        this((ObjectReader[]) collection.toArray(new ObjectReader[collection.size()]));
    }

    /**
     * A candidate is kept only if it reaches minMatchStrength and strictly beats the best so far,
     * so on a tie the earlier reader wins. With the defaults, readers answering WEAK_MATCH then
     * SOLID_MATCH return the second at once, while WEAK_MATCH then WEAK_MATCH returns the first.
     * If none qualify, the result carries a null reader and null strength.
     */
    public final MatchResult findMatch(MatchBuffer matchBuffer) throws IOException {
        ObjectReader bestReader = null;
        MatchStrength bestStrength = null;
        for (ObjectReader candidate : this.readers) {
            // Reset before each probe so every reader starts from the same position instead of
            // where the previous probe stopped.
            matchBuffer.reset();
            MatchStrength strength = candidate.getFactory().hasFormat(matchBuffer);
            if (strength != null && strength.ordinal() >= this.minMatchStrength.ordinal() && (bestReader == null || bestStrength.ordinal() < strength.ordinal())) {
                // a strong enough match ends the search right away
                if (strength.ordinal() >= this.fullMatchStrength.ordinal()) {
                    return matchBuffer.createMatchResult(candidate, strength);
                }
                bestReader = candidate;
                bestStrength = strength;
            }
        }
        return matchBuffer.createMatchResult(bestReader, bestStrength);
    }

    public MatchResult detectFormat(InputStream inputStream) throws IOException {
        // Each call allocates a fresh bufferSize array for probing the stream.
        return findMatch(new MatchBuffer(inputStream, new byte[this.bufferSize]));
    }

    public MatchResult detectFormat(byte[] bytes) throws IOException {
        return findMatch(new MatchBuffer(bytes));
    }

    public MatchResult detectFormat(byte[] bytes, int offset, int length) throws IOException {
        return findMatch(new MatchBuffer(bytes, offset, length));
    }

    /**
     * Always builds a new instance, unlike the with methods below, which return this when handed
     * the current value.
     */
    public MultiFormatReader withConfig(DeserializationConfig deserializationConfig) {
        int length = this.readers.length;
        ObjectReader[] configured = new ObjectReader[length];
        for (int i = 0; i < length; i++) {
            configured[i] = this.readers[i].with(deserializationConfig);
        }
        return new MultiFormatReader(configured, this.fullMatchStrength, this.minMatchStrength, this.bufferSize);
    }

    public MultiFormatReader withReaders(ObjectReader[] newReaders) {
        return new MultiFormatReader(newReaders, this.fullMatchStrength, this.minMatchStrength, this.bufferSize);
    }

    public MultiFormatReader withBufferSize(int size) {
        // Compared with ==, so passing the current value returns this unchanged; the strength
        // variants below behave the same way.
        return size == this.bufferSize ? this : new MultiFormatReader(this.readers, this.fullMatchStrength, this.minMatchStrength, size);
    }

    public MultiFormatReader withMinMatchStrength(MatchStrength matchStrength) {
        return matchStrength == this.minMatchStrength ? this : new MultiFormatReader(this.readers, this.fullMatchStrength, matchStrength, this.bufferSize);
    }

    public MultiFormatReader withFullMatchStrength(MatchStrength matchStrength) {
        return matchStrength == this.fullMatchStrength ? this : new MultiFormatReader(this.readers, matchStrength, this.minMatchStrength, this.bufferSize);
    }

    public MultiFormatReader forType(JavaType javaType) {
        int length = this.readers.length;
        ObjectReader[] typed = new ObjectReader[length];
        for (int i = 0; i < length; i++) {
            typed[i] = this.readers[i].forType(javaType);
        }
        return new MultiFormatReader(typed, this.fullMatchStrength, this.minMatchStrength, this.bufferSize);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        ObjectReader[] all = this.readers;
        int length = all.length;
        // Produces a bracketed, comma-separated list of the readers' format names, such as [A, B],
        // and [] when there are no readers.
        if (length > 0) {
            sb.append(all[0].getFactory().getFormatName());
            for (int i = 1; i < length; i++) {
                sb.append(", ");
                sb.append(this.readers[i].getFactory().getFormatName());
            }
        }
        sb.append(']');
        return sb.toString();
    }

    public static class MatchBuffer extends FormatProbe.Buffered {
        public MatchBuffer(byte[] bytes) {
            super(bytes);
        }

        public MatchBuffer(byte[] bytes, int offset, int length) {
            super(bytes, offset, length);
        }

        public MatchBuffer(InputStream inputStream, byte[] bytes) {
            super(inputStream, bytes);
        }

        /**
         * Keeps the whole buffer with offset start and length end - start; for example start 0 and
         * end 40 records 40 probed bytes to replay.
         */
        public MatchResult createMatchResult(ObjectReader objectReader, MatchStrength matchStrength) {
            InputStream inputStream = this.stream;
            byte[] bytes = this.buffer;
            return new MatchResult(inputStream, bytes, this.start, this.end - this.start, objectReader, matchStrength);
        }
    }

    public static class MatchResult {
        public final byte[] buffer;
        public final int length;
        public final int offset;
        public final ObjectReader reader;
        public final MatchStrength strength;
        public final InputStream stream;

        public MatchResult(InputStream stream, byte[] buffer, int offset, int length, ObjectReader reader, MatchStrength strength) {
            this.stream = stream;
            this.buffer = buffer;
            this.offset = offset;
            this.length = length;
            this.reader = reader;
            this.strength = strength;
        }

        /**
         * Returns null when no reader matched. Without a stream the parser reads the buffered
         * range directly; with one it reads through openStream, which pairs the stream with that
         * range so the probed prefix is not lost.
         */
        public JsonParser createParser() throws IOException {
            ObjectReader objectReader = this.reader;
            if (objectReader == null) {
                return null;
            }
            JsonFactory factory = objectReader.getFactory();
            if (this.stream == null) {
                return factory.createParser(this.buffer, this.offset, this.length);
            }
            return factory.createParser(openStream());
        }

        public InputStream openStream() {
            if (this.stream == null) {
                return new ByteArrayInputStream(this.buffer, this.offset, this.length);
            }
            return new DecryptingInputStream(null, this.stream, this.buffer, this.offset, this.length);
        }

        public MatchStrength getStrength() {
            MatchStrength matchStrength = this.strength;
            // Reports INCONCLUSIVE rather than null when nothing matched.
            return matchStrength == null ? MatchStrength.INCONCLUSIVE : matchStrength;
        }

        /**
         * Dereferences reader, so it throws NullPointerException when there was no match; check
         * hasMatch first.
         */
        public String getFormatName() {
            return this.reader.getFactory().getFormatName();
        }

        public ObjectReader getReader() {
            return this.reader;
        }

        public boolean hasMatch() {
            return this.reader != null;
        }
    }
}
