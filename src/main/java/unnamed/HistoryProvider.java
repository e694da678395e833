/*
 * Specializes RecordDataProvider to Mapbox search HistoryRecord items and bundles the constants
 * that go with it: a record limit of 100, a provider name string, and a singleton companion
 * holding a matching capacity and name. HistoryProviderDefaults is a set of static forwarders.
 * Each one takes the provider as an explicit first argument and passes it, with the remaining
 * arguments, unchanged to the same-named method of RecordDataProvider.RecordDataProviderDefaults,
 * then returns that method's result.
 */
package unnamed;

import com.mapbox.search.record.HistoryRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HistoryProvider extends RecordDataProvider<HistoryRecord> {

    /**
     * Reading this field initializes HistoryCompanion, whose static block creates INSTANCE first,
     * so the value is never null here.
     */
    @NotNull
    public static final HistoryCompanion COMPANION = HistoryCompanion.INSTANCE;
    /**
     * Holds the same value as HistoryCompanion.DEFAULT_CAPACITY, but as a separate literal, so
     * changing one leaves the other at 100.
     */
    public static final int MAX_RECORDS = 100;
    @NotNull
    public static final String PROVIDER_NAME = "com.mapbox.search.localProvider.history";

    public static final class HistoryCompanion {
        public static final int DEFAULT_CAPACITY = 100;
        public static final HistoryCompanion INSTANCE;
        @NotNull
        public static final String PROVIDER_NAME = "com.mapbox.search.localProvider.history";

        static {
            // Runs once, at class initialization, before INSTANCE can be read.
            INSTANCE = new HistoryCompanion();
        }

    }

    // Default implementations that delegate to the generic record provider defaults
    public static final class HistoryProviderDefaults {

        /**
         * Forwards both arguments in order to the generic default and adds no history-specific
         * handling.
         */
        public static void addDefaultOnDataChangedListener(
                @NotNull HistoryProvider historyProvider,
                @NotNull RecordDataProvider.DataChangedListener<HistoryRecord> dataChangedListener) {
            RecordDataProvider.RecordDataProviderDefaults.addDefaultOnDataChangedListener(
                historyProvider,
                dataChangedListener);
        }

        public static void addDefaultOnDataProviderEngineRegisterListener(
                @NotNull HistoryProvider historyProvider,
                @NotNull RecordDataProvider.EngineRegisterListener engineRegisterListener) {
            RecordDataProvider.RecordDataProviderDefaults.addDefaultOnDataProviderEngineRegisterListener(
                    historyProvider,
                    engineRegisterListener);
        }

        /**
         * Returns the delegate's SearchTask as is. The callback is typed on ey3, like those of
         * requestDefaultForQuery, requestDefaultRecord and requestDefaultRecordList.
         */
        @NotNull
        public static SearchTask requestDefault(
            @NotNull HistoryProvider historyProvider,
            @NotNull Callback2<ey3> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefault(
                historyProvider,
                callback);
        }

        @NotNull
        public static SearchTask requestDefaultAllRecords(
            @NotNull HistoryProvider historyProvider,
            @NotNull Callback2<List<HistoryRecord>> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultAllRecords(
                historyProvider,
                callback);
        }

        /**
         * Takes the same parameters and callback type as requestDefaultByKeyFlag but forwards to
         * requestDefaultByKey, so the two differ only in which generic default runs.
         */
        @NotNull
        public static SearchTask requestDefaultByKey(
            @NotNull HistoryProvider historyProvider,
            @NotNull String key,
            @NotNull Callback2<Boolean> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultByKey(
                    historyProvider,
                    key,
                    callback);
        }

        @NotNull
        public static SearchTask requestDefaultByKeyFlag(
            @NotNull HistoryProvider historyProvider,
            @NotNull String key,
            @NotNull Callback2<Boolean> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultByKeyFlag(
                    historyProvider,
                    key,
                    callback);
        }

        /**
         * Pairs with requestDefaultQueryFlag. Both take a SearchQuery, but this one reports
         * through an ey3 callback and that one through a Boolean callback.
         */
        @NotNull
        public static SearchTask requestDefaultForQuery(
                @NotNull HistoryProvider historyProvider,
                @NotNull SearchQuery searchQuery,
                @NotNull Callback2<ey3> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultForQuery(
                historyProvider,
                searchQuery,
                callback);
        }

        @NotNull
        public static SearchTask requestDefaultQueryFlag(
                @NotNull HistoryProvider historyProvider,
                @NotNull SearchQuery searchQuery,
                @NotNull Callback2<Boolean> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultQueryFlag(
                historyProvider,
                searchQuery,
                callback);
        }

        @NotNull
        public static SearchTask requestDefaultRecord(
                @NotNull HistoryProvider historyProvider,
                @NotNull HistoryRecord record,
                @NotNull Callback2<ey3> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultRecord(
                    historyProvider,
                    record,
                    callback);
        }

        /**
         * The wildcard callback type lets a caller pass a callback declared for HistoryRecord or
         * any supertype of it.
         */
        @NotNull
        public static SearchTask requestDefaultRecordByKey(
                @NotNull HistoryProvider historyProvider,
                @NotNull String key,
                @NotNull Callback2<? super HistoryRecord> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultRecordByKey(
                historyProvider,
                key,
                callback);
        }

        /**
         * The record list goes to the generic default without copying or checks here, so an empty
         * list is passed on as is.
         */
        @NotNull
        public static SearchTask requestDefaultRecordList(
                @NotNull HistoryProvider historyProvider,
                @NotNull List<HistoryRecord> records,
                @NotNull Callback2<ey3> callback) {
            return RecordDataProvider.RecordDataProviderDefaults.requestDefaultRecordList(
                    historyProvider,
                    records,
                    callback);
        }

    }

}
