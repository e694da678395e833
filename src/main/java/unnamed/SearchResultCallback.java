/*
 * Observer for search selections: it receives either one SearchResult or a list of them, each
 * alongside the SearchSuggestion that led to it and the response metadata.
 */
package unnamed;

import com.mapbox.search.ResponseInfo;
import com.mapbox.search.result.SearchResult;
import com.mapbox.search.result.SearchSuggestion;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SearchResultCallback extends SearchObserver {
    void onResult(@NotNull SearchSuggestion suggestion, @NotNull SearchResult result, @NotNull ResponseInfo info);
    void onResults(@NotNull SearchSuggestion suggestion, @NotNull List<SearchResult> results, @NotNull ResponseInfo info);
}
