/*
 * Static entry points that forward continuation cancellation, release and interception to the
 * shared CoroutineSupport instance. wrapContinuation returns whatever intercept yields, typed as a
 * continuation of T.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ContinuationsKt {
    public static final void cancelContinuation(@NotNull Continuation<?> continuation) {
        CoroutineSupport.INSTANCE.cancel(continuation);
    }

    public static final void releaseContinuation(@NotNull Continuation<?> continuation) {
        CoroutineSupport.INSTANCE.release(continuation);
    }

    @NotNull
    public static final <T> Continuation<T> wrapContinuation(@NotNull Continuation<? super T> continuation) {
        CoroutineSupport coroutineSupport = CoroutineSupport.INSTANCE;
        return coroutineSupport.intercept(continuation);
    }
}
