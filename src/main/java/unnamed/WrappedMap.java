/*
 * A Map that also provides, through getMap, a Map that is never null.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface WrappedMap<K, V> extends Map<K, V>, MapLike<K, V>, MappedMarker {
    @Override
    @NotNull
    Map<K, V> getMap();
}
