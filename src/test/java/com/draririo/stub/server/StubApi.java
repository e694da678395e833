package com.draririo.stub.server;

import java.io.IOException;

/**
 * Starts the API stand-in once per test class loader and points the app at it: the system
 * property api.base_url, which unnamed.ApiClient reads when it builds its Retrofit instance.
 * StubApiPlugin calls start() before every Robolectric test sets up its application, so the app
 * never reaches the real address; tests call start() to get the server and its state.
 */
public final class StubApi {

    private static ApiStubServer server;

    public static synchronized ApiStubServer start() {
        if (server == null) {
            try {
                server = new ApiStubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty("api.base_url", server.baseUrl());
        }
        return server;
    }
}
