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
    /**
     * Adding a throwable as its own suppressed exception makes Throwable.addSuppressed throw
     * IllegalArgumentException, so that case is skipped here.
     */
    @SinceKotlin(version = "1.1")
    @HidesMembers
    public static void addSuppressed(@NotNull Throwable $this$addSuppressed, @NotNull Throwable exception) {
        if ($this$addSuppressed != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed($this$addSuppressed, exception);
        }
    }

    @NotNull
    public static final StackTraceElement[] stackTraceOf(@NotNull Throwable $this$stackTraceOf) {
        return $this$stackTraceOf.getStackTrace();
    }

    @NotNull
    public static final List<Throwable> suppressedOf(@NotNull Throwable $this$suppressedOf) throws IllegalAccessException,
            InvocationTargetException {
        // The list comes from the platform implementation; reflective access can fail with
        // IllegalAccessException or InvocationTargetException.
        return PlatformImplementationsKt.IMPLEMENTATIONS.getSuppressed($this$suppressedOf);
    }

    /**
     * Intentional no-op that marks an exception as deliberately unused.
     */
    public static void ignore(Throwable $this$ignore) {
    }

    @SinceKotlin(version = "1.4")
    public static void discard(Throwable $this$discard) {
    }

    @InlineOnly
    public static final void printStackTrace(Throwable $this$printStackTrace) {
        $this$printStackTrace.printStackTrace();
    }

    @InlineOnly
    public static final void printStackTraceToStream(Throwable $this$printStackTraceToStream, PrintStream stream) {
        $this$printStackTraceToStream.printStackTrace(stream);
    }

    @InlineOnly
    public static final void printStackTraceToWriter(Throwable $this$printStackTraceToWriter, PrintWriter writer) {
        $this$printStackTraceToWriter.printStackTrace(writer);
    }

    @SinceKotlin(version = "1.4")
    @NotNull
    public static String stackTraceToString(@NotNull Throwable $this$stackTraceToString) {
        // PrintWriter buffers its output, so it is flushed before the StringWriter is read.
        // Without the flush, the returned text could be cut short.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        $this$stackTraceToString.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
