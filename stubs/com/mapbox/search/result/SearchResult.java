// Stand-in for the Mapbox Search SDK (com.mapbox.search): one place found.
package com.mapbox.search.result;

public class SearchResult {
    private final String name;
    private final SearchAddress address;

    public SearchResult(String name, SearchAddress address) {
        this.name = name;
        this.address = address;
    }

    public String getName() { return name; }
    public SearchAddress getAddress() { return address; }
}
