/*
 * Read-only shape of a reply whose data list holds one DataBean per coupon, each with amounts,
 * dates, state, category and an image, all as text.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.io.Serializable;
import java.util.List;

/** 我的优惠券 list. */
public class CouponJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one coupon can travel in an Intent or Bundle, but the outer class is not.
     * Nothing in this class assigns the fields.
     */
    public static class DataBean implements Serializable {

        private String ucid;
        private String title;
        private String type;
        /**
         * price, condition_price and percent are Strings, so parse them before any arithmetic.
         */
        private String price;
        private String condition_price;
        private String percent;
        /**
         * Two dates are kept, expire_date and end_time, where CanUseCouponjson has only
         * expire_time.
         */
        private String expire_date;
        private String end_time;
        private String state;
        /**
         * Each coupon carries both the category value and its category_name.
         */
        private String category;
        private String category_name;
        private String service_name;
        private String image;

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

        public String getExpire_date() {
            return expire_date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getState() {
            return state;
        }

        public String getCategory() {
            return category;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getService_name() {
            return service_name;
        }

        public String getImage() {
            return image;
        }

    }

}
