// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the SDK's privacy consent and cache folder.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static String sdcardDir;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
