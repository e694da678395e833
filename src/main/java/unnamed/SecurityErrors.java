/*
 * Throws a SecurityException carrying the given message.
 */
package unnamed;

/**
 * 通用安全异常处理器 - 仅负责throw逻辑
 */
public final class SecurityErrors {

    public static void throwSecurityException(String message) {
        throw new SecurityException(message);
    }
}
