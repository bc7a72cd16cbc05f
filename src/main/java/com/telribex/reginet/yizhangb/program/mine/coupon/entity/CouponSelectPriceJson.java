/*
 * Gson target for the price recalculated after a coupon is picked. data holds the new price as a
 * string, plus the order number it applies to.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.entity;

/** Price recalculated for the chosen coupon. */
public class CouponSelectPriceJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String reckon_price;
        private String order_number;

        public String getReckon_price() {
            return reckon_price;
        }

        public String getOrder_number() {
            return order_number;
        }
    }
}
