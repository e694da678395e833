// Stand-in for Umeng analytics (com.umeng.analytics; an analytics service): page visits, the
// signed-in account and reported errors are kept in memory in this process, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /** Pages in the order they were resumed; the resumed one is last while it shows. */
    public static final List<String> pages = new ArrayList<>();
    public static final List<String> errors = new ArrayList<>();
    public static String profile;
    public static boolean catchUncaughtExceptions = true;

    public static void onResume(Context context) {
        pages.add(context.getClass().getName());
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String id) {
        profile = id;
    }

    public static void reportError(Context context, String error) {
        errors.add(error);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
