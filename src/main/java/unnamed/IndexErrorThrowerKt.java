/*
 * Always throws IndexOutOfBoundsException; its message is str, index and suffix joined, e.g. "at
 * ", 3, "!" gives "at 3!".
 */
package unnamed;

public final class IndexErrorThrowerKt {
    public static void throwIndexOutOfBounds(String str, int index, Object suffix) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(index);
        sb.append(suffix);
        throw new IndexOutOfBoundsException(sb.toString());
    }
}
