/*
 * Picks a key at random with probability in proportion to its weight, and uses this to choose one
 * of three channel labels from weights stored in preferences. The constructor stores running
 * totals of the weights as TreeMap keys, so each key owns the range between the previous total and
 * its own. pick draws a point below the grand total and returns the key that owns it.
 */
package com.draririo.app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class WeightedPicker<K, V extends Number> {

    /**
     * Maps each running total to its key; for example, weights 50, 30 and 20 give the totals 50,
     * 80 and 100.
     */
    private TreeMap<Double, K> weights;

    public WeightedPicker(List<Pair<K, V>> values) {
        weights = new TreeMap<>();
        for (Pair<K,V> pair : values){
            // A zero weight gives the same total as the entry before it, and put then maps that
            // total to the new key. chooseAdPlatform passes only positive weights.
            double last = weights.size() == 0 ? 0 : weights.lastKey();
            weights.put(pair.getValue().doubleValue() + last, pair.getKey());
        }
    }

    /**
     * 读取配置中的权重,根据权重值随机选出对应的广告平台
     */
    public static String chooseAdPlatform(String adType) {
        // Returned when no weight is positive or when an exception escapes the parsing below.
        final String defaultChannel = "TTAd";
        try {
            final String keyAdRate = "ad_rate";
            String rate = PrefUtil.getString(keyAdRate);
            // The type "insert" reads its own preference key; every other type reads ad_rate.
            if ("insert".equals(adType)) {
                rate = PrefUtil.getString("ad_insert_rate");
            }

            // 三个平台权重，解析失败时未解析的项保持默认值
            int ttad = 50;
            int gdtad = 50;
            int adscope = 50;

            try {
                // The string is parsed only if it contains a comma, so a lone "30" keeps all three
                // defaults, while "30," splits into one value and gives 30, 0, 0. If a part fails
                // to parse, fields set before it keep their new values and the rest stay at 50;
                // for example, "30,x,10" gives 30, 50, 50.
                if (!TextUtils.isEmpty(rate) && rate.contains(",")) {
                    String[] values = rate.split(",");
                    if (values.length == 1) {
                        ttad = Integer.parseInt(values[0]);
                        gdtad = 0;
                        adscope = 0;
                    } else if (values.length == 2) {
                        ttad = Integer.parseInt(values[0]);
                        gdtad = Integer.parseInt(values[1]);
                        adscope = 0;
                    } else if (values.length == 3) {
                        ttad = Integer.parseInt(values[0]);
                        gdtad = Integer.parseInt(values[1]);
                        adscope = Integer.parseInt(values[2]);
                    } else if (values.length >= 4) {
                        ttad = Integer.parseInt(values[0]);
                        gdtad = Integer.parseInt(values[1]);
                        adscope = Integer.parseInt(values[2]);
                        // 第四项只校验格式，不参与选择
                        Integer.parseInt(values[3]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<Pair<String, Integer>> values = new ArrayList<>();

            if (ttad > 0) {
                Pair pair = new ImmutablePair<>("TTAd", ttad);
                values.add(pair);
            }
            if (gdtad > 0) {
                Pair pair = new ImmutablePair<>("GDTAD", gdtad);
                values.add(pair);
            }
            if (adscope > 0) {
                Pair pair = new ImmutablePair<>("ADSCOPE", adscope);
                values.add(pair);
            }

            if(values.size() > 0){

                WeightedPicker<String, Integer> wp = new WeightedPicker<>(values);
                return wp.pick();
            }else {
                return defaultChannel;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return defaultChannel;
        }
    }

    /**
     * The seed lies in [0, max). tailMap with false keeps only totals strictly greater than the
     * seed, and the smallest of them owns it. With totals 50, 80 and 100, a seed of 65 returns the
     * key at 80, and a seed of exactly 50 does too. It throws when no weights were given, because
     * lastKey needs at least one entry.
     */
    public K pick() {

        double max = weights.lastKey();
        double seed = Math.random() * max;
        SortedMap<Double, K> map = weights.tailMap(seed, false);
        return weights.get(map.firstKey());
    }
}
