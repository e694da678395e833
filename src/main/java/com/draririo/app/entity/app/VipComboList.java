/*
 * Holds a list of goods. Each GoodsBean has a name, a detail, a kind, two prices, a pid and a
 * duration given as a number plus a unit string. Both classes only store and return what they are
 * given, with no checks or computation.
 */
package com.draririo.app.entity.app;

import com.draririo.app.entity.BaseEntity;

import java.util.List;

public class VipComboList extends BaseEntity {

    /**
     * Stays null until setGoods is called, so callers must handle null as well as an empty list.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Int fields read as 0 and string fields as null while unset. discount_price and goods_price
     * are kept separately, and nothing here chooses one over the other.
     */
    public static class GoodsBean extends BaseEntity {
        private int discount_price;
        private String goods_detail;
        private int goods_kind;
        private String goods_name;
        private int goods_price;
        private String pid;
        private int vip_time;
        private String vip_time_unit;

        public int getDiscount_price() {
            return discount_price;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public int getGoods_kind() {
            return goods_kind;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public String getPid() {
            return pid;
        }

        public int getVip_time() {
            return vip_time;
        }

        public String getVip_time_unit() {
            return vip_time_unit;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }

        /**
         * Unlike the other setters here, this one and setVip_time_unit return the bean, so those
         * two calls can be chained.
         */
        public GoodsBean setGoods_kind(int goods_kind) {
            this.goods_kind = goods_kind;
            return this;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(int goods_price) {
            this.goods_price = goods_price;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setVip_time(int vip_time) {
            this.vip_time = vip_time;
        }

        public GoodsBean setVip_time_unit(String vip_time_unit) {
            this.vip_time_unit = vip_time_unit;
            return this;
        }
    }
}
