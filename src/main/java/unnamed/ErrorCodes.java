/*
 * Maps numeric result codes to fixed names in a read-only table built once at class load; describe
 * turns any code into text.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {
    public static final int INTERNAL_ERROR_CODE = 10000;
    public static final Map<Integer, String> MESSAGES;
    public static final int SUCCESS_CODE = 0;

    static {
        Map<Integer, String> map = new HashMap<>();
        map.put(SUCCESS_CODE, "SUCCESS");
        map.put(Integer.valueOf(INTERNAL_ERROR_CODE), "INTERNAL_ERROR");
        MESSAGES = Collections.unmodifiableMap(map);
    }

    /**
     * Codes missing from the table, e.g. 42, yield "unknown error code:42" rather than null.
     */
    public static String describe(int code) {
        String str = MESSAGES.get(Integer.valueOf(code));
        if (str == null) {
            return "unknown error code:" + code;
        }
        return str;
    }
}
