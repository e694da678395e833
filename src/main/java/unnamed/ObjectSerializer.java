/*
 * Contract for writing a value of type T to an Encoder, paired with the SerialDescriptor that
 * describes its shape.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ObjectSerializer<T> {
    void serialize(@NotNull Encoder encoder, T value);

    @NotNull
    SerialDescriptor getDescriptor();
}
