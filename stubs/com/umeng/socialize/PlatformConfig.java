// Stand-in for Umeng share (com.umeng.socialize, not served): the app ids of the share platforms.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String qqAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }
}
