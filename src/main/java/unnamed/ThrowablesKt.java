/*
 * Gathers static Throwable helpers. The suppression helpers go through
 * PlatformImplementationsKt.IMPLEMENTATIONS, and the printing helpers call
 * Throwable.printStackTrace directly.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;
import kotlin.internal.InlineOnly;
import kotlin.internal.PlatformImplementationsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers for Throwable: suppressed exceptions, stack trace access and
 * printing to a stream, a writer or a String.
 */
public class ThrowablesKt {
    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable exception) {
        // Skips the case where a throwable would suppress itself, which Throwable.addSuppressed
        // rejects with an IllegalArgumentException.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    @NotNull
    public static final StackTraceElement[] stackTraceOf(@NotNull Throwable throwable) {
        return throwable.getStackTrace();
    }

    @NotNull
    public static final List<Throwable> suppressedOf(@NotNull Throwable throwable) throws IllegalAccessException,
            InvocationTargetException {
        // Returns the list that the platform implementation gives back, and declares its checked
        // reflective exceptions for the caller to handle.
        return PlatformImplementationsKt.IMPLEMENTATIONS.getSuppressed(throwable);
    }

    /**
     * Drops its argument and has no effect.
     */
    public static void ignore(Throwable throwable) {
    }

    @SinceKotlin(version = "1.4")
    public static void discard(Throwable throwable) {
    }

    @InlineOnly
    public static final void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    @InlineOnly
    public static final void printStackTraceToStream(Throwable throwable, PrintStream stream) {
        throwable.printStackTrace(stream);
    }

    @InlineOnly
    public static final void printStackTraceToWriter(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }

    @SinceKotlin(version = "1.4")
    @NotNull
    public static String stackTraceToString(@NotNull Throwable throwable) {
        // The trace is printed into an in-memory writer rather than a console stream, so it can be
        // returned as a String.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        // Flushing moves any pending output into sw before toString reads it.
        pw.flush();
        return sw.toString();
    }
}
