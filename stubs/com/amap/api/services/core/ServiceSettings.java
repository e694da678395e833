// Stand-in for the AMap search SDK (com.amap.api.services): the services' consent and language.
// As in the SDK, a search can't be built before the privacy notice was shown and agreed to.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static final ServiceSettings INSTANCE = new ServiceSettings();
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private String language = "zh-CN";

    public static ServiceSettings getInstance() { return INSTANCE; }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    static void checkPrivacy() throws AMapException {
        if (!privacyShown || !privacyAgreed) {
            throw new AMapException("privacy not agreed", 555570);
        }
    }

    public void setLanguage(String language) { this.language = language; }
    public String getLanguage() { return language; }
}
