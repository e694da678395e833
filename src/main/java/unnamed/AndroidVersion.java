package unnamed;

import com.draririo.app.util.RomUtil;

/**
 * What the device's system allows, by ROM: which launcher badge protocol it speaks, and whether
 * it keeps a foreground notification in place (restricted) after stopForeground.
 */
public final class AndroidVersion {

    private AndroidVersion() {
    }

    public static boolean isRestricted() {
        return RomUtil.isVivoOs15();
    }

    public static boolean isHuawei() {
        return RomUtil.isHuaweiFamily();
    }

    public static boolean isMiui() {
        return RomUtil.isXiaomi();
    }

    /**
     * Samsung launchers take android.intent.action.BADGE_COUNT_UPDATE.
     */
    public static boolean supportsBadgeCountBroadcast() {
        return RomUtil.isSamsung();
    }

    /**
     * vivo launchers take launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM.
     */
    public static boolean supportsNotificationNumBroadcast() {
        return RomUtil.isVivo();
    }
}
