/*
 * A queue that keeps its current LockFreeQueueCore segment in one volatile field and changes that
 * field only through curUpdater's compare-and-set. Each mutating method loops: it reads the
 * current core and tries the operation there. When the core signals it can go no further, the
 * method swings the field to core.next() and tries again; a failed compare-and-set only means
 * another thread already moved it. The read-only methods size, isClosed, isFull and map look only
 * at whichever core is current at that moment.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LockFreeQueue<E> {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue.class,
            Object.class,
            "_cur$volatile");

    // Looked up by name through curUpdater
    private volatile Object _cur$volatile;

    public LockFreeQueue(boolean z) {
        // Starts with one core built from 8 and the given flag, which is passed through unchanged.
        _cur$volatile = new LockFreeQueueCore(8, z);

    }

    public final Object getCurrent() {
        return _cur$volatile;
    }

    public static final AtomicReferenceFieldUpdater getCurUpdater() {
        return curUpdater;
    }

    public final void setCurrent(Object current) {
        this._cur$volatile = current;
    }

    // Repeatedly passes the field's current value to the action; never returns normally
    public final void forEachNode(Object obj, AtomicReferenceFieldUpdater fieldUpdater, Function1<Object, Unit> function) {
        while (true) {
            Object node = fieldUpdater.get(obj);
            function.invoke(node);
        }
    }

    public final boolean addLast(@NotNull E element) {
        while (true) {
            LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
            int add = curNode.addLast(element);
            // Code 0 means stored; 1 means this core takes no more, so the loop advances and
            // retries; 2 returns false. Any other code simply retries.
            if (add == 0) return true;
            if (add == 1) {
                LockFreeQueueCore nextNode = curNode.next();
                getCurUpdater().compareAndSet(this, curNode, nextNode);
            } else if (add == 2) return false;
        }
    }

    public final void close() {
        while (true) {
            LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
            // Stops once a core reports the close done; otherwise it advances and closes the next
            // core.
            if (curNode.close()) return;
            LockFreeQueueCore nextNode = curNode.next();
            getCurUpdater().compareAndSet(this, curNode, nextNode);
        }
    }

    public final int size() {
        LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
        return curNode.size();
    }

    @Nullable
    public final E removeFirst() {
        while (true) {
            LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
            E element = (E) curNode.removeFirst();
            // RETRY_MARKER means this core is used up; any other value, null included, is returned
            // as the result.
            if (element != LockFreeQueueCore.RETRY_MARKER) return element;
            LockFreeQueueCore nextNode = curNode.next();
            getCurUpdater().compareAndSet(this, curNode, nextNode);
        }
    }

    public final boolean isClosed() {
        LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
        return curNode.isClosed();
    }

    public final boolean isFull() {
        LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
        return curNode.isFull();
    }

    @NotNull
    public final <R> List<R> map(@NotNull Function1<? super E, ? extends R> transform) {
        LockFreeQueueCore curNode = (LockFreeQueueCore) getCurUpdater().get(this);
        return curNode.map(transform);
    }
}
