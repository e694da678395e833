/*
 * Throws IllegalArgumentException built from prefix, first, value and second in order, then suffix
 * appended as a char.
 */
package unnamed;

public final class FormatErrors {
    public static void throwFormatted(String prefix, int first, Object value, int second, int suffix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(value).append(second)
                .append((char) suffix).toString());
    }
}
