package unnamed;

public final class ThrowHelper {

    /**
     * Always throws. The message joins the six parts in order, e.g. "index " + 5 + " not in " + 0
     * + ".." + 4.
     */
    public static void throwIndexOutOfBounds(String str, int i2, Object str2, int i3, Object str3, int i4) {
        throw new IndexOutOfBoundsException(new StringBuilder(str).append(i2).append(str2).append(i3).append(str3).append(i4).toString());
    }
}
