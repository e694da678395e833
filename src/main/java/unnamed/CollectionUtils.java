/*
 * Static helpers for map defaults, null-or-empty checks and copies between int or String arrays
 * and lists; the converters return a new empty list or array for null or empty input, never null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static <T, K> T getOrPut(Map<K, T> map, K key, T defaultValue) {
        // A key that maps to null counts as absent, so it is overwritten with defaultValue; a null
        // defaultValue is stored and returned as null.
        T value = map.get(key);
        if (value == null) {
            map.put(key, defaultValue);
            value = defaultValue;
        }
        return value;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static List<Integer> toIntegerList(int[] intValues) {
        if (intValues == null || intValues.length == 0) {
            return new ArrayList<>(0);
        }
        List<Integer> list = new ArrayList<>(intValues.length);
        for (int i : intValues) {
            list.add(i);
        }
        return list;
    }

    public static int[] toIntArray(List<Integer> list) {
        if (isNullOrEmpty(list)) {
            return new int[0];
        }
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Auto-unboxing throws NullPointerException if the list holds a null element.
            array[i] = list.get(i);
        }
        return array;
    }

    public static List<String> toStringList(String[] stringValues) {
        if (stringValues == null || stringValues.length == 0) {
            return new ArrayList<>(0);
        }
        List<String> list = new ArrayList<>(stringValues.length);
        list.addAll(new ArrayList<>(Arrays.asList(stringValues)));
        return list;
    }
}
