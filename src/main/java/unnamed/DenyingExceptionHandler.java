/*
 * An exception handler that turns down every throwable it is given by returning false, built on
 * ExceptionHandlerBase with an optional parent.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Never handles an exception itself.
 */
public final class DenyingExceptionHandler extends ExceptionHandlerBase {

    public DenyingExceptionHandler(@Nullable kotlinx.coroutines.k parent) {
        super(parent);
    }

    @Override
    public boolean handleException(@NotNull Throwable e) {
        return false;
    }
}
