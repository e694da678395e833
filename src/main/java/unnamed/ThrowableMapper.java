/*
 * Abstract hook that returns, per Throwable class, a function mapping one throwable to another.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class ThrowableMapper {
    @NotNull
    public abstract Function1<Throwable, Throwable> mapThrowable(@NotNull Class<? extends Throwable> cls);
}
