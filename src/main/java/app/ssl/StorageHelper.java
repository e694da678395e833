/*
 * Keeps deprecated static entry points that each pass their arguments straight to the matching
 * SecureStorage method and return its result unchanged. The class is abstract and has no instance
 * members, so it is reached only through these static calls.
 */
package app.ssl;

import android.content.Context;

import app.storage.SecureStorage;

/**
 * 转调 {@link SecureStorage} 的已弃用入口
 */
@Deprecated
public abstract class StorageHelper {
    /**
     * Argument order must match SecureStorage.verifySignature, signature before encoded data;
     * swapping them would still compile because both are Strings.
     */
    @Deprecated
    public static boolean verifySignature(
            Context context, String alias, String signature, String encodedData) {
        return SecureStorage.verifySignature(context, alias, signature, encodedData);
    }

    @Deprecated
    public static boolean verifyKey(Context context, String alias, String encodedData) {
        return SecureStorage.verifyKey(context, alias, encodedData);
    }

    @Deprecated
    public static byte[] getBytes(Context context, String alias) {
        return SecureStorage.getBytes(context, alias);
    }

    @Deprecated
    public static String getString(Context context, String alias) {
        return SecureStorage.getString(context, alias);
    }

    @Deprecated
    public static byte[] loadBytes(Context context, String alias) {
        return SecureStorage.loadBytes(context, alias);
    }

    @Deprecated
    public static String loadString(Context context, String alias) {
        return SecureStorage.loadString(context, alias);
    }

}
