/*
 * Static facade for AES-GCM encryption with no state of its own. Each method resolves a CipherKey
 * to its raw bytes through getKeyBytes() and forwards to either CipherHelper or the library's
 * AesGcm class. The plain-named and "2"-suffixed variants of one operation use different back
 * ends. For example, decryptString goes to AesGcm while decryptString2 goes to CipherHelper, so
 * callers pairing an encrypt with a decrypt should check which back end each one reaches.
 */
package unnamed;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

public class AesCipherUtil {
    /**
     * A null key throws NullPointerException at getKeyBytes() before any cipher work starts; the
     * same holds for every CipherKey overload below.
     */
    public static String encryptString(String str, CipherKey key) {
        return CipherHelper.encryptString(str, key.getKeyBytes());
    }

    public static String encryptString(String str, byte[] keyBytes) {
        return CipherHelper.encryptString(str, keyBytes);
    }

    public static byte[] encryptBytes(byte[] data, CipherKey key, byte[] iv) {
        return CipherHelper.encryptBytes(data, key.getKeyBytes(), iv);
    }

    public static byte[] encryptBytes(byte[] data, byte[] keyBytes, byte[] iv) {
        return CipherHelper.encryptBytes(data, keyBytes, iv);
    }

    /**
     * Byte variants take the IV as an explicit argument, while the string variants take no IV
     * argument at all.
     */
    public static byte[] decryptBytes(byte[] data, CipherKey key, byte[] iv) {
        return AesGcm.decrypt(data, key.getKeyBytes(), iv);
    }

    public static byte[] decryptBytes(byte[] data, byte[] keyBytes, byte[] iv) {
        return AesGcm.decrypt(data, keyBytes, iv);
    }

    public static String decryptString(String str, CipherKey key) {
        return AesGcm.decrypt(str, key.getKeyBytes());
    }

    public static String decryptString(String str, byte[] keyBytes) {
        return AesGcm.decrypt(str, keyBytes);
    }

    public static String decryptString2(String str, CipherKey key) {
        return CipherHelper.decryptString(str, key.getKeyBytes());
    }

    public static String decryptString2(String str, byte[] keyBytes) {
        return CipherHelper.decryptString(str, keyBytes);
    }

    public static byte[] decryptBytes2(byte[] data, CipherKey key, byte[] iv) {
        return CipherHelper.decryptBytes(data, key.getKeyBytes(), iv);
    }

    public static byte[] decryptBytes2(byte[] data, byte[] keyBytes, byte[] iv) {
        return CipherHelper.decryptBytes(data, keyBytes, iv);
    }

    public static byte[] encryptBytes2(byte[] data, CipherKey key, byte[] iv) {
        return AesGcm.encrypt(data, key.getKeyBytes(), iv);
    }

    public static byte[] encryptBytes2(byte[] data, byte[] keyBytes, byte[] iv) {
        return AesGcm.encrypt(data, keyBytes, iv);
    }

    public static String encryptString2(String str, CipherKey key) {
        return AesGcm.encrypt(str, key.getKeyBytes());
    }

    public static String encryptString2(String str, byte[] keyBytes) {
        return AesGcm.encrypt(str, keyBytes);
    }
}
