/*
 * Joins str with the string forms of first, second and third into the message, then always throws
 * IllegalArgumentException.
 */
package unnamed;

public final class IllegalArgumentThrowerKt {
    public static void throwIllegalArgument(String str, Object first, Object second, Object third) {
        StringBuilder b = new StringBuilder(str);
        b.append(first);
        b.append(second);
        b.append(third);
        throw new IllegalArgumentException(b.toString());
    }
}
