package com.draririo.app.http;

import app.api.PageApiService;

/**
 * The app's API client under the name its callers import. unnamed.ApiClient builds it; the callers
 * reach the one service as apiService, service, http or api.
 */
public class ApiClient extends unnamed.ApiClient {

    public static final PageApiService service = apiService;
    public static final PageApiService http = apiService;
    public static final PageApiService api = apiService;
}
