/*
 * Deprecated static facade. Each method passes its arguments unchanged to the same-named
 * SecureStorage method and returns that method's result, with no logic of its own. Being abstract
 * with only static members, it cannot be instantiated directly.
 */
package unnamed;

import android.content.Context;

@Deprecated
public abstract class LegacyStore {

    @Deprecated
    public static boolean verify(Context context, String first, String second, String third) {
        return SecureStorage.verify(context, first, second, third);
    }

    @Deprecated
    public static boolean check(Context context, String first, String second) {
        return SecureStorage.check(context, first, second);
    }

    @Deprecated
    public static byte[] loadBytes(Context context, String key) {
        return SecureStorage.loadBytes(context, key);
    }

    @Deprecated
    public static String loadString(Context context, String key) {
        return SecureStorage.loadString(context, key);
    }

    @Deprecated
    public static byte[] readBytes(Context context, String key) {
        return SecureStorage.readBytes(context, key);
    }

    @Deprecated
    public static String readString(Context context, String key) {
        return SecureStorage.readString(context, key);
    }
}
