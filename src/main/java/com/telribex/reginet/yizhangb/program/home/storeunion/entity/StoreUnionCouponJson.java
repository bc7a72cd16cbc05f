/*
 * Models a coupon list reply: data holds one DataBean per coupon, and every coupon field is kept
 * as a String, from price and title to expire_time, expire_day, condition_price, desc,
 * merchant_name and user_coupon_id. getData returns the stored list itself, and it is null until
 * setData fills it.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.entity;

import java.util.List;

public class StoreUnionCouponJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only price and title have setters. The other six fields have getters alone, so from outside
     * they can be filled only by reflection.
     */
    public static class DataBean {
        private String price;
        private String title;
        private String expire_time;
        private String expire_day;
        private String condition_price;
        private String desc;
        private String merchant_name;
        private String user_coupon_id;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExpire_day() {
            return expire_day;
        }

        public String getCondition_price() {
            return condition_price;
        }

        public String getDesc() {
            return desc;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }
    }
}
