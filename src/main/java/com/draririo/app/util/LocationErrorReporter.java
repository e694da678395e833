/*
 * Turns a failed AMap location result into a single error string and reports it to Umeng analytics
 * through MobclickAgent. A null location, or error code 0, means there is nothing to report. Any
 * other code is mapped to a fixed description, which is combined with the location's own error
 * info and detail.
 */
package com.draririo.app.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.umeng.analytics.MobclickAgent;

public class LocationErrorReporter {
    /**
     * 根据高德地图api错误码，统计发生的错误
     */
    public static void reportLocationError(Context pContext, AMapLocation location) {
        if (location == null) {
            return;
        }

        int pErrorCode = location.getErrorCode();
        if (pErrorCode == 0) {
            return;
        }

        String pErrorStr = "";
        // Codes with no case, such as 17 or any code above 19, get an empty description but are
        // still reported.
        switch (pErrorCode) {
            case 1:
                pErrorStr = "一些重要参数为空，如context";
                break;

            case 2:
                pErrorStr = "定位失败，由于仅扫描到单个wifi，且没有基站信息";
                break;

            case 3:
                pErrorStr = "获取到的请求参数为空，可能获取过程中出现异常";
                break;

            case 4:
                pErrorStr = "请求服务器过程中的异常，多为网络情况差，链路不通导致";
                break;

            case 5:
                pErrorStr = "请求被恶意劫持，定位结果解析失败";
                break;

            case 6:
                pErrorStr = "定位服务返回定位失败";
                break;

            case 7:
                pErrorStr = "KEY鉴权失败";
                break;

            case 8:
                pErrorStr = "Android exception常规错误";
                break;

            case 9:
                pErrorStr = "定位初始化时出现异常";
                break;

            case 10:
                pErrorStr = "定位客户端启动失败";
                break;

            case 11:
                pErrorStr = "定位时的基站信息错误";
                break;

            case 12:
                pErrorStr = "缺少定位权限";
                break;

            case 13:
                pErrorStr = "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用";
                break;

            case 14:
                pErrorStr = "GPS 定位失败，由于设备当前 GPS 状态差";
                break;

            case 15:
                pErrorStr = "定位结果被模拟导致定位失败";
                break;

            case 16:
                pErrorStr = "当前POI检索条件、行政区划检索条件下，无可用地理围栏";
                break;

            case 18:
                pErrorStr = "定位失败，由于手机WIFI功能被关闭同时设置为飞行模式";
                break;

            case 19:
                pErrorStr = "定位失败，由于手机没插sim卡且WIFI功能被关闭";
                break;
            default:
                pErrorStr = "";
                break;
        }

        // For code 4 the key starts "errorCode:4;errorDesc:" and the network description, then
        // ";errorInfo:" and the info. "errorDetail:" follows the info directly, with no semicolon.
        String key = "errorCode:" + pErrorCode + ";errorDesc:" + pErrorStr + ";errorInfo:" + location.getErrorInfo()
                + "errorDetail:" + location.getLocationDetail();
        MobclickAgent.reportError(pContext, key);
    }
}
