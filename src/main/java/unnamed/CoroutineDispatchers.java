/*
 * Static access point to shared coroutine dispatchers. Default and Unconfined come from fields set
 * at class load, while Io and Main are read from their singletons on each call. The prepare
 * methods have empty bodies and do nothing.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

import kotlinx.coroutines.DelicateCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDispatchers {
    @NotNull
    public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();
    @NotNull
    public static final CoroutineDispatcher DEFAULT_DISPATCHER = DefaultScheduler.INSTANCE;
    @NotNull
    public static final CoroutineDispatcher UNCONFINED_DISPATCHER = UnconfinedDispatcher.INSTANCE;

    @NotNull
    public static final CoroutineDispatcher getDefault() {
        return DEFAULT_DISPATCHER;
    }

    @JvmStatic
    public static void prepareDefault() {
    }

    @NotNull
    public static final CoroutineDispatcher getIo() {
        return DefaultIoScheduler.INSTANCE;
    }

    @JvmStatic
    public static void prepareIo() {
    }

    @NotNull
    public static final MainCoroutineDispatcher getMain() {
        return MainDispatcherLoader.dispatcher;
    }

    @JvmStatic
    public static void prepareMain() {
    }

    @NotNull
    public static final CoroutineDispatcher getUnconfined() {
        return UNCONFINED_DISPATCHER;
    }

    @JvmStatic
    public static void prepareUnconfined() {
    }

    @DelicateCoroutinesApi
    public final void shutdown() {
        // Stops the executor, then the scheduler; DEFAULT_DISPATCHER refers to that same scheduler
        // instance.
        DefaultExecutor.INSTANCE.shutdown();
        DefaultScheduler.INSTANCE.shutdown();
    }
}
