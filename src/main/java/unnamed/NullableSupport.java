/*
 * alwaysNull ignores its argument and returns null for every input.
 */
package unnamed;

import kotlin.PublishedApi;

public final class NullableSupport {

    @PublishedApi
    @org.jetbrains.annotations.Nullable
    public static final Object alwaysNull(@org.jetbrains.annotations.Nullable Object obj) {
        return null;
    }
}
