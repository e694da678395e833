/*
 * Builds a message from a prefix followed by three values in order, then throws it as a
 * RuntimeException.
 */
package unnamed;

public final class ErrorThrower {
    public static void throwRuntimeError(String str, Object ar, Object fr, Object vr) {
        StringBuilder buf = new StringBuilder(str);
        buf.append(ar);
        buf.append(fr);
        buf.append(vr);
        throw new RuntimeException(buf.toString());
    }
}
