/*
 * Declares three ways to run a record search with a RecordSearcher2, an Executor and a Unit-typed
 * CompletionListener, each returning a SearchTask. Two of them also take a SearchEngineInterface.
 */
package unnamed;

import com.mapbox.search.internal.bindgen.SearchEngineInterface;
import com.mapbox.search.record.IndexableRecord;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public interface IndexableRecordSearch {

    @NotNull
    <R extends IndexableRecord> SearchTask searchRecords(@NotNull RecordSearcher2<R> searcher, @NotNull SearchEngineInterface engine,
                                        @NotNull Executor executor, @NotNull CompletionListener<Unit> callback);

    @NotNull
    <R extends IndexableRecord> SearchTask searchRecordsInEngine(@NotNull RecordSearcher2<R> searcher, @NotNull SearchEngineInterface engine,
                                                @NotNull Executor executor, @NotNull CompletionListener<Unit> callback);

    /**
     * The local variant is the only one that takes no engine.
     */
    @NotNull
    <R extends IndexableRecord> SearchTask searchRecordsLocal(@NotNull RecordSearcher2<R> searcher,
                                             @NotNull Executor executor, @NotNull CompletionListener<Unit> callback);

}
