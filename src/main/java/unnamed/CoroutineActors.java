/*
 * Builds a coroutine actor, meaning a coroutine that owns a channel and is handed back to callers
 * as a send-only channel. actor merges the scope's context with the given one, creates a channel
 * with the requested capacity, and picks a lazy or eager coroutine from the start mode. It then
 * registers the optional completion handler and starts the coroutine with block. actorWithDefaults
 * uses a bit mask to fill in omitted arguments before delegating to actor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ObsoleteCoroutinesApi;
import kotlinx.coroutines.channels.ActorScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.LazyActorCoroutine;
import kotlinx.coroutines.channels.SendChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineActors {

    @ObsoleteCoroutinesApi
    @NotNull
    public static final <E> SendChannel<E> actor(@NotNull CoroutineScopeHandle scope, @NotNull CoroutineContext context, int capacity, @NotNull CoroutineStart coroutineStart, @Nullable Function1<? super Throwable, UnitValue> onCompletion, @NotNull Function2<? super ActorScope<E>, ? super ContinuationRef<? super UnitValue>, ? extends Object> block) {
        CoroutineContext newContext = CoroutineContexts.newCoroutineContext(scope, context);
        Channel<E> channel = ChannelKt.Channel$default(capacity, null, null, 6, null);
        // A lazy start mode gets a LazyActorCoroutine that receives block itself. Any other mode
        // gets a plain ActorCoroutineImpl.
        ActorCoroutineImpl coroutine = coroutineStart.isLazy() ? new LazyActorCoroutine(newContext, channel, block) : new ActorCoroutineImpl(newContext, channel, true);
        if (onCompletion != null) {
            // The handler is registered before start, so it is already attached even if the
            // coroutine completes at once.
            coroutine.invokeOnCompletion(onCompletion);
        }
        // The coroutine is passed as the receiver for block and is returned as the caller's
        // SendChannel.
        coroutine.start(coroutineStart, coroutine, block);
        return coroutine;
    }

    public static SendChannel actorWithDefaults(CoroutineScopeHandle scope, CoroutineContext context, int capacity, CoroutineStart coroutineStart, Function1 onCompletion, Function2 block, int mask, Object unused) {

        // Each mask bit marks one argument to replace: 1 context, 2 capacity, 4 start mode, 8
        // completion handler. For example, mask 10 (2 | 8) keeps the given context and start mode,
        // uses capacity 0 and drops the handler.
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }

        // Starting at 0 means a set bit 2 leaves capacity 0 and the passed value is ignored.
        int actualCapacity = 0;
        if ((mask & 2) == 0) {
            actualCapacity = capacity;
        }

        if ((mask & 4) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }

        if ((mask & 8) != 0) {
            onCompletion = null;
        }

        return actor(scope, context, actualCapacity, coroutineStart, onCompletion, block);
    }

}
