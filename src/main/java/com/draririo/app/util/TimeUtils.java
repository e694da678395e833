package com.draririo.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of day for the track and chat screens; all inputs are milliseconds since the epoch
 * unless named otherwise.
 */
public class TimeUtils {

    private static String format(String pattern, long millis, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    /** Hours and minutes: "14:05" in Chinese, "2:05 pm" otherwise. */
    public static String formatMinuteTime(long millis, boolean isCn) {
        return isCn ? format("HH:mm", millis, Locale.CHINA) : format("h:mm a", millis, Locale.ENGLISH);
    }

    public static String formatTime(long millis) {
        return format("HH:mm", millis, Locale.getDefault());
    }

    /**
     * A message's time: the time of day for today's messages, with the date before it for older
     * ones (and the year for other years); withSeconds adds the seconds.
     */
    public static String formatTime(long millis, boolean withSeconds) {
        String time = withSeconds ? "HH:mm:ss" : "HH:mm";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (isSameDay(now.getTime(), then.getTime())) {
            return format(time, millis, Locale.getDefault());
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format("MM-dd " + time, millis, Locale.getDefault());
        }
        return format("yyyy-MM-dd " + time, millis, Locale.getDefault());
    }

    /** The date in the given pattern; without one, as a message time (formatTime). */
    public static String formatDate(Date date, String pattern) {
        if (pattern == null) {
            return formatTime(date.getTime(), false);
        }
        return format(pattern, date.getTime(), Locale.getDefault());
    }

    /** "14:05-15:30". */
    public static String formatTimeRange(long startMillis, long endMillis) {
        return formatTime(startMillis) + "-" + formatTime(endMillis);
    }

    /** Milliseconds to whole seconds, rounded. */
    public static long toSeconds(long millis) {
        return Math.round(millis / 1000.0);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar a = Calendar.getInstance();
        a.setTime(date1);
        Calendar b = Calendar.getInstance();
        b.setTime(date2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
