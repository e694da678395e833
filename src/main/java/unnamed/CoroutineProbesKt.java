/*
 * Provides coroutine probe hooks that change nothing: creation returns the same continuation, cast
 * to the narrower type, and the resume and suspend notifications do nothing.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class CoroutineProbesKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> Continuation<T> probeCoroutineCreated(@NotNull Continuation<? super T> continuation) {
        return (Continuation<T>) continuation;
    }

    @SinceKotlin(version = "1.3")
    public static final void probeCoroutineResumed(@NotNull Continuation<?> continuation) {
        // Nothing to do.
    }

    @SinceKotlin(version = "1.3")
    public static final void probeCoroutineSuspended(@NotNull Continuation<?> continuation) {
        // Nothing to do.
    }
}
