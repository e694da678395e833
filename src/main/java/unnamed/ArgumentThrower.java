/*
 * Throws an IllegalArgumentException with no message on every call.
 */
package unnamed;

public final class ArgumentThrower {

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
