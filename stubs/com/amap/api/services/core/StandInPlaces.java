// Part of the stand-in for the AMap search SDK (com.amap.api.services) and the Mapbox Search SDK
// (com.mapbox.search): the small place list that both search, in place of the vendors' place
// databases. Coordinates are GCJ-02 inside China (as AMap serves them) and WGS-84 elsewhere.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInPlaces {
    public static final class Place {
        public final String id, name, type, province, city, district, township, street, country;
        public final double lat, lng;

        Place(String id, String name, String type, String country, String province, String city, String district,
              String township, String street, double lat, double lng) {
            this.id = id; this.name = name; this.type = type; this.country = country; this.province = province;
            this.city = city; this.district = district; this.township = township; this.street = street;
            this.lat = lat; this.lng = lng;
        }

        /** Province, city, district, township and street in one line, as a reverse geocoder formats it. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + township + street;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        add("B001", "天安门广场", "风景名胜", "中国", "北京市", "北京市", "东城区", "东华门街道", "东长安街", 39.903179, 116.397755);
        add("B002", "故宫博物院", "风景名胜", "中国", "北京市", "北京市", "东城区", "东华门街道", "景山前街4号", 39.917839, 116.397029);
        add("B003", "王府井百货大楼", "购物服务", "中国", "北京市", "北京市", "东城区", "王府井街道", "王府井大街255号", 39.914250, 116.410880);
        add("B004", "北京南站", "交通设施", "中国", "北京市", "北京市", "丰台区", "右安门街道", "永外大街车站路12号", 39.865246, 116.378517);
        add("B005", "北京大学", "科教文化", "中国", "北京市", "北京市", "海淀区", "燕园街道", "颐和园路5号", 39.992560, 116.310320);
        add("B006", "清华大学", "科教文化", "中国", "北京市", "北京市", "海淀区", "清华园街道", "双清路30号", 40.000380, 116.326610);
        add("B007", "中关村软件园", "公司企业", "中国", "北京市", "北京市", "海淀区", "西北旺镇", "东北旺西路8号", 40.043500, 116.291210);
        add("B008", "朝阳公园", "风景名胜", "中国", "北京市", "北京市", "朝阳区", "朝阳公园街道", "朝阳公园南路1号", 39.939340, 116.478780);
        add("B009", "国贸大厦", "商务住宅", "中国", "北京市", "北京市", "朝阳区", "建外街道", "建国门外大街1号", 39.909780, 116.460430);
        add("S001", "东方明珠", "风景名胜", "中国", "上海市", "上海市", "浦东新区", "陆家嘴街道", "世纪大道1号", 31.239690, 121.499770);
        add("S002", "上海虹桥站", "交通设施", "中国", "上海市", "上海市", "闵行区", "新虹街道", "申贵路1500号", 31.194470, 121.320140);
        add("S003", "复旦大学", "科教文化", "中国", "上海市", "上海市", "杨浦区", "五角场街道", "邯郸路220号", 31.298290, 121.501420);
        add("S004", "人民广场", "风景名胜", "中国", "上海市", "上海市", "黄浦区", "南京东路街道", "人民大道120号", 31.231690, 121.475060);
        add("G001", "广州塔", "风景名胜", "中国", "广东省", "广州市", "海珠区", "赤岗街道", "阅江西路222号", 23.106430, 113.324520);
        add("G002", "广州南站", "交通设施", "中国", "广东省", "广州市", "番禺区", "石壁街道", "南站北路", 22.988560, 113.269660);
        add("Z001", "深圳湾公园", "风景名胜", "中国", "广东省", "深圳市", "南山区", "粤海街道", "滨海大道", 22.514900, 113.948400);
        add("Z002", "深圳北站", "交通设施", "中国", "广东省", "深圳市", "龙华区", "民治街道", "致远中路28号", 22.609480, 114.029060);
        add("Z003", "华强北商业街", "购物服务", "中国", "广东省", "深圳市", "福田区", "华强北街道", "华强北路", 22.543600, 114.088300);
        add("H001", "西湖风景名胜区", "风景名胜", "中国", "浙江省", "杭州市", "西湖区", "北山街道", "龙井路1号", 30.243570, 120.150460);
        add("C001", "春熙路", "购物服务", "中国", "四川省", "成都市", "锦江区", "春熙路街道", "春熙路", 30.655620, 104.080840);
        add("W001", "Times Square", "Tourist attraction", "United States", "New York", "New York", "Manhattan", "Midtown", "Broadway & 7th Avenue", 40.758000, -73.985500);
        add("W002", "Brandenburger Tor", "Tourist attraction", "Germany", "Berlin", "Berlin", "Mitte", "Mitte", "Pariser Platz", 52.516300, 13.377700);
        add("W003", "Shibuya Crossing", "Tourist attraction", "Japan", "Tokyo", "Tokyo", "Shibuya", "Dogenzaka", "2-2-1 Dogenzaka", 35.659500, 139.700500);
        add("W004", "Trafalgar Square", "Tourist attraction", "United Kingdom", "England", "London", "Westminster", "St James's", "Trafalgar Square", 51.508000, -0.128000);
    }

    private static void add(String id, String name, String type, String country, String province, String city, String district,
                            String township, String street, double lat, double lng) {
        PLACES.add(new Place(id, name, type, country, province, city, district, township, street, lat, lng));
    }

    private StandInPlaces() {}

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The places within radius metres (every place when radius <= 0), nearest first. */
    public static List<Place> near(double lat, double lng, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (radius <= 0 || distance(lat, lng, p.lat, p.lng) <= radius) found.add(p);
        }
        Collections.sort(found, (a, b) -> Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng)));
        return found;
    }

    /** The nearest place of all. */
    public static Place nearest(double lat, double lng) {
        return near(lat, lng, 0).get(0);
    }

    /** Places whose name, type or address holds the keyword, in the given city when one is named. */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            boolean inCity = city == null || city.isEmpty() || p.city.contains(city) || city.contains(p.city.replace("市", ""));
            // Matching is a plain case-sensitive substring test, so "times square" finds nothing,
            // unlike the vendors' keyword searches.
            boolean matches = keyword == null || keyword.isEmpty() || p.name.contains(keyword) || p.type.contains(keyword)
                    || p.formatAddress().contains(keyword);
            if (inCity && matches) found.add(p);
        }
        return found;
    }
}
