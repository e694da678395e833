/*
 * An immutable pair of an int position and a value, with component, copy, equality, hash and text
 * methods shaped like a Kotlin data class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public final int component1() {
        return this.index;
    }

    public final T component2() {
        return this.value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final T getValue() {
        return this.value;
    }

    /**
     * Bit 1 of mask keeps the current index and bit 2 keeps the current value, ignoring the passed
     * ones; e.g. mask 3 returns a copy equal to the original, while mask 0 uses both arguments.
     * The last parameter is ignored.
     */
    public static IndexedValue copy$default(IndexedValue indexedValue, int index, Object value, int mask, Object unused) {
        if ((mask & 1) != 0) {
            index = indexedValue.index;
        }
        if ((mask & 2) != 0) {
            value = indexedValue.value;
        }
        return indexedValue.copy(index, value);
    }

    @NotNull
    public final IndexedValue<T> copy(int index, T value) {
        return new IndexedValue<>(index, value);
    }

    @Override
    @NotNull
    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        // For example, index 2 with a null value hashes to 2 * 31 + 0 = 62.
        int hashCode = Integer.hashCode(this.index) * 31;
        T t = this.value;
        return hashCode + (t == null ? 0 : t.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        // Values are compared with Intrinsics.areEqual, not with ==.
        return this.index == indexedValue.index && Intrinsics.areEqual(this.value, indexedValue.value);
    }
}
