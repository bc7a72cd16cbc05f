/*
 * Holds a parsed list of orders. Each order carries its state, price, delivery fee and time, an
 * address split into province, city, area, street and detail, the worker's id, name and phone, a
 * payment way, a remark, a creation time and its goods lines. The wrapper keeps the orders under
 * data. Each DataBean and its GoodsListBean lines are Serializable, so a whole order can travel as
 * one object graph. Every value is kept as a string, and nothing here parses or checks it.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新鲜到家订单列表
 */
public class XXDJHistoryJson {

    /**
     * Null until filled from outside, since the class declares only getters; callers must check
     * for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order; serializable so the list can hand it to the detail screen.
     */
    public static class DataBean implements Serializable {
        /**
         * The fields have no setters or constructor, so they keep their Java defaults (null)
         * unless something fills them directly.
         */
        private String order_number;
        private String order_state;
        /**
         * Price and distribution_fee are separate strings; no total is worked out here.
         */
        private String price;
        private String distribution_fee;
        private String distribution_time;
        private String distribution_address_id;
        private String province;
        private String city;
        private String area;
        private String street;
        private String detail_address;
        private String workman_id;
        private String workman_name;
        private String workman_phone;
        private String pay_way;
        private String remark;
        private String create_time;
        /**
         * Null or empty when an order has no goods; the list implementation must itself be
         * serializable for the order to serialize.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getPrice() {
            return price;
        }

        public String getDistribution_fee() {
            return distribution_fee;
        }

        public String getDistribution_time() {
            return distribution_time;
        }

        public String getDistribution_address_id() {
            return distribution_address_id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getWorkman_id() {
            return workman_id;
        }

        public String getWorkman_name() {
            return workman_name;
        }

        public String getWorkman_phone() {
            return workman_phone;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Must be Serializable because goods_list is part of DataBean's serialized state; a
         * non-serializable element would make serializing the order throw
         * NotSerializableException.
         */
        public static class GoodsListBean implements Serializable {
            private String name;
            private String good_num;
            private String unit;
            private String price;

            public String getName() {
                return name;
            }

            public String getGood_num() {
                return good_num;
            }

            public String getUnit() {
                return unit;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
