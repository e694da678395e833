/*
 * Static helpers around a kotlin.io.encoding.Base64 instance; each first calls getClass() on its
 * object arguments, so a null throws NullPointerException before any work. toBytes turns a String
 * range into bytes with TextCharsets.DEFAULT and routes other CharSequence types to base64.f,
 * while the byte-array helpers pass their range to base64.x or base64.D.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;
import kotlin.io.encoding.Base64;

public final class Base64Kt {

    @SinceKotlin(version = "1.8")
    @InlineOnly
    public static final byte[] toBytes(Base64 base64, CharSequence charSequence, int startIndex, int endIndex) {
        base64.getClass();
        charSequence.getClass();
        if (charSequence instanceof String) {
            String string = (String) charSequence;
            // The string length and range go to base64.i before substring runs on the same bounds.
            base64.i(string.length(), startIndex, endIndex);
            return string.substring(startIndex, endIndex).getBytes(TextCharsets.DEFAULT);
        }
        return base64.f(charSequence, startIndex, endIndex);
    }

    @SinceKotlin(version = "1.8")
    @InlineOnly
    public static final int decodeInto(Base64 base64, byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        base64.getClass();
        array.getClass();
        destination.getClass();
        return base64.x(array, destination, destinationOffset, startIndex, endIndex);
    }

    @SinceKotlin(version = "1.8")
    @InlineOnly
    public static final byte[] decode(Base64 base64, byte[] array, int startIndex, int endIndex) {
        base64.getClass();
        array.getClass();
        return base64.D(array, startIndex, endIndex);
    }

    @SinceKotlin(version = "1.8")
    @InlineOnly
    public static final String decodeToString(Base64 base64, byte[] array, int startIndex, int endIndex) {
        base64.getClass();
        array.getClass();
        // The bytes from base64.D become text with the same TextCharsets.DEFAULT charset that
        // toBytes uses.
        byte[] bytes = base64.D(array, startIndex, endIndex);
        return new String(bytes, TextCharsets.DEFAULT);
    }
}
