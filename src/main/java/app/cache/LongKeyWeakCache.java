/*
 * Caches entities by primitive long key through weak references, so a value can disappear once
 * nothing else holds it, and lookups then return null. Most methods take the internal
 * ReentrantLock around map access. lock and unlock expose that same lock, so a caller can hold it
 * across several putUnlocked calls, which skip locking; peek reads with no lock at all. The
 * Long-keyed interface methods unbox the key and delegate to the long-keyed variants.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class LongKeyWeakCache<T> implements ObjectCache<Long, T> {
    /**
     * An entry whose referent has been collected stays in the map until remove, removeAll or clear
     * drops it.
     */
    private final org.greenrobot.greendao.internal.LongHashMap<Reference<T>> references = new org.greenrobot.greendao.internal.LongHashMap<>();
    private final ReentrantLock mutex = new ReentrantLock();

    public LongKeyWeakCache() {
    }

    @Override
    public void removeAll(Iterable<Long> iterable) {
        mutex.lock();
        try {
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                Long key = (Long) iterator.next();
                this.references.remove(key);
            }
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public void clear() {
        mutex.lock();
        try {
            this.references.clear();
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public boolean removeIfMatches(Long key, T entity) {
        mutex.lock();

        try {
            // The lock is reentrant, so calling get while holding it does not block. Identity
            // comparison plus the null check mean a collected or missing entry is never removed by
            // passing null.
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

    public T getByKey(long key) {

        Reference ref;
        mutex.lock();
        try {
            ref = references.get(key);
        } finally {
            mutex.unlock();
        }
        // The reference is dereferenced after unlocking; null means either that there is no entry
        // or that the entity was collected.
        return ref != null ? (T) ref.get() : null;

    }

    public T peekByKey(long key) {
        // Unlike getByKey, this reads the map without taking the lock.
        Reference ref = references.get(key);
        return ref != null ?(T) ref.get() : null;
    }

    public void putByKey(long key, T entity) {
        mutex.lock();
        try{
            references.put(key, new WeakReference(entity));
        }finally {
            mutex.unlock();
        }
    }

    @Override
    public void remove(Long key) {
        mutex.lock();
        try {
            this.references.remove(key);
        } finally {
            mutex.unlock();
        }

    }

    @Override
    public void trim(int excessCount) {
        // Runs while holding the lock.
        mutex.lock();
        try {
            this.references.reserveRoom(excessCount);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public T get(Long key) {
        // Unboxing a null key throws NullPointerException.
        return this.getByKey(key.longValue());
    }

    @Override
    public T peek(Long key) {
        return this.peekByKey(key.longValue());
    }

    @Override
    public void put(Long key, T entity) {
        this.putByKey(key.longValue(), entity);
    }

    @Override
    public void lock() {
        this.mutex.lock();
    }

    public void putUnlockedByKey(long key, T entity) {
        // Skips the lock; pair it with lock() and unlock() for batched inserts.
        this.references.put(key, new WeakReference(entity));
    }

    @Override
    public void putUnlocked(Long key, T entity) {
        this.putUnlockedByKey(key.longValue(), entity);
    }

    @Override
    public void unlock() {
        this.mutex.unlock();
    }
}
