/*
 * Always throws a NullPointerException whose message joins both arguments' string forms.
 */
package unnamed;

public final class NullPointerThrower {
    public static void throwNpe(Object top, Object bottom) {
        throw new NullPointerException("" + top + bottom);
    }
}
