package com.draririo.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Method;

/**
 * Robolectric plugin (META-INF/services): before the next test sets up, the main looper of the test
 * that ended runs what that test's background threads (network replies, image loads, saves) still
 * post to it, while its application is still there, until it stays quiet. Otherwise such a post can
 * land in the next test's set-up, when there is no application yet.
 */
public class SettleMainLooperPlugin implements TestEnvironmentLifecyclePlugin {

    private boolean first = true;

    @Override
    public void onSetupApplicationState() {
        if (first) {
            first = false;
            return;
        }
        try {
            Class<?> shadowLooper = Class.forName("org.robolectric.shadows.ShadowLooper", true,
                    Thread.currentThread().getContextClassLoader());
            Method idle = shadowLooper.getMethod("idleMainLooper");
            Object main = shadowLooper.getMethod("shadowMainLooper").invoke(null);
            Method isIdle = main.getClass().getMethod("isIdle");
            for (int quiet = 0, i = 0; quiet < 5 && i < 40; i++) {
                Thread.sleep(50);
                quiet = (Boolean) isIdle.invoke(main) ? quiet + 1 : 0;
                idle.invoke(null);
            }
        } catch (ReflectiveOperationException | InterruptedException | RuntimeException e) {
            // the ended test's looper can't be run: nothing to settle
        }
    }
}
