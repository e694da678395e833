/*
 * Caches values under arbitrary keys in a HashMap of weak references, so a value can vanish once
 * nothing else holds it, and lookups then return null. Map access in get, put, remove, removeAll,
 * removeIfMatches and clear runs under one ReentrantLock, while peek and putUnlocked touch the map
 * directly. lock and unlock expose the same lock so callers can batch putUnlocked calls. trim
 * leaves the map unchanged.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class WeakMapCache<K, T> implements ObjectCache<K, T> {
    /**
     * Keys are matched with equals and hashCode; an entry whose referent was collected stays until
     * it is removed or cleared.
     */
    private final HashMap<K, Reference<T>> map = new HashMap();
    private final ReentrantLock mutex = new ReentrantLock();

    public WeakMapCache() {
    }

    @Override
    public void removeAll(Iterable<K> iterable) {
        mutex.lock();

        try {
            Iterator iterator = iterable.iterator();

            while(iterator.hasNext()) {
                K key = (K) iterator.next();
                this.map.remove(key);
            }
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public boolean removeIfMatches(K key, T entity) {
        mutex.lock();

        try {
            // The reentrant lock lets get re-acquire it; a null entity never matches, so collected
            // or missing entries are left alone.
            if(this.get(key) == entity && entity != null) {
                this.remove(key);
                return true;
            } else {
                return false;
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public void clear() {
        mutex.lock();

        try {
            this.map.clear();
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public T peek(K key) {
        Reference ref = map.get(key);
        // Reads without the lock, unlike get.
        return ref != null ? (T) ref.get() : null;
    }

    @Override
    public T get(K key) {
        Reference ref;
        mutex.lock();
        try {
            ref = map.get(key);
        } finally {
            mutex.unlock();
        }
        return ref != null ? (T) ref.get() : null;
    }

    @Override
    public void put(K key, T entity) {
        mutex.lock();

        try {
            this.map.put(key, new WeakReference(entity));
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public void remove(K key) {
        mutex.lock();
        try {
            map.remove(key);
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public void trim(int excessCount) {
    }

    @Override
    public void putUnlocked(K key, T entity) {
        // Takes no lock; holding lock() around this call keeps the other locked methods out.
        map.put(key, new WeakReference(entity));
    }

    @Override
    public void lock() {
        this.mutex.lock();
    }

    @Override
    public void unlock() {
        this.mutex.unlock();
    }
}
