/*
 * Throws a JSONException that wraps the given message and cause.
 */
package unnamed;

import com.alibaba.fastjson2.JSONException;

/**
 * 通用 JSON 异常处理器
 */
public final class JsonErrors {

    public static void throwJsonException(String message, Throwable cause) {
        throw new JSONException(message, cause);
    }
}
