/*
 * Holds the list of coupons a member can draw each month: title, type, price and percent per
 * coupon, all kept as strings.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.entity;

import java.util.List;

/** Coupons a member can draw each month. */
public class VipNewCouponJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String type;
        private String price;
        private String percent;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getPercent() {
            return percent;
        }
    }
}
