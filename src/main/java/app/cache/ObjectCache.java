/*
 * Contract for a keyed cache that owns a lock: locked and unlocked puts, conditional, single and
 * bulk removal, trimming, lookup and peeking.
 */
package app.cache;

public interface ObjectCache<K, T> {
    void clear();

    T get(K key);

    void lock();

    void put(K key, T value);

    void putUnlocked(K key, T value);

    boolean removeIfMatches(K key, T value);

    void removeAll(Iterable<K> iterable);

    void remove(K key);

    void unlock();

    void trim(int capacity);

    T peek(K key);
}
