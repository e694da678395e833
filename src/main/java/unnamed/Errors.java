/*
 * Throws an IllegalArgumentException whose message is the prefix followed by the value.
 */
package unnamed;

public final class Errors {
    public static void throwWithValue(String prefix, long value) {
        throw new IllegalArgumentException(prefix + value);
    }
}
