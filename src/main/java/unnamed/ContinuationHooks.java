/*
 * Groups accessors for three Function3 hooks (registration, transform, cancellation) and a result
 * object; only the cancellation hook may be null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public interface ContinuationHooks {
    /**
     * When present, it builds a handler that takes a Throwable, a value and a CoroutineContext.
     */
    @Nullable
    Function3<SelectInstanceHandle<?>, Object, Object, Function3<Throwable, Object, CoroutineContext, UnitValue>> getOnCancellation();

    @NotNull
    Function3<Object, Object, Object, Object> getTransform();

    @NotNull
    Function3<Object, SelectInstanceHandle<?>, Object, UnitValue> getRegistration();

    @NotNull
    Object getResult();
}
