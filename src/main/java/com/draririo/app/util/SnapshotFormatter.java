/*
 * Joins eight readings into one pipe-separated string in a fixed order, using Java's default
 * number formatting, for example "1.5|2.25|3.0|100|0.0|80|4|0".
 */
package com.draririo.app.util;

public class SnapshotFormatter {

    public static String formatSnapshot(double latitude, double longitude, float accuracy, long timestamp, float speed, int batteryLevel, int connectionStrength, int sosStatus) {

        return latitude + "|" + longitude + "|" +
               accuracy + "|" + timestamp + "|" +
               speed + "|" + batteryLevel + "|" +
               connectionStrength + "|" + sosStatus;

    }
}
