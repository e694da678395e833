/*
 * Converts between a raw value that may be a Failure and Kotlin's Result representation. toResult
 * turns a Failure into a failed Result built from its exception and passes any other value through
 * as a successful Result. toFailure and toFailureWith work the other way: they return obj
 * unchanged when it holds no exception, and otherwise wrap that exception in a new Failure.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultHelpersKt {
    @NotNull
    public static final <T> Object toResult(@Nullable Object value, @NotNull Continuation<? super T> continuation) {
        if (!(value instanceof Failure)) {
            Result.Companion companion = Result.Companion;
            return Result.constructor_impl(value);
        } else {
            Result.Companion companion2 = Result.Companion;
            return Result.constructor_impl(ResultKt.createFailure(((Failure) value).exception));
        }
    }

    @Nullable
    public static final <T> Object toFailure(@NotNull Object obj) {
        Throwable exception = Result.exceptionOrNull_impl(obj);
        if (exception == null) {
            return obj;
        }
        return new Failure(exception, false, 2, null);
    }

    @Nullable
    public static final <T> Object toFailureWith(@NotNull Object obj, @NotNull Continuation2<?> continuation2) {
        Throwable exception = Result.exceptionOrNull_impl(obj);
        if (exception == null) {
            return obj;
        }
        return new Failure(exception, false, 2, null);
    }
}
