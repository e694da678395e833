/*
 * Turns a code of at least 32 characters into a decimal number string. Shorter codes are returned
 * unchanged, and null or empty input gives an empty string.
 */
package com.draririo.app.util;

import android.text.TextUtils;

public class ShortCodeDecoder {
    private static final String ALPHABET = "gt3yib4mpd8efk0hv2zj9ls6nwo5caq7r1ux";
    private static final int BASE = ALPHABET.length();

    public static String decode(String shortCode) {
        try {
            if (TextUtils.isEmpty(shortCode)) return "";
            if (shortCode.length() < 32) return shortCode;
            long num = 0;
            int i, len;
            // 第28个字符给出有效位数，每隔3个字符取一位
            i = ALPHABET.indexOf(shortCode.charAt(27));
            for (len = i, i = 0; i < len; i++) {
                int idx = ALPHABET.indexOf(shortCode.charAt(i * 3));
                num += idx * (long) Math.pow(BASE, i);
            }
            return String.valueOf(num); // 返回解码后的数字
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shortCode;
    }
}
