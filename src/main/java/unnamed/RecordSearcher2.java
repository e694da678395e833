/*
 * Declares asynchronous storage and lookup operations over records of type R: queries, inserts,
 * listing, clearing, and text or key lookups, each returning a SearchTask and reporting its result
 * through a CompletionListener. Most operations come in two forms, one taking an explicit Executor
 * and one without. The nested RecordSearcherDefaults holds static helpers that implement
 * no-executor forms by calling the executor form with the executor from CoroutineContexts.Default.
 * Because the interface methods have no default bodies, an implementation must call these helpers
 * itself.
 */
package unnamed;

import com.mapbox.search.record.IndexableRecord;

import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public interface RecordSearcher2<R extends IndexableRecord> {

   @NotNull
   SearchTask runQuery(@NotNull RecordsStore query, @NotNull Executor executor, @NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask runQueryAsync(@NotNull RecordsStore query, @NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask hasMatchingQuery(@NotNull RecordsStore query, @NotNull CompletionListener<Boolean> callback);

   @NotNull
   SearchTask existsForQuery(@NotNull RecordsStore query, @NotNull Executor executor, @NotNull CompletionListener<Boolean> callback);

   @NotNull
   SearchTask insertRecord(@NotNull R record, @NotNull Executor executor, @NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask insertAll(@NotNull List<? extends R> records, @NotNull Executor executor, @NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask insertAllAsync(@NotNull List<? extends R> records, @NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask getAll(@NotNull CompletionListener<List<R>> callback);

   @NotNull
   SearchTask getAllOn(@NotNull Executor executor, @NotNull CompletionListener<List<R>> callback);

   @NotNull
   SearchTask clearAll(@NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask clearOn(@NotNull Executor executor, @NotNull CompletionListener<ey3> callback);

   /**
    * The listener's result type is a single R, unlike getAll and getAllOn, which deliver a
    * List<R>.
    */
   @NotNull
   SearchTask findByTextWithExecutor(@NotNull String text, @NotNull Executor executor, @NotNull CompletionListener<? super R> callback);

   @NotNull
   SearchTask existsByKeyOn(@NotNull String key, @NotNull Executor executor, @NotNull CompletionListener<Boolean> callback);

   @NotNull
   SearchTask deleteByKeyOn(@NotNull String key, @NotNull Executor executor, @NotNull CompletionListener<Boolean> callback);

   int getPriority();

   @NotNull
   String getKey();

   @NotNull
   SearchTask insert(@NotNull R record, @NotNull CompletionListener<ey3> callback);

   @NotNull
   SearchTask findFirstByText(@NotNull String text, @NotNull CompletionListener<? super R> callback);

   @NotNull
   SearchTask existsByKey(@NotNull String key, @NotNull CompletionListener<Boolean> callback);

   @NotNull
   SearchTask deleteByKey(@NotNull String key, @NotNull CompletionListener<Boolean> callback);

   // Default implementations that forward to the executor-taking variants with the default executor
   final class RecordSearcherDefaults {
      public static <R extends IndexableRecord> SearchTask insert(
         RecordSearcher2<R> searcher,
         R record,
         CompletionListener<ey3> callback
      ) {
         // Each helper reads CoroutineContexts.Default.getExecutor() on every call instead of
         // caching it.
         return searcher.insertRecord(record, CoroutineContexts.Default.getExecutor(), callback);
      }

      public static <R extends IndexableRecord> SearchTask findFirstByText(
         RecordSearcher2<R> searcher,
         String text,
         CompletionListener<? super R> callback
      ) {
         return searcher.findByTextWithExecutor(text, CoroutineContexts.Default.getExecutor(), callback);
      }

      /**
       * Has no same-named interface method; it passes the text as the key to existsByKeyOn, so it
       * tests a key, not a text match.
       */
      public static <R extends IndexableRecord> SearchTask containsText(
         RecordSearcher2<R> searcher,
         String text,
         CompletionListener<Boolean> callback
      ) {
         return searcher.existsByKeyOn(text, CoroutineContexts.Default.getExecutor(), callback);
      }

      public static <R extends IndexableRecord> SearchTask clear(
         RecordSearcher2<R> searcher,
         CompletionListener<ey3> callback
      ) {
         return searcher.clearOn(CoroutineContexts.Default.getExecutor(), callback);
      }

      /**
       * Forwards to runQuery, not to the interface method of the same name, using the default
       * executor.
       */
      public static <R extends IndexableRecord> SearchTask runQueryAsync(
         RecordSearcher2<R> searcher,
         RecordsStore query,
         CompletionListener<ey3> callback
      ) {
         return searcher.runQuery(query, CoroutineContexts.Default.getExecutor(), callback);
      }

      public static <R extends IndexableRecord> SearchTask hasMatchingQuery(
         RecordSearcher2<R> searcher,
         RecordsStore query,
         CompletionListener<Boolean> callback
      ) {
         // Forwards to existsForQuery, so the Boolean result comes from that executor-taking form.
         return searcher.existsForQuery(query, CoroutineContexts.Default.getExecutor(), callback);
      }

      public static <R extends IndexableRecord> SearchTask getAll(
         RecordSearcher2<R> searcher,
         CompletionListener<List<R>> callback
      ) {
         return searcher.getAllOn(CoroutineContexts.Default.getExecutor(), callback);
      }

      public static <R extends IndexableRecord> SearchTask insertAllAsync(
         RecordSearcher2<R> searcher,
         List<? extends R> records,
         CompletionListener<ey3> callback
      ) {
         // Forwards to insertAll, not to the interface method of the same name, using the default
         // executor.
         return searcher.insertAll(records, CoroutineContexts.Default.getExecutor(), callback);
      }

      public static <R extends IndexableRecord> SearchTask deleteByKey(
         RecordSearcher2<R> searcher,
         String key,
         CompletionListener<Boolean> callback
      ) {
         return searcher.deleteByKeyOn(key, CoroutineContexts.Default.getExecutor(), callback);
      }
   }
}
