/*
 * Callback for a search request: onResults delivers suggestions, results and response info
 * together, and onError delivers the exception instead.
 */
package unnamed;

import com.mapbox.search.ResponseInfo;
import com.mapbox.search.result.SearchResult;
import com.mapbox.search.result.SearchSuggestion;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SearchResultsListener {
    void onResults(@NotNull List<SearchSuggestion> list, @NotNull List<SearchResult> list2, @NotNull ResponseInfo responseInfo);

    void onError(@NotNull Exception exc);
}
