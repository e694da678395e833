/*
 * Holds an owner object and three Function3 handlers and exposes them through TypedMarker2's
 * accessors. The accessor names differ from the field names: getRegistration returns enterHandler,
 * getTransform returns resumeHandler, getOnCancellation returns failureHandler, which may be null,
 * and getResult returns owner.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HandlerSet<P, Q> implements TypedMarker2<P, Q> {

    @NotNull
    public final Object owner;
    @NotNull
    public final Function3<Object, SelectBuilder<?>, Object, Unit> enterHandler;
    @NotNull
    public final Function3<Object, Object, Object, Object> resumeHandler;
    @Nullable
    public final Function3<SelectBuilder<?>, Object, Object, Function3<Throwable, Object, kotlin.coroutines.d, Unit>> failureHandler;

    @Override
    public final @Nullable Function3<SelectBuilder<?>, Object, Object, Function3<Throwable, Object, kotlin.coroutines.d, Unit>> getOnCancellation() {
        return this.failureHandler;
    }

    @Override
    public final @NotNull Function3<Object, Object, Object, Object> getTransform() {
        return this.resumeHandler;
    }

    @Override
    public final @NotNull Function3<Object, SelectBuilder<?>, Object, Unit> getRegistration() {
        return this.enterHandler;
    }

    @Override
    public final @NotNull Object getResult() {
        return this.owner;
    }

    public HandlerSet(@NotNull Object owner, @NotNull Function3<Object, ? super SelectBuilder<?>, Object, Unit> enterHandler, @NotNull Function3<Object, Object, Object, ? extends Object> resumeHandler, @Nullable Function3<? super SelectBuilder<?>, Object, Object, ? extends Function3<? super Throwable, Object, ? super kotlin.coroutines.d, Unit>> failureHandler) {
        this.owner = owner;
        // The casts drop the wildcard bounds so the handlers fit the fields' exact Function3
        // types; the same objects are stored.
        this.enterHandler = (Function3)enterHandler;
        this.resumeHandler = (Function3)resumeHandler;
        this.failureHandler = (Function3)failureHandler;
    }

    // Default-arguments constructor: bit 8 of the mask leaves failureHandler null
    public HandlerSet(Object owner, Function3 enterHandler, Function3 resumeHandler, Function3 failureHandler, int mask, DefaultArgsMarker marker) {
        // For example, a mask of 8 or 9 gives a null failureHandler, while 0 or 1 keeps the given
        // one; marker is not read.
        this(owner, enterHandler, resumeHandler, (mask & 8) != 0 ? null : failureHandler);
    }
}
