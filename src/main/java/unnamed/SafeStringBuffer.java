/*
 * Substring helpers for StringBuffer that return an empty string instead of throwing when the
 * buffer is null, the indices are out of range, or substring fails.
 */
package unnamed;

import android.util.Log;

public class SafeStringBuffer {
    public static final String TAG = "SafeStringBuffer";
    public static final String EMPTY = "";

    public static String substringFrom(StringBuffer stringBuffer, int start) {
        if (stringBuffer == null) {
            return EMPTY;
        }
        // A start equal to the length passes and yields an empty string: for "abc", start 3 gives
        // "" and start 4 is rejected.
        if (stringBuffer.length() < start || start < 0) {
            return EMPTY;
        }
        try {
            return stringBuffer.substring(start);
        } catch (Exception exception) {
            Log.e(TAG, "substring exception: " + exception.getMessage());
            return EMPTY;
        }
    }

    public static String substringRange(StringBuffer stringBuffer, int start, int end) {
        if (stringBuffer == null) {
            return EMPTY;
        }
        // An end equal to start is allowed and yields an empty string.
        if (start < 0 || end > stringBuffer.length() || end < start) {
            return EMPTY;
        }
        try {
            return stringBuffer.substring(start, end);
        } catch (Exception exception) {
            Log.e(TAG, "substring: " + exception.getMessage());
            return EMPTY;
        }
    }
}
