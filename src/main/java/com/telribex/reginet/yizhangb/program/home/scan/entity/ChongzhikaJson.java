/*
 * Wraps one card record with number, password, phone, expiry, price and coupon number strings.
 * Only the inner DataBean is Serializable, so that object, not the wrapper, can be put into an
 * Intent or Bundle. phone and price have setters, so callers can adjust them before passing it on.
 * The card password is held as a plain string and travels with the object when it is serialized.
 */
package com.telribex.reginet.yizhangb.program.home.scan.entity;

import java.io.Serializable;

public class ChongzhikaJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String card_number;
        private String card_password;
        private String phone;
        private String expire_time;
        private String price;
        private String coupon_number;

        public String getCard_number() {
            return card_number;
        }

        public String getCard_password() {
            return card_password;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCoupon_number() {
            return coupon_number;
        }
    }
}
