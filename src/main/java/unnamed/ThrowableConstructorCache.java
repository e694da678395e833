/*
 * Caches, per Throwable class, the function that ThrowableConstructors.createConstructor builds
 * for it. Lookups share a read lock, and a miss upgrades to the write lock to create and store the
 * function. A single shared instance serves all callers.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ThrowableConstructorCache extends ThrowableMapper {

    @NotNull
    public static final ThrowableConstructorCache instance = new ThrowableConstructorCache();

    @NotNull
    public static final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /**
     * WeakHashMap is not thread-safe on its own, so every access goes through cacheLock. Weak keys
     * let an entry go once its class is otherwise unreachable.
     */
    @NotNull
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> constructorCache = new WeakHashMap<>();

    @Override
    @NotNull
    public Function1<Throwable, Throwable> mapThrowable(@NotNull Class<? extends Throwable> key) {
        ReentrantReadWriteLock lock = cacheLock;
        ReentrantReadWriteLock.ReadLock cacheLock2 = lock.readLock();
        cacheLock2.lock();
        try {
            Function1<Throwable, Throwable> cached = constructorCache.get(key);
            if (cached != null) {
                return cached;
            }
            // Upgrade to the write lock: release all read holds first, then re-acquire them.
            ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
            // A ReentrantReadWriteLock cannot upgrade, so taking the write lock while this thread
            // still holds read holds would deadlock; they are counted and released first. If the
            // thread already owns the write lock, it can take the write lock again, so its reads
            // are kept (count 0). For example, a read hold count of 2 means two unlocks here and
            // two relocks below.
            int readCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
            for (int i = 0; i < readCount; i++) {
                readLock.unlock();
            }
            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            writeLock.lock();
            try {
                // Another thread may have filled the entry between releasing the read lock and
                // getting the write lock.
                Function1<Throwable, Throwable> cachedAfterLoad = constructorCache.get(key);
                if (cachedAfterLoad != null) {
                    return cachedAfterLoad;
                }
                Function1<Throwable, Throwable> value = ThrowableConstructors.createConstructor(key);
                constructorCache.put(key, value);
                return value;
            } finally {
                // Read holds are restored before the write lock is released, which is a permitted
                // downgrade. This keeps the unlock in the outer finally paired with a held read
                // lock.
                for (int i2 = 0; i2 < readCount; i2++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        } finally {
            cacheLock2.unlock();
        }
    }
}
