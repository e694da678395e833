/*
 * Converts between strings and byte arrays using the TextCharsets.UTF_8 charset constant, creates
 * ReentrantLock instances, and runs a Function0 while holding a given lock, releasing it on both
 * normal return and exception.
 */
package okio;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import unnamed.TextCharsets;
import unnamed.SessionHooks;

public final class _JvmPlatformKt {
    @NotNull
    public static final byte[] asUtf8ToByteArray(@NotNull String asUtf8ToByteArray) {
        byte[] bytes = asUtf8ToByteArray.getBytes(TextCharsets.UTF_8);
        return bytes;
    }

    @NotNull
    public static final ReentrantLock newLock() {
        return new ReentrantLock();
    }

    /**
     * The lock is taken before the try block, so a failing lock() never reaches unlock(). The
     * finally block releases the lock even when the function throws, and the function's value is
     * returned only after the unlock has run.
     */
    public static final <T> T withLock(@NotNull ReentrantLock reentrantLock, @NotNull Function0<? extends T> function0) {
        reentrantLock.lock();
        try {
            return function0.invoke();
        } finally {
            // The unlock call is bracketed by the SessionHooks finallyStart and finallyEnd calls,
            // both with the argument 1.
            SessionHooks.finallyStart(1);
            reentrantLock.unlock();
            SessionHooks.finallyEnd(1);
        }
    }

    @NotNull
    public static final String toUtf8String(@NotNull byte[] toUtf8String) {
        return new String(toUtf8String, TextCharsets.UTF_8);
    }
}
