/*
 * Throws IndexOutOfBoundsException with the index appended directly after the message.
 */
package unnamed;

public final class IndexErrors {
    public static void throwIndexOutOfBounds(String message, long index) {
        throw new IndexOutOfBoundsException(new StringBuilder(message).append(index).toString());
    }
}
