/*
 * Shared singleton continuation whose resumeWith ignores every result, success or failure, and
 * whose context is always the empty coroutine context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return emptyContext;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
    }

    static {
        // Set in the static block after INSTANCE is built; construction never reads it, so it is
        // ready before any getContext call.
        emptyContext = EmptyCoroutineContext.INSTANCE;
    }

    @NotNull
    public static final CoroutineContext emptyContext;
}
