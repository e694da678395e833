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

    /**
     * Null or empty stages are dropped. Each message gets pid, uptime and thread name in front.
     */
    public static void logStage(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String str2 = ("pid=" + android.os.Process.myPid() + " t=" + SystemClock.uptimeMillis() + " thread=" + Thread.currentThread().getName() + " ") + str;
        Log.i(TAG, str2);
        // Bugly keeps only the latest stage under one key. Any failure there is swallowed, so
        // logging never throws to the caller.
        if (context != null) {
            try {
                CrashReport.putUserData(context.getApplicationContext(), KEY_LAST_STAGE, truncateStage(str2));
            } catch (Throwable th) {
            }
        }
    }

    public static void logError(Context context, String str, Throwable th) {
        // A null throwable is logged as "unknown".
        logStage(context, str + " error=" + (th == null ? "unknown" : th.getClass().getSimpleName() + ":" + th.getMessage()));
    }

    /**
     * Keeps the first 900 chars. Null and shorter strings pass through unchanged.
     */
    public static String truncateStage(String str) {
        if (str != null && str.length() > MAX_STAGE_LENGTH) {
            return str.substring(0, MAX_STAGE_LENGTH);
        }
        return str;
    }
}
