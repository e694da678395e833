/*
 * Static entry points for reading system properties and the processor count. Each call is passed
 * on with the same arguments to SystemProps or SystemPropsParser, which decide how defaults and
 * ranges apply.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertiesKt {
    public static final int getAvailableCores() {
        return SystemProps.availableProcessors();
    }
    @Nullable
    public static final String getProperty(@NotNull String $this$systemProp) {
        return SystemProps.get($this$systemProp);
    }

    /**
     * The default and the min and max bounds go to SystemPropsParser.getInt unchanged; how the
     * range is enforced is decided there.
     */
    public static final int getIntProperty(@NotNull String key, int default_, int min, int max) {
        return SystemPropsParser.getInt(key, default_, min, max);
    }
    /**
     * The extra mask and marker arguments go to getIntDefault unchanged, along with the key,
     * default and bounds.
     */
    public static int getIntPropertyDefaults(String key, int default_, int min, int max, int mask, Object marker) {
        return SystemPropsParser.getIntDefault(key, default_, min, max, mask, marker);
    }

    public static final long getLongProperty(@NotNull String $this$systemProp, long default_, long min, long max) {
        return SystemPropsParser.getLong($this$systemProp, default_, min, max);
    }
    /**
     * Same pass-through as the int version, with long bounds and the same mask and marker
     * arguments.
     */
    public static long getLongPropertyDefaults(String key, long default_, long min, long max, int mask, Object marker) {
        return SystemPropsParser.getLongDefault(key, default_, min, max, mask, marker);
    }

    @NotNull
    public static final String getStringProperty(@NotNull String $this$systemProp, @NotNull String default_) {
        return SystemPropsParser.getString($this$systemProp, default_);
    }

    /**
     * The default is passed on and used according to SystemPropsParser.getBoolean.
     */
    public static final boolean getBooleanProperty(@NotNull String $this$systemProp, boolean default_) {
        return SystemPropsParser.getBoolean($this$systemProp, default_);
    }
}
