/*
 * Wraps a Kotlin suspending function of three arguments (a DeepRecursiveScope, an input value and
 * a continuation) and exposes it through a public field and a getter.
 */
package unnamed;

import kotlin.DeepRecursiveScope;
import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a suspending function that is invoked with a scope and a value.
 */
@SinceKotlin(version = "1.7")
@WasExperimental(markerClass = ExperimentalStdlibApi.class)
public final class SuspendTransform<T, R> {

    @NotNull
    public final Function3<DeepRecursiveScope<T, R>, T, Continuation<? super R>, Object> transform;

    public SuspendTransform(@NotNull Function3<? super DeepRecursiveScope<T, R>, ? super T, ? super Continuation<? super R>, ? extends Object> transform) {
        // The unchecked cast drops the wildcard bounds so the stored function can be called with
        // exact scope, value and continuation types; the same function object is stored.
        this.transform = (Function3<DeepRecursiveScope<T, R>, T, Continuation<? super R>, Object>) transform;
    }

    @NotNull
    public final Function3<DeepRecursiveScope<T, R>, T, Continuation<? super R>, Object> getTransform() {
        return transform;
    }
}
