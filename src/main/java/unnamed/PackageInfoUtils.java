/*
 * Reads an app's version code as a long, using getLongVersionCode on Android P and later and the
 * older int field before that.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class PackageInfoUtils {
    public static final long getVersionCode(@NotNull PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
    }
}
