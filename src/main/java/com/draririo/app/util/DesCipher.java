/*
 * Encrypts and decrypts text with Triple DES and carries the ciphertext as Base64 so it can travel
 * in strings. Both methods build their key the same way through padKey and use the provider's
 * default mode and padding for DESede, so their outputs stay compatible only while those stay the
 * same.
 */
package com.draririo.app.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加解密，密文以 Base64 表示
 */
public class DesCipher {

    private static final String KEY_ALGORITHM = "DESede";
    private static final String CIPHER_ALGORITHM  = "DESede";


    /**
     * 生成密钥：截取或补零为24字节
     */
    public static byte[] padKey(byte[] key) throws Exception{
        // Example: a 10-byte key fills b[0..9] and leaves b[10..23] as zero, while a 30-byte key
        // keeps only its first 24 bytes.
        byte[] b = new byte[24];
        if(24 > key.length){
            System.arraycopy(key, 0, b, 0, key.length);
        }else{
            System.arraycopy(key, 0, b, 0, 24);
        }
        return b;
    }


    /**
     * 解密
     */
    public static String decrypt(String data) throws Exception {
        StringBuilder key = new StringBuilder("PLACEHOLDER_DESEDE_KEY");

        // getBytes here uses the platform default charset.
        Key k = new SecretKeySpec(padKey(key.toString().getBytes()), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, k);
        // Reverses encrypt: Base64 text back to bytes, then decrypted and read as UTF-8.
        byte[] decryptData = cipher.doFinal(Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT)); // 此为解码的过程
        String s = new String(decryptData, "utf-8");
        return s;
    }


    /**
     * 加密
     */
    public static String encrypt(byte[] data) throws Exception {
        StringBuilder key = new StringBuilder("PLACEHOLDER_DESEDE_KEY");

        Key k = new SecretKeySpec(padKey(key.toString().getBytes()), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        byte[] d = cipher.doFinal(data);
        // DEFAULT flags wrap the output with line breaks, so the returned string can contain
        // newlines.
        String s = new String(Base64.encode(d, Base64.DEFAULT), "UTF-8"); // 此为编码的过程
        return s;
    }


}
