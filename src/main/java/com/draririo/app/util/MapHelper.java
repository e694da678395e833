/*
 * Static helpers for AMap views. setupMap applies fixed UI, layer and location settings, and
 * applyMapType chooses satellite or normal display from a stored preference. The remaining methods
 * map a number onto fixed steps through ordered threshold checks. Each chain returns the first
 * band whose upper bound is not exceeded, so every band edge is inclusive.
 */
package com.draririo.app.util;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.draririo.app.base.BaseActivity;

public class MapHelper {
    /**
     * 地图初始化
     */
    public static void setupMap(AMap mapStyle, BaseActivity activity) {
        // A null map is ignored, so callers can pass getMap() without checking it first.
        if (mapStyle == null) {
            return;
        }

        // 隐藏自定义定位按钮
        mapStyle.getUiSettings().setMyLocationButtonEnabled(false);
        // 隐藏地图上的缩放控件
        mapStyle.getUiSettings().setZoomControlsEnabled(false);
        // 减去高德地图logo的边距
        mapStyle.getUiSettings().setLogoBottomMargin(-50);
        // 显示3D建筑物
        mapStyle.showBuildings(true);
        // 显示室内地图
        mapStyle.showIndoorMap(true);
        // 显示地图文字
        mapStyle.showMapText(true);
        // 启用自定义地图样式
        CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
        // Custom styling is switched on with default options and no style data.
        customMapStyleOptions.setEnable(true);
        mapStyle.setCustomMapStyle(customMapStyleOptions);

        // The map may not have a location style yet; in that case a new one is built, and either
        // way it is applied at the end with setMyLocationStyle.
        MyLocationStyle myLocationStyle = mapStyle.getMyLocationStyle();
        if (myLocationStyle == null) {
            myLocationStyle = new MyLocationStyle();
        }

        // Zero stroke and a transparent fill remove the accuracy circle. Below, the location layer
        // is also switched off and hidden, and tilt gestures are disabled.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);

        mapStyle.setMyLocationEnabled(false);
        myLocationStyle.showMyLocation(false);
        mapStyle.getUiSettings().setTiltGesturesEnabled(false);
        mapStyle.setMyLocationStyle(myLocationStyle);
    }

    public static void applyMapType(AMap aMap) {
        if (aMap == null) {
            return;
        }
        // 获取地图样式
        String trackMapStyle = PrefUtil.getString("map_style");
        // Only the exact stored value "MAP_STYLE_SATE" selects satellite; a missing or different
        // value gives the normal map.
        if ("MAP_STYLE_SATE".equals(trackMapStyle)) {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE); // 设置地图类型为卫星
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL); // 设置地图类型为标准
        }
    }

    /**
     * 将数值归到对应的比例尺档位长度
     */

    public static float getScaleBarLength(float zoomLevel) {
        // Rounds the value up to a step length. For example, 180 is above 150 and at most 200, so
        // it returns 250; 700 passes every bound and returns 5000.
        if (zoomLevel <= 5) {
            return 5;
        } else if (zoomLevel <= 20) {
            return 20;
        } else if (zoomLevel <= 100) {
            return 100;
        } else if (zoomLevel <= 150) {
            return 150;
        } else if (zoomLevel <= 200) {
            return 250;
        } else if (zoomLevel <= 250) {
            return 400;
        } else if (zoomLevel <= 300) {
            return 550;
        } else if (zoomLevel <= 350) {
            return 750;
        } else if (zoomLevel <= 400) {
            return 1000;
        } else if (zoomLevel <= 550) {
            return 2000;
        } else if (zoomLevel <= 650) {
            return 3000;
        } else {
            return 5000;
        }
    }

    /**
     * 将数值归到对应的比例尺档位长度
     */

    public static float getScaleBarLengthFallback(float zoomLevel) {
        // Uses the same bands and results as getScaleBarLength.
        if (zoomLevel <= 5) {
            return 5;
        } else if (zoomLevel <= 20) {
            return 20;
        } else if (zoomLevel <= 100) {
            return 100;
        } else if (zoomLevel <= 150) {
            return 150;
        } else if (zoomLevel <= 200) {
            return 250;
        } else if (zoomLevel <= 250) {
            return 400;
        } else if (zoomLevel <= 300) {
            return 550;
        } else if (zoomLevel <= 350) {
            return 750;
        } else if (zoomLevel <= 400) {
            return 1000;
        } else if (zoomLevel <= 550) {
            return 2000;
        } else if (zoomLevel <= 650) {
            return 3000;
        } else {
            return 5000;
        }
    }

    public static float getZoomForScale(float scaleLength) {

        // Zoom falls as the length grows. For example, 120 is above 100 and at most 150, giving
        // 17, and 300 gives 16. Any value up to 100, including zero and negatives, gives 18, and
        // anything above 650 gives 12.
        if (scaleLength <= 100) {
            return 18.0f;
        } else if (scaleLength <= 150) {
            return 17.0f;
        } else if (scaleLength <= 200) {
            return 17.0f;
        } else if (scaleLength <= 250) {
            return 16.0f;
        } else if (scaleLength <= 300) {
            return 16.0f;
        } else if (scaleLength <= 350) {
            return 15.0f;
        } else if (scaleLength <= 400) {
            return 14.0f;
        } else if (scaleLength <= 550) {
            return 14.0f;
        } else if (scaleLength <= 650) {
            return 13.0f;
        } else {
            return 12.0f;  // 650以上
        }
    }

    public static float getZoomForScaleSmall(float scaleLength) {
        // Same as getZoomForScale, except that lengths up to 20 give zoom 20; lengths from 21 to
        // 100 still give 18.
        if (scaleLength <= 20) {
            return 20.0f;
        }else if (scaleLength <= 100) {
            return 18.0f;
        } else if (scaleLength <= 150) {
            return 17.0f;
        } else if (scaleLength <= 200) {
            return 17.0f;
        } else if (scaleLength <= 250) {
            return 16.0f;
        } else if (scaleLength <= 300) {
            return 16.0f;
        } else if (scaleLength <= 350) {
            return 15.0f;
        } else if (scaleLength <= 400) {
            return 14.0f;
        } else if (scaleLength <= 550) {
            return 14.0f;
        } else if (scaleLength <= 650) {
            return 13.0f;
        } else {
            return 12.0f;  // 650以上
        }
    }

}
