/*
 * Throws a JSONException whose message is the text followed by the position and ", char " plus the
 * character.
 */
package unnamed;

import com.alibaba.fastjson2.JSONException;

/**
 * 通用JSON字符处理异常处理器
 */
public final class JsonCharErrors {

    public static void throwJsonCharException(String message, int position, int ch) {

        String msg = new StringBuilder(message).append(position).append(", char ").append((char) ch).toString();
        throw new JSONException(msg);
    }
}
