// Stand-in for the Mapbox Search SDK (com.mapbox.search): receives search results or an error.
package com.mapbox.search;

import com.mapbox.search.result.SearchResult;

import java.util.List;

public interface SearchCallback {
    void onResults(List<SearchResult> results, ResponseInfo responseInfo);

    void onError(Exception e);
}
