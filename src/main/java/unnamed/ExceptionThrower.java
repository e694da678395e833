/*
 * Always throws an IOException whose message joins str, obj, obj2 and j in order, with no
 * separators.
 */
package unnamed;

import java.io.IOException;

public final class ExceptionThrower {

    public static void throwIoException(String str, Object obj, Object obj2, long j) throws IOException {
        throw new IOException(new StringBuilder(str).append(obj).append(obj2).append(j).toString());
    }
}
