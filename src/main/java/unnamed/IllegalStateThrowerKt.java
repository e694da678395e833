/*
 * Builds a message from str followed by first and second, then always throws
 * IllegalStateException.
 */
package unnamed;

public final class IllegalStateThrowerKt {
    public static void throwIllegalState(String str, Object first, Object second) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(first);
        sb.append(second);
        throw new IllegalStateException(sb.toString());
    }
}
