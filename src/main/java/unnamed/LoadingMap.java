/*
 * Wraps a caller-supplied Map and forwards every Map operation to it through getMap(), adding
 * getOrLoad as a fallback to a loader function. Values the loader produces are returned but never
 * stored, so asking for the same missing key again calls the loader again. Equality, hashing and
 * string form are also forwarded, so the wrapper compares equal to a map holding the same entries.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingMap<K, V> implements WrappedMap<K, V> {

    @NotNull
    public final Map<K, V> backingMap;
    @NotNull
    public final Function1<K, V> loader;

    public LoadingMap(@NotNull Map<K, V> backingMap, @NotNull Function1<? super K, ? extends V> loader) {
        this.backingMap = backingMap;
        // This is an unchecked cast from the wildcard type. The loader is only ever called with a
        // K, and its result is returned as a V.
        this.loader = (Function1<K, V>) loader;
    }

    @NotNull
    public Set<Map.Entry<K, V>> getEntries() {
        return getMap().entrySet();
    }

    // Returns the stored value, or the loader's value when the key is absent.
    @Override
    public V getOrLoad(K key) {
        Map<K, V> map = getMap();
        V value = map.get(key);
        // The containsKey check separates a stored null from an absent key. With the map {a=null},
        // getOrLoad(a) returns null without calling the loader, while getOrLoad(b) returns
        // loader(b).
        if (value == null && !map.containsKey(key)) {
            return this.loader.invoke(key);
        }
        return value;
    }

    @NotNull
    public Set<K> getKeys() {
        return getMap().keySet();
    }

    @Override
    public void clear() {
        getMap().clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return getMap().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return getMap().containsValue(value);
    }

    public int getSize() {
        return getMap().size();
    }

    @NotNull
    public Collection<V> getValues() {
        return getMap().values();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return getEntries();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return getMap().equals(obj);
    }

    @Override
    @Nullable
    public V get(Object key) {
        return getMap().get(key);
    }

    @Override
    @NotNull
    public Map<K, V> getMap() {
        return this.backingMap;
    }

    @Override
    public int hashCode() {
        return getMap().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return getMap().isEmpty();
    }

    @Override
    public final Set<K> keySet() {
        return getKeys();
    }

    @Override
    @Nullable
    public V put(K key, V value) {
        return getMap().put(key, value);
    }

    @Override
    public void putAll(@NotNull Map<? extends K, ? extends V> from) {
        getMap().putAll(from);
    }

    @Override
    @Nullable
    public V remove(Object key) {
        return getMap().remove(key);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    @NotNull
    public String toString() {
        return getMap().toString();
    }

    @Override
    public final Collection<V> values() {
        return getValues();
    }
}
