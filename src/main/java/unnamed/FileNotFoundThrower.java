/*
 * throwFileNotFound throws a FileNotFoundException whose message is message followed by detail's
 * string form, with no throws clause.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class FileNotFoundThrower {

    public static void throwFileNotFound(String message, Object detail) {
        // rethrow never returns; the outer throw only satisfies the compiler.
        throw rethrow(new FileNotFoundException(new StringBuilder(message).append(detail).toString()));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
