/*
 * Exposes a single accessor returning a non-null SerializersModuleBuilder.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SerializersModuleProvider {
    @NotNull SerializersModuleBuilder getSerializersModule();
}
