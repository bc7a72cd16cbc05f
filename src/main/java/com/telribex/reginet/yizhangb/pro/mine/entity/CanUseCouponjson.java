/*
 * Read-only shape of a reply whose data list holds one DataBean per coupon, with every value,
 * amounts included, kept as text.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可用优惠券列表 (the coupons that fit an order).
 */
public class CanUseCouponjson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one coupon can go into an Intent or Bundle, but the outer class is not. No
     * setter or constructor assigns the fields, so they get values only through reflection or
     * deserialization.
     */
    public static class DataBean implements Serializable {
        private String ucid;
        private String title;
        private String type;
        /**
         * price, condition_price and percent are Strings and must be parsed before any arithmetic.
         */
        private String price;
        private String condition_price;
        private String percent;
        /**
         * The key here is expire_time, while CouponJson uses expire_date and end_time.
         */
        private String expire_time;
        private String service_name;

        public String getUcid() {
            return ucid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getCondition_price() {
            return condition_price;
        }

        public String getPercent() {
            return percent;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getService_name() {
            return service_name;
        }
    }
}
