/*
 * Records progress stages. logStage prefixes a non-empty stage with the pid, the uptime in
 * milliseconds and the thread name, then writes it to the Android log. When a context is given, it
 * also stores the line as crash-reporter user data under one fixed key, so each call replaces the
 * previously stored stage. logError folds the error's simple class name and message into the
 * stage, or "unknown" for a null error, and passes the result to logStage.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public final class AnrLogger {
    public static final String TAG = "ACME_ANR";
    public static final String KEY_LAST_STAGE = "last_anr_stage";
    public static final int MAX_STAGE_LENGTH = 900;

    public static void logStage(Context context, String stage) {
        if (TextUtils.isEmpty(stage)) {
            return;
        }
        String line = ("pid=" + android.os.Process.myPid() + " t=" + SystemClock.uptimeMillis() + " thread=" + Thread.currentThread().getName() + " ") + stage;
        Log.i(TAG, line);
        if (context != null) {
            try {
                // Only the first 900 characters are stored: for example, a 1,200-character line
                // keeps characters 0 to 899. Any Throwable from this call is swallowed so that
                // logging does not fail the caller.
                CrashReport.putUserData(context.getApplicationContext(), KEY_LAST_STAGE, truncateStage(line));
            } catch (Throwable th) {
            }
        }
    }

    public static void logError(Context context, String stage, Throwable error) {
        logStage(context, stage + " error=" + (error == null ? "unknown" : error.getClass().getSimpleName() + ":" + error.getMessage()));
    }

    public static String truncateStage(String stage) {
        if (stage != null && stage.length() > MAX_STAGE_LENGTH) {
            return stage.substring(0, MAX_STAGE_LENGTH);
        }
        return stage;
    }
}
