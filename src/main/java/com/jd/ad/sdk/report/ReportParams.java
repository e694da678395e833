/*
 * Builds report payloads that describe user touch input and device state. encodeTrail samples a
 * list of touch points at a fixed stride into a compact string. buildPpcParams puts interaction
 * timings, screen size, the last touch point held in lastPosition and several device-state flags
 * into a JSON object. buildAcParams nests that object under the ppc key of a larger payload of
 * device, network, location and system attributes and returns it as text. lastPosition must be set
 * on the instance before buildPpcParams runs, or zeros are reported in its place.
 */
package com.jd.ad.sdk.report;

import android.app.Application;

import com.jd.ad.sdk.fdt.logger.Logger;
import com.jd.ad.sdk.common.ContextHolder;
import com.jd.ad.sdk.common.Formatter;
import com.jd.ad.sdk.device.DeviceConfig;
import com.jd.ad.sdk.device.DeviceInfo;
import com.jd.ad.sdk.device.DeviceInfo2;
import com.jd.ad.sdk.device.NetworkInfo;
import com.jd.ad.sdk.device.ScreenInfo;
import com.jd.ad.sdk.device.SystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报参数
 */
public class ReportParams {

    /**
     * 触摸点记录
     */
    public List<TouchPoint> positions = new ArrayList<>();
    /**
     * 首次按下的点
     */
    public TouchPoint downPosition;
    /**
     * 末次抬起的点
     */
    public TouchPoint lastPosition;

    /**
     * 将点击点位按压缩率抽取后编码，格式 |x,y,time
     *
     * @param points    原始点位
     * @param rate      压缩率
     * @return 压缩率编码后的轨迹
     */
    public final String encodeTrail(List<TouchPoint> points, int rate) {
        // Guards the sampling: a rate below one, or fewer points than one full stride, yields an
        // empty trail. Once past this check at least one point is sampled, so reading the first
        // sampled point below stays in range. points must be non-null.
        if (rate < 1 || points.size() < rate) {
            return "";
        }
        int size = points.size();
        //根据采集的最大数9，最小数1，计算抽取的点个数
        int num = (int) Math.min(9, Math.floor(size / rate));

        // num is min(9, size / rate), and size / rate is already integer division, so the floor
        // changes nothing. For 20 points at rate 3, num is min(9, 6) = 6.
        List<TouchPoint> finalPoints = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            // Takes the last point of each stride. With rate 3 the indices are 2, 5, 8 and so on.
            // Because rate * num <= size, the last index is at most size - 1.
            finalPoints.add(points.get(rate * (i + 1) - 1));
        }

