/*
 * Tracks which element indices of an ElementDescriptor have been visited, one bit per index, and
 * hands out the next unvisited index the predicate accepts. Indices 0 to 63 live in firstWord and
 * higher ones in words, where words[0] holds 64 to 127; bits past the element count start set so
 * they are never returned. Each clear bit is set before it is tested, so every index reaches the
 * predicate at most once, accepted or not.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.internal.CoreFriendModuleApi;

import org.jetbrains.annotations.NotNull;

@CoreFriendModuleApi
public final class BitSearch {

    @NotNull
    public final Function2<ElementDescriptor, Integer, Boolean> predicate;

    @NotNull
    public final ElementDescriptor source;
    public long firstWord;

    @NotNull
    public final long[] words;

    @NotNull
    public static final long[] EMPTY_WORDS = new long[0];

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker $constructor_marker) {
            this();
        }
    }

    public BitSearch(@NotNull ElementDescriptor source, @NotNull Function2<? super ElementDescriptor, ? super Integer, Boolean> predicate) {
        source.getClass();
        predicate.getClass();
        this.source = source;
        this.predicate = (Function2<ElementDescriptor, Integer, Boolean>) predicate;
        int bitsCount = this.source.getElementCount();
        if (bitsCount <= 64) {
            // Java masks long shift counts to six bits, so -1L << 64 would equal -1L and mark
            // every index; 64 elements therefore start from 0. With 3 elements, -1L << 3 leaves
            // only bits 0 to 2 clear.
            this.firstWord = bitsCount != 64 ? (-1L) << bitsCount : 0L;
            this.words = EMPTY_WORDS;
        } else {
            this.firstWord = 0L;
            this.words = createWords(bitsCount);
        }
    }

    public final void setBit(int bitNumber) {
        if (bitNumber < 64) {
            this.firstWord |= 1L << bitNumber;
        } else {
            setBitInWords(bitNumber);
        }
    }

    public final void setBitInWords(int bitNumber) {
        // Bit 70 goes to words[(70 >>> 6) - 1] = words[0], at bit 70 & 63 = 6.
        this.words[(bitNumber >>> 6) - 1] |= 1L << (bitNumber & 63);
    }

    public final int nextClearBitInWords() {
        int i = 0;
        int length = this.words.length;
        for (int index = 0; index < length; index++) {
            int j = i;
            i++;
            // fillBits is computed after i is incremented, so words[0] maps to indices 64 to 127.
            int fillBits = i * 64;
            long word = this.words[j];
            while (word != -1) {
                int bitNumber = Long.numberOfTrailingZeros(word ^ (-1));
                word |= 1L << bitNumber;
                int id = bitNumber + fillBits;
                if (this.predicate.invoke(this.source, id).booleanValue()) {
                    this.words[j] = word;
                    return id;
                }
            }
            this.words[j] = word;
        }
        return -1;
    }

    public final int nextClearBit() {
        int bitsCount = this.source.getElementCount();
        while (this.firstWord != (-1)) {
            int id = Long.numberOfTrailingZeros(this.firstWord ^ (-1));
            this.firstWord |= 1L << id;
            if (this.predicate.invoke(this.source, id).booleanValue()) {
                return id;
            }
        }
        return bitsCount > 64 ? nextClearBitInWords() : -1;
    }

    public final long[] createWords(int bitsCount) {
        // For 130 elements, 129 >>> 6 = 2 words cover indices 64 to 191, and the last word becomes
        // -1L << 130, masked to << 2, leaving only indices 128 and 129 clear.
        long[] createdWords = new long[(bitsCount - 1) >>> 6];
        if ((bitsCount & 63) != 0) {
            createdWords[ArrayUtilsKt.getLastIndex(createdWords)] = (-1L) << bitsCount;
        }
        return createdWords;
    }
}
