package com.draririo.app.util;

/**
 * This app's version, as BatteryUtils reads it from the package manager.
 */
public class VersionUtil {
    public static String getVersionName() {
        return BatteryUtils.getVersionName();
    }

}
