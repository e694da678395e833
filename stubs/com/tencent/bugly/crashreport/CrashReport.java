// Stand-in for Bugly (com.tencent.bugly.crashreport; a crash-report service): uncaught
// exceptions are recorded in memory, with the user data set on it, and passed on to the handler
// that was there before; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReport {
    public static final Map<String, String> userData = new HashMap<>();
    public static final List<Throwable> crashes = new ArrayList<>();
    public static String appId;

    public static class UserStrategy {
        private long appReportDelay;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppReportDelay(long delay) {
            appReportDelay = delay;
            return this;
        }

        public long getAppReportDelay() {
            return appReportDelay;
        }
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean debug) {
        if (CrashReport.appId != null) {
            return;
        }
        CrashReport.appId = appId;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            crashes.add(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        initCrashReport(context, appId, debug);
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
