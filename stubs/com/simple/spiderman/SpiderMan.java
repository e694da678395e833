// Stand-in for SpiderMan (com.simple.spiderman, not served; a crash viewer for debug builds): an
// uncaught exception's stack trace is kept as the last crash and passed on to the handler that
// was there before.
package com.simple.spiderman;

import android.content.Context;
import android.util.Log;

public class SpiderMan {
    public static volatile String lastCrash;

    public static synchronized void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            lastCrash = Log.getStackTraceString(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
