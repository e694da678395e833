// Stand-in for the Mapbox Search SDK (com.mapbox.search): what was asked, handed back with the results.
package com.mapbox.search;

public class ResponseInfo {
    private final ReverseGeoOptions requestOptions;

    ResponseInfo(ReverseGeoOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public ReverseGeoOptions getRequestOptions() { return requestOptions; }
}
