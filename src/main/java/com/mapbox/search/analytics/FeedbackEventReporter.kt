/*
 * Declares the internal contract for search analytics: sending generic analytics events and
 * reporting feedback on suggestions, results, favorite records and history records. Suggestion and
 * result feedback also take the ResponseInfo of the response they came from, while favorite and
 * history feedback need only the record. Two deprecated methods hand back the raw event text
 * through a callback instead of reporting it.
 */
package com.mapbox.search.analytics

import com.mapbox.search.RawFeedbackCallback
import com.mapbox.search.ResponseInfo
import com.mapbox.search.record.FavoriteRecord
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import java.util.concurrent.Executor

/**
 * Internal interface for Search analytics.
 */
internal interface FeedbackEventReporter {

    fun sendEvent(event: AnalyticsEvent)

    @Deprecated(
        "This function returns raw event in a very specific format and should not be used",
        ReplaceWith("Replace with own implementation specific for your analytics system")
    )
    /**
     * Returns nothing; the raw event String is passed to the RawFeedbackCallback, with an Executor
     * supplied alongside it.
     */
    fun getRawSuggestionFeedback(
        searchSuggestion: SearchSuggestion,
        responseInfo: ResponseInfo,
        executor: Executor,
        callback: RawFeedbackCallback<String>,
    )

    fun onSuggestionFeedback(
        searchSuggestion: SearchSuggestion,
        responseInfo: ResponseInfo,
        feedbackEvent: FeedbackEvent,
    )

    @Deprecated(
        "This function returns raw event in a very specific format and should not be used",
        ReplaceWith("Replace with own implementation specific for your analytics system")
    )
    fun getRawResultFeedback(
        searchResult: SearchResult,
        responseInfo: ResponseInfo,
        executor: Executor,
        callback: RawFeedbackCallback<String>,
    )

    fun onResultFeedback(
        searchResult: SearchResult,
        responseInfo: ResponseInfo,
        feedbackEvent: FeedbackEvent,
    )

    /**
     * Favorite and history records are reported without any ResponseInfo, unlike suggestions and
     * results.
     */
    fun onFavoriteFeedback(favoriteRecord: FavoriteRecord, feedbackEvent: FeedbackEvent)

    fun onHistoryFeedback(historyRecord: HistoryRecord, feedbackEvent: FeedbackEvent)
}
