/*
 * Never returns normally: arg is appended to msg through StringBuilder, so a null arg prints as
 * "null", and throwable becomes the exception's cause.
 */
package unnamed;

/**
 * 拼接消息与参数，抛出非法参数异常
 */
public final class Preconditions {
    public static void throwIllegalArgument(String msg, Object arg, Throwable throwable) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(arg).toString(), throwable);
    }
}
