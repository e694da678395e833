package unnamed;

public final class ThrowHelper2 {

    public static void throwUnsupported(String msg, Object first, Object second, Object third, Object fourth) {
        // Parts are joined with no separators, and a null part appears as "null". For example
        // "bad: " with 1, 2, 3, 4 gives "bad: 1234".
        String message = new StringBuilder(msg).append(first).append(second).append(third).append(fourth).toString();
        throw new UnsupportedOperationException(message);
    }
}
