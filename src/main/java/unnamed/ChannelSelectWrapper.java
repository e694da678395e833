/*
 * Adapts a continuation of type c to SuspendedWaiter, passing each onCancelled segment and index
 * straight to its b method.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards cancellation to the wrapped continuation.
 */
public final class ChannelSelectWrapper<E> implements SuspendedWaiter {
    @JvmField
    @NotNull
    public final kotlinx.coroutines.c<kotlinx.coroutines.channels.g<? extends E>> continuation;

    public ChannelSelectWrapper(
            @NotNull kotlinx.coroutines.c<? super kotlinx.coroutines.channels.g<? extends E>> continuation) {
        // Casting through the raw type lets the ? super argument compile as the exact field type;
        // because of erasure nothing is checked at runtime.
        this.continuation = (kotlinx.coroutines.c<kotlinx.coroutines.channels.g<? extends E>>) (kotlinx.coroutines.c) continuation;
    }

    @Override
    public void onCancelled(@NotNull BufferSegment<?> segment, int index) {
        continuation.b(segment, index);
    }
}
