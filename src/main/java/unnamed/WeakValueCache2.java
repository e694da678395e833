/*
 * Cache that maps keys to weak references, so a value can be garbage collected while still listed,
 * and lookups then yield null. A reentrant lock guards the map. Most methods take it themselves,
 * but putWeak and getUnlocked do not, so callers sharing the cache across threads wrap them in
 * lock() and unlock().
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache2<K, T> implements ReferenceCache<K, T> {

    @Override
    public void removeAll(Iterable<K> keys) {
        mutex.lock();
        try {
            Iterator<K> it = keys.iterator();
            while (it.hasNext()) {
                map.remove(it.next());
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public boolean removeIfSame(K key, T value) {
        mutex.lock();
        try {
            // The nested get and remove lock the mutex again, which a ReentrantLock allows for the
            // owning thread. Comparison is by identity, and a null value never matches, so this
            // cannot remove an entry whose value was collected.
            if (get(key) == value && value != null) {
                remove(key);
                return true;
            }
            return false;
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void clear() {
        mutex.lock();
        try {
            map.clear();
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void lock() {
        mutex.lock();
    }

    @Override
    public void unlock() {
        mutex.unlock();
    }

    public final HashMap<K, Reference<T>> map = new HashMap<>();
    public final ReentrantLock mutex = new ReentrantLock();

    @Override
    public void putWeak(K k, T t) {
        map.put(k, new WeakReference<>(t));
    }

    @Override
    public T getUnlocked(K k) {
        Reference<T> reference = map.get(k);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public T get(K k) {
        Reference<T> reference;
        mutex.lock();
        try {
            reference = map.get(k);
        } finally {
            mutex.unlock();
        }
        // The reference is read under the lock but dereferenced after release; null means there is
        // no entry or its value was collected.
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public void put(K k, T t) {
        mutex.lock();
        try {
            map.put(k, new WeakReference<>(t));
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public void remove(K k) {
        mutex.lock();
        try {
            map.remove(k);
        } finally {
            mutex.unlock();
        }

    }

}
