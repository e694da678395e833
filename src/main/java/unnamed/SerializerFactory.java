package unnamed;

import kotlin.DeprecationLevel;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a serializer from the given type-argument serializers.
 */
@kotlin.Deprecated(level = DeprecationLevel.HIDDEN, message = "Inserted into generated code and should not be used directly")
public interface SerializerFactory {
    /**
     * Kotlin code cannot call this type because the deprecation level is HIDDEN.
     */
    @NotNull
    qe1<?> createSerializer(@NotNull qe1<?>... serializers);
}
