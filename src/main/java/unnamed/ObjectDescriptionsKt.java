/*
 * Builds short text descriptions of objects: the simple class name, or the identity hash in hex.
 * For continuations it gives their own toString, or "text@hash", falling back to "className@hash"
 * when toString throws.
 */
package unnamed;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;

public final class ObjectDescriptionsKt {

    @NotNull
    public static final String simpleClassNameOf(@NotNull Object obj) {
        return obj.getClass().getSimpleName();
    }

    @NotNull
    public static final String identityHashHex(@NotNull Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    @NotNull
    public static final String describeObject(@NotNull g00<?> continuation) {
        // BaseContinuation instances already describe themselves, so their string is used as is.
        if (continuation instanceof BaseContinuation) {
            return continuation.toString();
        }
        Object result = null;
        try {
            Result.Companion companion = Result.Companion;
            // Identity hash 31 gives the suffix "@1f".
            result = Result.constructor_impl(continuation + "@" + identityHashHex(continuation));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(kotlin.ResultKt.createFailure(th));
        }
        // Fall back to the class name if toString() failed.
        if (Result.exceptionOrNull_impl(result) != null) {
            return continuation.getClass().getName() + "@" + identityHashHex(continuation);
        }
        return (String) result;
    }
}
