/*
 * Small helpers: a set that compares members by identity, and a wrapper that runs an action while
 * holding a ReentrantLock and calls SessionHooks around the unlock.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ThreadUtilsKt {
    public static void access$noopFirst() {
    }

    public static void access$noopSecond() {
    }

    @NotNull
    public static final <E> Set<E> newIdentitySet(int expectedMaxSize) {
        // Membership uses == rather than equals, so two equal but distinct objects can both be in
        // the set; expectedMaxSize only sizes the map.
        return Collections.newSetFromMap(new IdentityHashMap<>(expectedMaxSize));
    }

    public static final <T> T withLock(@NotNull ReentrantLock lock, @NotNull Function0<? extends T> action) {
        lock.lock();
        try {
            return action.invoke();
        } finally {
            // The finally block runs whether action returns or throws, and inside it unlock sits
            // between the two SessionHooks calls.
            SessionHooks.onRetryCount(1);
            lock.unlock();
            SessionHooks.onStatusCode(1);
        }
    }
}
