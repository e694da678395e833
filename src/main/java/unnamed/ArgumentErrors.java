package unnamed;

/**
 * The exception message is the argument's string form, so a null argument gives "null".
 */
public final class ArgumentErrors {
    public static void throwIllegalArgument(Object index) {
        throw new IllegalArgumentException(String.valueOf(index));
    }
}
