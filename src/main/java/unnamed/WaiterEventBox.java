/*
 * Holder exposing one Waiter as a public final field. Its toString wraps the waiter's own text as
 * WaiterEB(...).
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class WaiterEventBox {

    @JvmField
    @NotNull
    public final Waiter waiter;

    public WaiterEventBox(@NotNull Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    @NotNull
    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
