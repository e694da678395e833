/*
 * Implements ReferenceCache on a LongKeyMap. Locked methods hold the mutex only around each map
 * access. The NoLock and Unsynchronized variants use the map directly and expect the caller to
 * bracket them with lock() and unlock(). Values are only weakly held, so get can return null even
 * right after a put.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/*
 以long为键、弱引用保存值的缓存，通过可重入锁保护访问
 */
public class WeakValueCache<T> implements ReferenceCache<Long, T> {
    /**
     * An entry stays in the map after its referent is collected. get then returns null until the
     * key is removed or overwritten.
     */
    public final LongKeyMap<Reference<T>> weakRefs = new LongKeyMap<>();
    public final ReentrantLock mutex = new ReentrantLock();

    @Override
    public void removeAll(Iterable<Long> keys) {
        this.mutex.lock();

        try {
            for (Long key : keys) {
                this.weakRefs.remove(key);
            }
        } finally {
            this.mutex.unlock();
        }

    }

    @Override
    public void reserveRoom(int initialCapacity) {
        this.mutex.lock();

        try {
            this.weakRefs.reserveRoom(initialCapacity);
        } finally {
            this.mutex.unlock();
        }
    }

    @Override
    public void clear() {
        this.mutex.lock();

        try {
            this.weakRefs.clear();
        } finally {
            this.mutex.unlock();
        }

    }

    @Override
    public boolean detach(Long key, T value) {
        this.mutex.lock();

        try {
            T oldValue = this.get(key);
            if (oldValue != value || oldValue == null) {
                return false;
            }

            this.remove(key);
        } finally {
            this.mutex.unlock();
        }

        return true;
    }

    @Override
    public T get(Long key) {
        return this.getSynchronized(key);
    }

    /**
     * The lock covers only the map lookup. Dereferencing the weak reference afterwards needs no
     * lock.
     */
    public T getSynchronized(long key) {
        Reference<T> ref;
        this.mutex.lock();

        try {
            ref = this.weakRefs.get(key);
        } finally {
            this.mutex.unlock();
        }

        return ref != null ? ref.get() : null;
    }

    /**
     * The caller must already hold the lock through lock().
     */
    public T getUnsynchronized(long key) {
        Reference<T> ref = this.weakRefs.get(key);
        return ref != null ? ref.get() : null;
    }

    @Override
    public T getNoLock(Long key) {
        return this.getUnsynchronized(key);
    }

    @Override
    public void put(Long key, T value) {
        this.putSynchronized(key, value);
    }

    public void putSynchronized(long key, T value) {
        this.mutex.lock();

        try {
            // Each put wraps the value in a new weak reference. The value survives only while
            // something else holds it strongly.
            this.weakRefs.put(key, new WeakReference<>(value));
        } finally {
            this.mutex.unlock();
        }

    }

    @Override
    public void lock() {
        this.mutex.lock();
    }

    public void putUnsynchronized(long key, T value) {
        this.weakRefs.put(key, new WeakReference<>(value));
    }

    @Override
    public void putNoLock(Long key, T value) {
        this.putUnsynchronized(key, value);
    }

    @Override
    public void remove(Long key) {
        this.mutex.lock();

        try {
            this.weakRefs.remove(key);
        } finally {
            this.mutex.unlock();
        }

    }

    @Override
    public void unlock() {
        this.mutex.unlock();
    }
}
