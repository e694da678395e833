/*
 * Answers lookups from the map given at construction, held by reference so later map changes show
 * through; unknown keys yield null.
 */
package unnamed;

import java.util.Map;

/**
 * 长数字类型的Lookup
 */
public class LongArrayMapLookup implements ArrayLookup {

   public Map<LookupKey, long[]> values;

   public LongArrayMapLookup(Map<LookupKey, long[]> header) {
      this.values = header;
   }

   @Override
   public long[] get(LookupKey key) {
      return values.get(key);
   }
}
