/*
 * Throws an IllegalStateException whose message has the id appended; "bad id " with 7 gives "bad
 * id 7".
 */
package unnamed;

/**
 * 通用状态异常处理器 - 仅负责throw逻辑
 */
public final class StateErrors {

    public static void throwIllegalState(String message, int id) {
        throw new IllegalStateException(new StringBuilder(message).append(id).toString());
    }
}
