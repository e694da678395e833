/*
 * Builds a message by appending code, type and parent directly after the text, with no separators,
 * then throws it as an IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 通用IO异常处理器
 */
public final class IoErrors {

    /**
     * 抛出IO异常
     */
    public static void throwIoException(String message, Object code, Object type, Object parent) throws IOException {
        StringBuilder sb = new StringBuilder(message);
        sb.append(code).append(type).append(parent);
        throw new IOException(sb.toString());
    }
}
