/*
 * Holds one shared zero-length continuation array that callers can reuse instead of allocating
 * empty arrays.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuations {
    /**
     * Shared empty array of continuations.
     */
    @JvmField
    @NotNull
    public static final Continuation<Unit>[] Array = new Continuation[0];
}
