// Stand-in for Walle (com.meituan.android.walle, not served): reads the channel name that the
// build wrote into the APK's signing block; an APK built here has none, so the default is
// returned.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
