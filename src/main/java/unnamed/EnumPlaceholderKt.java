/*
 * Every call to placeholder() throws kotlin.NotImplementedError, whatever enum type T is
 * requested.
 */
package unnamed;

import kotlin.NotImplementedError;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.enums.EnumEntries;
import kotlin.internal.InlineOnly;

public final class EnumPlaceholderKt {

    @SinceKotlin(version = "1.9")
    @PublishedApi
    @InlineOnly
    public static final <T extends Enum<T>> EnumEntries<T> placeholder() {
        throw new NotImplementedError();
    }
}