        // Each time is encoded as a delta from the previous sampled point, so the first entry
        // always carries 0. For example, times 100, 130 and 175 encode as 0, 30 and 45.
        long firstTime = finalPoints.get(0).time;
        StringBuilder builder = new StringBuilder();
        for (TouchPoint point : finalPoints) {
            builder
                    .append("|")
                    .append(point.x).append(",").append(point.y).append(",")
                    .append(point.time - firstTime);
            //更新上一个点的触摸时间
            firstTime = point.time;
        }
        // Every entry is prefixed with a bar, so a non-empty result starts with one, as in
        // |10,20,0|12,25,30.
        return builder.toString();
    }

    /**
     * 构建ppc参数
     *
     * @param lastDownUpDt  ppc参数字段，计算最近一次按下到抬起的时长
     * @param lastMoveUpDt  ppc参数字段，计算首次滑动到最后一次抬起点的时长
     * @param screenWidth   ppc参数字段，屏幕宽度
     * @param screenHeight  ppc参数字段，屏幕高度
     * @param firstXyt      首个触摸点，用于计算末次触摸点的相对时间
     * @return 构件后的JSON对象
     */
    public final JSONObject buildPpcParams(long lastDownUpDt, long lastMoveUpDt, int screenWidth, int screenHeight, TouchPoint firstXyt) {
        // putOpt adds nothing when the value is null, so a null returned by Formatter would drop
        // that key from the object.
        JSONObject params = new JSONObject();
        try {
            // 点击数据：最近一次按下到抬起的时长
            params.putOpt("last_down_up_time", Formatter.format(lastDownUpDt));
            // 滑动数据：首次滑动到最后一次抬起点的时长
            params.putOpt("first_move_up_time", Formatter.format(lastMoveUpDt));
            // 设备宽度
            params.putOpt("screen_width", Formatter.format(screenWidth));
            // 设备高度
            params.putOpt("screen_height", Formatter.format(screenHeight));

            // The real last point is reported only when both the stored lastPosition and the
            // supplied first point exist. Its time is made relative to firstXyt, so times 1000 and
            // 1450 give 450.
            if (lastPosition != null && firstXyt != null) {
                String lastX = Formatter.format(lastPosition.x);
                String lastY = Formatter.format(lastPosition.y);
                String lastT = Formatter.format(lastPosition.time - firstXyt.time);
                JSONObject lastXyt = new JSONObject();
                lastXyt.put("x", lastX);
                lastXyt.put("y", lastY);
                lastXyt.put("time", lastT);
                params.putOpt("last_position", lastXyt);
            } else {
                // When either point is missing, a last_position object of zeros is still written,
                // so the key is present whenever no JSON error intervenes.
                String lastX = Formatter.format(0.0);
                String lastY = Formatter.format(0.0);
                String lastT = Formatter.format(0.0);
                JSONObject lastXyt = new JSONObject();
                lastXyt.put("x", lastX);
                lastXyt.put("y", lastY);
                lastXyt.put("time", lastT);
                params.putOpt("last_position", lastXyt);
            }

            // 是否在前台运行
            params.putOpt("af", Formatter.format(DeviceInfo.isAppInForeground()));
            // 屏幕是否点亮
            params.putOpt("sof", Formatter.format(DeviceInfo.isScreenOn2(ContextHolder.getContext())));
            // 设备是否已锁屏
            params.putOpt("sl", Formatter.format(DeviceInfo.getKeyguardState(ContextHolder.getContext())));
            // 设备是否在充电
            params.putOpt("rc", Formatter.format(DeviceInfo.isCharging(ContextHolder.getContext())));
            // 是否是模拟器
            params.putOpt("em", Formatter.format(DeviceInfo.isEmulator()));
            Logger.d("Cheat PPC Params: " + params.toString());

        } catch (JSONException e) {
            // A JSONException is only logged. The object is returned with whatever keys were added
            // before the failure.
            Logger.e("Exception: " + e.toString());
        }
        return params;
    }

    /**
     * Builds the full device report as a JSON string and embeds ppcParams, such as the result of
     * buildPpcParams, under the ppc key. Unlike buildPpcParams, the device flags here are stored
     * as raw values and are not passed through Formatter.
     */
    public final String buildAcParams(JSONObject ppcParams) {

        JSONObject params = new JSONObject();

        try {
            // One application context is fetched here and reused for every context-dependent
            // lookup below.
            Application context = ContextHolder.getContext();
            // app是否在前台
            params.putOpt("af", DeviceInfo.isAppInForeground());
            // 屏幕是否点亮
            params.putOpt("sof", DeviceInfo.isScreenOn2(context));
            params.putOpt("sl", DeviceInfo.getKeyguardState(context));
            // 是否在充电
            params.putOpt("rc", DeviceInfo.isCharging(context));
            // 是否是模拟器
            params.putOpt("em", DeviceInfo.isEmulator());
            params.putOpt("jbr", SystemInfo.isJailbroken());

            // AC数据
            params.putOpt("ip", NetworkInfo.getIp());
            params.putOpt("bundle", DeviceInfo2.getBundleId(context));

            JSONObject geo = new JSONObject();
            double[] geoArr = NetworkInfo.getGeo(context);
            // getGeo must return at least two entries, with index 0 as latitude and index 1 as
            // longitude. A shorter array throws ArrayIndexOutOfBoundsException, which the
            // JSONException handler does not catch.
            geo.put("lat", geoArr[0]);
            geo.put("lon", geoArr[1]);
            params.putOpt("geo", geo);

            JSONObject ext = new JSONObject();
            double[] locationInfo = NetworkInfo.getLocationInfo(context);
            // Index 2 of the location info is sent as the radius, and an exact zero becomes -1. So
            // 0.0 is sent as -1, while 25.5 is kept as it is.
            if(locationInfo[2] == 0d){
                ext.put("radius", -1);
            }else {
                ext.put("radius", locationInfo[2]);
            }
            params.putOpt("ext", ext);
            
            params.putOpt("os", "android");
            params.putOpt("osv", SystemInfo.getOsVersion());
            params.putOpt("model", DeviceInfo.getModel());
            params.putOpt("hwv", DeviceInfo.getHwVersion());
            // If ppcParams is null, putOpt leaves out the ppc key instead of writing a null.
            params.putOpt("ppc", ppcParams);

            params.putOpt("osupdatetime", SystemInfo.getOsUpdateTime());
            params.putOpt("didmd5", DeviceInfo2.getDid(context));
            params.putOpt("oid", DeviceInfo2.getOaid());
            params.putOpt("ua", SystemInfo.getUserAgent());
            params.putOpt("connectiontype", NetworkInfo.getConnectionType(context));
            params.putOpt("make", DeviceInfo.getMake());
            params.putOpt("hwmodel", DeviceInfo.getHwModel());
            params.putOpt("hwmachine", DeviceInfo.getBuildId());
            params.putOpt("hardware", DeviceInfo.getHardware());

            params.putOpt("carrier", DeviceInfo2.getCarrier(context));

            // flashver is always sent as an empty string here, as fingerprint is further down.
            params.putOpt("flashver", "");
            params.putOpt("language", SystemInfo.getLanguage());
            params.putOpt("screenwidth", ScreenInfo.getScreenWidth(context));
            params.putOpt("screenheight", ScreenInfo.getScreenHeight(context));
            params.putOpt("ppi", ScreenInfo.getPpi(context));
            params.putOpt("countrycode", DeviceInfo2.getCountryCode(context));

            params.putOpt("mobilenetworkcode", DeviceInfo2.getMobileNetworkCode(context));

            params.putOpt("sysmemory", DeviceInfo.getSysMemory());
            params.putOpt("sysdisksize", DeviceInfo.getSysDiskSize(context));
            params.putOpt("machinetype", DeviceInfo.getMachineType());
            params.putOpt("board", DeviceInfo.getBoard());
            params.putOpt("bootloader", DeviceInfo.getBootloader());
            params.putOpt("display", ScreenInfo.getDisplay());
            params.putOpt("fingerprint", "");
            params.putOpt("freediskspace", DeviceInfo.getFreeDiskSpace(context));
            params.putOpt("cpufrequency", DeviceInfo.getCpuFrequency());
            params.putOpt("maxcpufrequency", DeviceInfo.getMaxCpuFrequency());
            params.putOpt("mincpufrequency", DeviceInfo.getMinCpuFrequency());
            params.putOpt("cputype", DeviceInfo.getCpuType());

            params.putOpt("sensors", NetworkInfo.getSensors(context));
            params.putOpt("physicalcpu", DeviceInfo.getPhysicalCpuCount());
            params.putOpt("makephoneavailable", DeviceInfo.isPhoneAvailable(context));

            JSONObject notFoundMethod = DeviceConfig.notFoundMethod;
            // touchidavailable is a fixed -1 and does not depend on the device.
            params.putOpt("touchidavailable", -1);

            params.putOpt("remainingbatterylevel", DeviceInfo.getBatteryLevel(context));
            params.putOpt("plugged", DeviceInfo.getBatteryPlugged(context));

            params.putOpt("sdkapilevel", SystemInfo.getSdkApiLevel());
            params.putOpt("gyro", NetworkInfo.getGyro(context));
            params.putOpt("jdappinstalled", SystemInfo.isJdAppInstalled());

            Logger.d("Cheat AC Params: " + params.toString());
        } catch (JSONException e) {
            Logger.e("Exception: " + e.toString());
        }
        // The string is built even after a JSONException, so callers receive a partial payload
        // instead of an error.
        return params.toString();
    }

}
