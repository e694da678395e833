/*
 * One segment in a chain of segments, linked through the prev argument. Its fixed-size slot array
 * is sized by SemaphoreKt.h() and is read and changed atomically one slot at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlinx.coroutines.sync.SemaphoreKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SemaphoreSegment extends f53<SemaphoreSegment> {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreKt.h());

    @Override
    public void z(int index, @Nullable Throwable cause, @NotNull kotlin.coroutines.d context) {
        jk3 cancelled = SemaphoreKt.e();
        getSlots().set(index, cancelled);
        A();
    }

    @Nullable
    public final Object getSlot(int i) {
        return getSlots().get(i);
    }

    public final void setSlot(int i, @Nullable Object obj) {
        getSlots().set(i, obj);
    }

    @Nullable
    public final Object getAndSetSlot(int i, @Nullable Object obj) {
        return getSlots().getAndSet(i, obj);
    }

    public final boolean compareAndSetSlot(int i, @Nullable Object expected, @Nullable Object update) {
        return getSlots().compareAndSet(i, expected, update);
    }

    @Override
    public int y() {
        return SemaphoreKt.h();
    }

    @Override
    @NotNull
    public String toString() {
        return "SemaphoreSegment[id=" + c + ", hashCode=" + hashCode() + ']';
    }

    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int counter) {
        super(id, prev, counter);
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }
}
