/*
 * Wraps an int[] in which each slot holds the bits of one unsigned value, and presents it as a
 * read-only java.util.Collection of UnsignedInt. Each instance method passes its storage to a
 * static *Impl method, so code holding only the raw array can use the same logic. Values come out
 * through UnsignedInt.fromBits, and contains and iteration work with UnsignedInt objects. The
 * Collection mutators here throw UnsupportedOperationException, but the array is shared rather
 * than copied, so setImpl or any other holder of the array can still change the contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;

// 以 int 数组存储的无符号整数只读集合；静态 *Impl 方法直接作用于底层数组
@JvmInline
@ExperimentalUnsignedTypes
@SinceKotlin(version = "1.3")
public final class UnsignedIntArray implements Collection, MappedTypeMarker {

    /**
     * The constructor keeps this exact array, so wrappers that box the same array see each other's
     * writes.
     */
    @NotNull
    public final int[] storage;

    @Override // java.util.Collection
    public boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean addInt(int element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Only UnsignedInt objects can match. An Integer with the same bits fails the instanceof
        // test before storage is searched.
        if ((obj instanceof UnsignedInt) && containsInt(((UnsignedInt) obj).unbox())) {
            return true;
        }
        return false;
    }

    public boolean containsInt(int element) {
        return containsImpl(this.storage, element);
    }

    @Override // java.util.Collection
    public boolean containsAll(@NotNull Collection elements) {
        return containsAllImpl(this.storage, elements);
    }

    @Override // java.util.Collection
    public boolean equals(Object obj) {
        // Only another UnsignedIntArray can be equal, and comparing the two backing arrays is left
        // to EqualityHelpers; hashCode hashes the raw ints with Arrays.hashCode.
        return equalsImpl(this.storage, obj);
    }

    @Override // java.util.Collection
    public int hashCode() {
        return hashCodeImpl(this.storage);
    }

    @Override // java.util.Collection
    public boolean isEmpty() {
        return isEmptyImpl(this.storage);
    }

    @Override // java.util.Collection
    @NotNull
    public Iterator<UnsignedInt> iterator() {
        return iteratorImpl(this.storage);
    }

    @Override // java.util.Collection
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean removeAll(@NotNull Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public boolean retainAll(@NotNull Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Size is the backing array's length, so a null array makes this throw NullPointerException.
     */
    public int getSize() {
        return sizeImpl(this.storage);
    }

    @Override // java.util.Collection
    public int size() {
        return getSize();
    }

    @Override // java.util.Collection
    public Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override // java.util.Collection
    public Object[] toArray(Object[] objArr) {
        return CollectionArrays.toArray(this, objArr);
    }

    @PublishedApi
    public UnsignedIntArray(int[] storage) {
        // The array is neither copied nor checked for null here.
        this.storage = storage;
    }

    public final int[] getStorage() {
        return this.storage;
    }

    @Override
    public String toString() {
        return toStringImpl(this.storage);
    }

    /**
     * Wraps the given array in place, so the new instance shares it with the caller.
     */
    public static final UnsignedIntArray box(int[] storage) {
        return new UnsignedIntArray(storage);
    }

    @NotNull
    public static int[] ofSize(int size) {
        return ofStorage(new int[size]);
    }

    @PublishedApi
    @NotNull
    public static int[] ofStorage(@NotNull int[] storage) {
        return storage;
    }

    public static boolean containsImpl(int[] storage, int element) {
        return ArrayHelpers.contains(storage, element);
    }

    public static boolean containsAllImpl(int[] storage, @NotNull Collection<UnsignedInt> elements) {
        // An empty argument is contained in any storage, even an empty one. Example: storage {1,
        // 2} checked against a collection holding Integer 2 returns false, because any element
        // that is not an UnsignedInt fails the whole check.
        if (elements.isEmpty()) {
            return true;
        }
        for (Object element : elements) {
            if (!(element instanceof UnsignedInt) || !ArrayHelpers.contains(storage, ((UnsignedInt) element).unbox())) {
                return false;
            }
        }
        return true;
    }

    public static boolean equalsImpl(int[] storage, Object other) {
        if (!(other instanceof UnsignedIntArray)) {
            return false;
        }
        return EqualityHelpers.areEqual(storage, ((UnsignedIntArray) other).getStorage());
    }

    public static final boolean storageEquals(int[] first, int[] second) {
        return EqualityHelpers.areEqual(first, second);
    }

    public static final int getImpl(int[] storage, int index) {
        // Reads the raw bits and converts them through UnsignedInt.fromBits; an index outside
        // 0..length-1 throws ArrayIndexOutOfBoundsException.
        return UnsignedInt.fromBits(storage[index]);
    }

    public static int sizeImpl(int[] storage) {
        return storage.length;
    }

    @PublishedApi
    public static void storageAnnotations() {
    }

    public static int hashCodeImpl(int[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean isEmptyImpl(int[] storage) {
        return storage.length == 0;
    }

    @NotNull
    public static Iterator<UnsignedInt> iteratorImpl(int[] storage) {
        return new UnsignedIntArrayIterator(storage);
    }

    public static final void setImpl(int[] storage, int index, int value) {
        // Stores the raw bits as given and bypasses the read-only Collection view, so every
        // wrapper over this array sees the change.
        storage[index] = value;
    }

    public static String toStringImpl(int[] storage) {
        // Values print as signed ints: storage {1, -1} gives UIntArray(storage=[1, -1]).
        return "UIntArray(storage=" + Arrays.toString(storage) + ")";
    }

    /**
     * Cursor over the shared array; index starts at 0 and always names the next slot to read.
     */
    public static final class UnsignedIntArrayIterator implements Iterator, MappedTypeMarker {

        public int index;
        @NotNull
        public final int[] array;

        public UnsignedIntArrayIterator(@NotNull int[] array) {
            this.array = array;
        }

        public int nextElement() {
            int index = this.index;
            int[] array = this.array;
            // Past the end, IteratorErrors.noSuchElement receives the current index as text, and
            // the return 0 after it runs only if that call returns.
            if (index < array.length) {
                this.index = index + 1;
                return UnsignedInt.fromBits(array[index]);
            }
            IteratorErrors.noSuchElement(String.valueOf(index));
            return 0;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override // java.util.Iterator
        public Object next() {
            // Boxes the converted value so the Iterator yields UnsignedInt objects.
            return UnsignedInt.box(nextElement());
        }

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
