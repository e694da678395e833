package com.draririo.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin (META-INF/services): each test starts with a fresh application, so the
 * preference store PrefUtil keeps from an earlier test's application is dropped first.
 */
public class PrefsResetPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field prefs = Class.forName("com.draririo.app.util.PrefUtil", true,
                    Thread.currentThread().getContextClassLoader()).getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
