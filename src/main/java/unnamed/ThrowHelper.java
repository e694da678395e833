/*
 * Builds an exception message by appending each argument in order to the prefix, then throws, so
 * neither method returns normally. For example, ("index ", 5, " size ", 3, " cap ", 8) gives
 * "index 5 size 3 cap 8".
 */
package unnamed;

public final class ThrowHelper {

    public static void throwIndexOutOfBounds(String str, int i2, Object str2, int i3, Object str3, int i4) {
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(i2).append(str2).append(i3).append(str3).append(i4).toString());
    }

    public static void throwUnsupported(String msg, Object first, Object second, Object third, Object fourth) {
        String message = new StringBuilder(msg).append(first).append(second).append(third).append(fourth).toString();
        throw new UnsupportedOperationException(message);
    }
}
