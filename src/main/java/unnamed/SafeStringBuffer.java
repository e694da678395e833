package unnamed;

import android.util.Log;

public class SafeStringBuffer {
    public static final String TAG = "SafeStringBuffer";
    public static final String EMPTY = "";

    public static String substringFrom(StringBuffer stringBuffer, int i) {
        if (stringBuffer == null) {
            return EMPTY;
        }
        // An index equal to the length is allowed and returns an empty string. Out-of-range input
        // returns "" instead of throwing.
        if (stringBuffer.length() < i || i < 0) {
            return EMPTY;
        }
        try {
            return stringBuffer.substring(i);
        } catch (Exception exception) {
            Log.e(TAG, "substring exception: " + exception.getMessage());
            return EMPTY;
        }
    }

    public static String substringRange(StringBuffer stringBuffer, int i, int i2) {
        if (stringBuffer == null) {
            return EMPTY;
        }
        // Equal bounds are allowed and give an empty string.
        if (i < 0 || i2 > stringBuffer.length() || i2 < i) {
            return EMPTY;
        }
        try {
            return stringBuffer.substring(i, i2);
        } catch (Exception exception) {
            Log.e(TAG, "substring: " + exception.getMessage());
            return EMPTY;
        }
    }
}
