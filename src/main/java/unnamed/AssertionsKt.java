/*
 * Holds two assertion helpers with empty bodies, so calling them checks nothing and never invokes
 * the lazy message.
 */
package unnamed;

import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function0;

public class AssertionsKt {
    @InlineOnly
    public static final void assertTrue(boolean value) {
    }

    @InlineOnly
    public static final void assertTrueLazy(boolean value, Function0<? extends Object> lazyMessage) {
    }

}
