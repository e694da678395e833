/*
 * Decides whether a latitude/longitude lies in a chinaBoxes rectangle and in no excludedBoxes
 * rectangle, and stores that answer in PreferenceUtils. It also stores two counters of consecutive
 * readings and rewrites the map_manu preference when a run of STREAK_LIMIT agreeing readings calls
 * for it. The answer itself depends only on the boxes. The map switch also depends on the current
 * map, the manual flag and a once-per-day record.
 */
package unnamed;

import com.draririo.app.base.ZaiApp;
import com.draririo.app.util.DateUtils;

public class ChinaRegionChecker {
    public static final int STREAK_LIMIT = 3;
    public static final String OUTSIDE_STREAK_KEY = "outside_china_streak";
    public static final String INSIDE_STREAK_KEY = "inside_china_streak";
    public static final String LAST_AUTO_SWITCH_DAY_KEY = "last_auto_switch_day";
    public static ChinaRegionChecker instance;
    
    // 简化的中国边界框（矩形区域）
    public BoundingBox2[] chinaBoxes;
    // 位于中国边界框内、但需排除的矩形区域
    public BoundingBox2[] excludedBoxes;

    /**
     * The first call builds the instance and runs initBoxes. isInChinaBounds needs initBoxes to
     * have run, because until then both box arrays are null.
     */
    public static ChinaRegionChecker getInstance() {
        if (instance == null) {
            instance = new ChinaRegionChecker();
            instance.initBoxes();
        }
        return instance;
    }

    public final void initBoxes() {
        // Each stored entry is the object that setBounds returns, which is the inner next box and
        // not the one made with new; corners may be given in either order.
        chinaBoxes = new BoundingBox2[]{
                new BoundingBox2().setBounds(49.2204D, 79.4462D, 42.8899D, 96.33D),
                new BoundingBox2().setBounds(54.1415D, 109.6872D, 39.3742D, 135.0002D),
                new BoundingBox2().setBounds(42.8899D, 73.1246D, 29.5297D, 124.143255D),
                new BoundingBox2().setBounds(29.5297D, 82.9684D, 26.7186D, 97.0352D),
                new BoundingBox2().setBounds(29.5297D, 97.0253D, 20.414096D, 124.367395D),
                new BoundingBox2().setBounds(20.414096D, 107.975793D, 17.871542D, 111.744104D)
        };
        excludedBoxes = new BoundingBox2[]{
                new BoundingBox2().setBounds(25.398623D, 119.921265D, 21.785006D, 122.497559D),
                new BoundingBox2().setBounds(22.284D, 101.8652D, 20.0988D, 106.665D),
                new BoundingBox2().setBounds(21.5422D, 106.4525D, 20.4878D, 108.051D),
                new BoundingBox2().setBounds(55.8175D, 109.0323D, 50.3257D, 119.127D),
                new BoundingBox2().setBounds(55.8175D, 127.4568D, 49.5574D, 137.0227D),
                new BoundingBox2().setBounds(44.8922D, 131.2662D, 42.5692D, 137.0227D)
        };
    }

    /**
     * This is an inner, non-static class, so each box needs an enclosing ChinaRegionChecker;
     * inside initBoxes that is this.
     */
    public class BoundingBox2 {
        public double minLat;  // 最小纬度（南边界）
        public double maxLat;  // 最大纬度（北边界）
        public double minLng;  // 最小经度（西边界）
        public double maxLng;  // 最大经度（东边界）
        public BoundingBox2 next = null;

        // 参数为两个对角点的纬度、经度；边界写入 next 对象并返回它
        public BoundingBox2 setBounds(double lat1, double lng1, double lat2, double lng2) {
            if (next == null) {
                next = new BoundingBox2();
            }
            next.minLng = Math.min(lng1, lng2);
            next.maxLat = Math.max(lat1, lat2);
            next.maxLng = Math.max(lng1, lng2);
            next.minLat = Math.min(lat1, lat2);
            return next;
        }
    }

