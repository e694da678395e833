/*
 * Contract for a string-to-string store with per-key get, put and remove, whole-map read and
 * replacement, and clear.
 */
package unnamed;

import java.util.Map;

/**
 * <p>
 * 基础数据读写接口
 */
public interface KeyValueStore {

    Map<String, String> getParams();

    void setParams(Map<String, String> cacheMap);

    void clear();

    String get(String key);

    void put(String key, String value);

    void remove(String key);
}
