/*
 * Converts Unix milliseconds to GPS fields: seconds since the GPS epoch, second within the week,
 * week number modulo 1024, and the count of 1024-week rollovers.
 */
package unnamed;

import java.util.Locale;

public class GpsTime {
    public int weekNumber;
    public int weekRollover;
    public int weekSecond;
    public long gpsSeconds;

    public GpsTime(long timeMillis) {
        setTimeMillis(timeMillis);
    }

    public final void setTimeMillis(long timeMillis) {
        // Unix时间与GPS时间之间的秒数偏移
        long seconds = timeMillis / 1000L - 315964782L;
        // Example: 700000 seconds gives weekSecond 95200 (700000 % 604800), 1 week, rollover 0,
        // weekNumber 1.
        gpsSeconds = seconds;
        // 基本周内秒
        weekSecond = (int) (seconds % (7 * 24 * 3600));
        // 总周数
        int weeks = (int) (seconds / (7 * 24 * 3600));
        // GPS周翻转数
        weekRollover = weeks / 1024;
        // GPS周数
        weekNumber = weeks % 1024;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "weekRound: %d weekNumber = %d weekSecond: %d", weekRollover, weekNumber, weekSecond);
    }
}
