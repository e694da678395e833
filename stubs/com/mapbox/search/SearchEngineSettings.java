// Stand-in for the Mapbox Search SDK (com.mapbox.search): the engine's settings (the access token).
package com.mapbox.search;

public class SearchEngineSettings {
    private final String accessToken;

    public SearchEngineSettings(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() { return accessToken; }
}
