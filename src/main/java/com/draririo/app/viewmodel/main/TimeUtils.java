/*
 * Turns timestamp strings of whole seconds since the epoch into elapsed milliseconds or a
 * formatted date. Empty input gives 0 or the empty-string resource.
 */
package com.draririo.app.viewmodel.main;

import android.text.TextUtils;

import com.draririo.app.R;
import com.draririo.app.util.UiUtils;

import java.util.Date;

public class TimeUtils {

    /**
     * Elapsed time is the current time minus seconds × 1000; for example, "10" gives now minus
     * 10000 ms. Non-numeric text throws NumberFormatException from Long.parseLong.
     */
    public static long getElapsedMillis(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }

        // timeStr holds seconds since the epoch
        Date date = new Date(Long.parseLong(timeStr) * 1000);
        return new Date().getTime() - date.getTime();
    }

    public static String formatTime(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) return UiUtils.getString(R.string.empty);

        Date date = new Date(Long.parseLong(timeStr) * 1000);
        return com.draririo.app.util.TimeUtils.formatDate(date, null);
    }
}
