/*
 * Declares a provider of IndexableRecord subtypes that adds listener registration on top of
 * RecordSearcher2. There are two kinds of listener: engine-register listeners, called with a
 * RecordsStore or with an Exception, and data-changed listeners, called with a list of records.
 * Each kind has an add method, an add method with an Executor, and a remove method. DefaultImpls
 * holds static defaults: its two listener helpers register on
 * CoroutineContexts.INSTANCE.defaultExecutor(), and its request helpers pass their arguments
 * unchanged to RecordSearcher2.DefaultImpls.
 */
package unnamed;

import com.mapbox.search.record.IndexableRecord;

import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public interface RecordDataProvider<R extends IndexableRecord>
extends RecordSearcher2<R> {
    public void addOnDataProviderEngineRegisterListener(@NotNull EngineRegisterListener listener);

    /**
     * Takes an executor with the listener; addDefaultOnDataProviderEngineRegisterListener passes
     * the default executor here.
     */
    public void addOnDataProviderEngineRegisterListenerOn(@NotNull Executor executor, @NotNull EngineRegisterListener listener);

    public void removeOnDataProviderEngineRegisterListener(@NotNull EngineRegisterListener listener);

    public void addOnDataChangedListener(@NotNull DataChangedListener<R> listener);

    /**
     * Takes an executor with the listener; addDefaultOnDataChangedListener passes the default
     * executor here.
     */
    public void addOnDataChangedListenerOn(@NotNull Executor executor, @NotNull DataChangedListener<R> listener);

    public void removeOnDataChangedListener(@NotNull DataChangedListener<R> listener);

    /**
     * Each method takes the provider as its first argument, in place of an instance method body.
     */
    public static final class DefaultImpls {
        public static <R extends IndexableRecord> void addDefaultOnDataChangedListener(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull DataChangedListener<R> listener) {
            // Chooses the shared default executor, so the caller does not have to supply one.
            recordDataProvider.addOnDataChangedListenerOn(CoroutineContexts.INSTANCE.defaultExecutor(), listener);
        }

        public static <R extends IndexableRecord> void addDefaultOnDataProviderEngineRegisterListener(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull EngineRegisterListener listener) {
            recordDataProvider.addOnDataProviderEngineRegisterListenerOn(CoroutineContexts.INSTANCE.defaultExecutor(), listener);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefault(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull Callback2<EmptyResult> callback) {
            // The provider can be passed as a RecordSearcher2 because this interface extends it.
            return RecordSearcher2.DefaultImpls.requestDefault(recordDataProvider, callback);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultByKey(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull String key, @NotNull Callback2<Boolean> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultByKey(recordDataProvider, key, callback);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultByKeyFlag(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull String key, @NotNull Callback2<Boolean> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultByKeyFlag(recordDataProvider, key, callback);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultForQuery(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull RecordsStore query, @NotNull Callback2<EmptyResult> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultForQuery(recordDataProvider, query, callback);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultQueryFlag(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull RecordsStore query, @NotNull Callback2<Boolean> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultQueryFlag(recordDataProvider, query, callback);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultRecord(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull R Record, @NotNull Callback2<EmptyResult> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultRecord(recordDataProvider, Record, callback);
        }

        /**
         * The wildcard accepts a list of any subtype of R, not only a List of R itself.
         */
        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultRecordList(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull List<? extends R> records, @NotNull Callback2<EmptyResult> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultRecordList(recordDataProvider, records, callback);
        }

        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultAllRecords(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull Callback2<List<R>> callback) {
            // The callback receives a List typed to R, the provider's own record type.
            return RecordSearcher2.DefaultImpls.requestDefaultAllRecords(recordDataProvider, callback);
        }

        /**
         * The callback accepts any supertype of R, so a callback written for a broader record type
         * also fits.
         */
        @NotNull
        public static <R extends IndexableRecord> SearchTask requestDefaultRecordByKey(@NotNull RecordDataProvider<R> recordDataProvider, @NotNull String key, @NotNull Callback2<? super R> callback) {
            return RecordSearcher2.DefaultImpls.requestDefaultRecordByKey(recordDataProvider, key, callback);
        }
    }

    /**
     * Receives the records as a list whose element type is R or a subtype of it.
     */
    public static interface DataChangedListener<R extends IndexableRecord> {
        public void onDataChanged(@NotNull List<? extends R> records);
    }

    /**
     * Has one callback that takes the registered RecordsStore and one that takes the Exception
     * raised while registering.
     */
    public static interface EngineRegisterListener {
        public void onEngineRegistered(@NotNull RecordsStore store);

        public void onEngineRegisterError(@NotNull Exception error);
    }
}
