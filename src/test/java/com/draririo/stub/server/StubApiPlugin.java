package com.draririo.stub.server;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin (META-INF/services): the API stand-in runs before any test's application starts.
 */
public class StubApiPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StubApi.start();
    }
}
