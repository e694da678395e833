/*
 * Logging sink with tag-and-message calls for debug lines, for errors, and for errors that carry
 * an exception.
 */
package unnamed;

public interface TraceLogger {
    void traceDebug(String tag, String message);

    void traceError(String tag, String message);

    void traceException(String tag, String message, Exception exception);
}
