/*
 * Logs a failure's message or a completion through LogUtil.debug, each prefixed with the tag; the
 * completed TaskResult itself is never read.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"NullableProblems", "unused"})
public final class LogCompletionObserver
        implements CompletionListener<TaskResult> {

    @NotNull
    public final String tag;

    public LogCompletionObserver(@NotNull String tag) {
        this.tag = tag;
    }

    @Override
    public void onError(@NotNull Exception t) {
        LogUtil.debug(tag + " error: " + t.getMessage(), null, 2, null);
    }

    @Override
    public void onComplete(@NotNull TaskResult result) {
        LogUtil.debug(NodeUtilsKt.stringPlus(tag, " completed"), null, 2, null);
    }

}