    /**
     * 检查给定的坐标是否可能在中国境内
     * 注意：这是一个简化的实现，使用矩形边界框进行粗略判断
     * @param latitude 纬度
     * @param longitude 经度
     * @return 如果坐标可能在中国境内返回true，否则返回false
     */
    public boolean isInChinaBounds(double latitude, double longitude) {
        // 遍历所有中国边界框，检查坐标是否在任一框内
        for (BoundingBox2 chinaBox : chinaBoxes) {
            // The first box that contains the point decides. Exclusions are checked only at that
            // point, and a match in any of them overrides the inclusion.
            if (containsPoint(chinaBox, latitude, longitude)) {
                // 如果在中国边界框内，再检查是否在排除的边界框内
                for (BoundingBox2 excludedBox : excludedBoxes) {
                    if (containsPoint(excludedBox, latitude, longitude)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查点是否在给定的边界框内
     * @param box 边界框
     * @param latitude 纬度
     * @param longitude 经度
     * @return 如果点在边界框内返回true，否则返回false
     */
    public final boolean containsPoint(BoundingBox2 box, double latitude, double longitude) {
        // All four bounds are inclusive. Boxes built by setBounds have minLng ≤ maxLng, so none of
        // them spans the ±180 meridian. A NaN coordinate fails every comparison and counts as
        // outside.
        return box.minLng <= longitude && box.maxLng >= longitude && 
               box.maxLat >= latitude && box.minLat <= latitude;
    }
    
    /**
     * 根据坐标判断是否在中国境内并保存结果；连续 STREAK_LIMIT 次判定一致时自动切换地图，
     * 当前为华为地图或用户手动选择过地图时不切换，且每天最多自动切换一次。
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 是否在中国境内
     */
    public boolean updateRegion(double latitude, double longitude) {
        // 1. 坐标为 (0,0) 时视为未知，返回上次保存的结果（默认 true）
        if (latitude == 0 && longitude == 0) {
            // An exact (0,0) reading touches neither the stored answer nor the counters, so it
            // neither breaks nor extends a streak.
            return PreferenceUtils.getBooleanOrDefault("is_in_china", true);
        }

        // 2. 判断是否在境内并保存结果
        boolean isInChina = isInChinaBounds(latitude, longitude);
        PreferenceUtils.putBoolean("is_in_china", isInChina);

        // 3. 累计连续在境外/境内的次数
        int outside = isInChina ? 0 : PreferenceUtils.getInt(OUTSIDE_STREAK_KEY) + 1;
        int inside = isInChina ? PreferenceUtils.getInt(INSIDE_STREAK_KEY) + 1 : 0;
        PreferenceUtils.putInt(OUTSIDE_STREAK_KEY, outside);
        PreferenceUtils.putInt(INSIDE_STREAK_KEY, inside);

        // 4. 检查是否需要修改地图设置
        String currentMap = PreferenceUtils.getString("map_manu");
        if (!"HUAWEI_MAP".equals(currentMap) && !PreferenceUtils.getBoolean("map_manu_manual")) {
            // 5. 连续在境外且当前不是 Mapbox 时切到 Mapbox；连续在境内且当前是 Mapbox 时切到高德
            String target = null;
            // Only a change to a different provider qualifies, and the counters are not reset, so
            // a streak that keeps growing after a switch does not trigger the switch again.
            if (outside >= STREAK_LIMIT && !"MAPBOX".equals(currentMap)) {
                target = "MAPBOX";
            } else if (inside >= STREAK_LIMIT && "MAPBOX".equals(currentMap)) {
                target = "AMAP";
            }

            // 6. 每天最多修改一次地图设置
            if (target != null) {
                String today = DateUtils.formatTimestamp(String.valueOf(System.currentTimeMillis() / 1000), "yyyy-MM-dd");
                String lastDay = PreferenceUtils.getString(LAST_AUTO_SWITCH_DAY_KEY);
                // If a switch already happened today, this one is skipped, but the streak keeps
                // counting, so the first qualifying reading on a later day switches.
                if (!today.equals(lastDay)) {
                    PreferenceUtils.putString("map_manu", target);
                    PreferenceUtils.putBoolean("map_manu_manual", Boolean.FALSE);
                    PreferenceUtils.putString(LAST_AUTO_SWITCH_DAY_KEY, today);
                    // This is called only after map_manu, the manual flag and the day have all
                    // been written.
                    MapProviderHelper.onProviderSwitched(ZaiApp.getInstance());
                }
            }
        }

        return isInChina;
    }
}
