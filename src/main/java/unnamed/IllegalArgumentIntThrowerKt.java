/*
 * Appends value to the str prefix and throws IllegalArgumentException with that text; it never
 * returns normally.
 */
package unnamed;

public final class IllegalArgumentIntThrowerKt {
    public static void throwIllegalArgumentInt(String str, int value) {
        StringBuilder b = new StringBuilder(str);
        b.append(value);
        throw new IllegalArgumentException(b.toString());
    }
}
