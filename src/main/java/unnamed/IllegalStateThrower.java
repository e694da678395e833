/*
 * Builds a message from a prefix, an integer and two more values appended in order, then throws
 * IllegalStateException with it.
 */
package unnamed;

public final class IllegalStateThrower {
    public static void throwIllegalState(String str, int apilevel, Object npr, Object spr) {
        StringBuilder buf = new StringBuilder(str);
        buf.append(apilevel);
        buf.append(npr);
        buf.append(spr);
        throw new IllegalStateException(buf.toString());
    }
}
