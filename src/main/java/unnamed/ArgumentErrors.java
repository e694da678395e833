/*
 * Throws IllegalArgumentException; its message is the given values joined in order, with no
 * separators between them.
 */
package unnamed;

public final class ArgumentErrors {
    public static void throwIllegalArgument(Object index) {
        throw new IllegalArgumentException(String.valueOf(index));
    }

    public static void throwIllegalArgument(String message, Object expected, Object actual, Object count, Object index) {
        throw new IllegalArgumentException(message + expected + actual + count + index);
    }
}
