package com.telribex.reginet.yizhangb.pro.mine.entity;

/**
 * 订单计价结果 (price after the chosen coupon, and the order number).
 */
public class PriceCalcJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * reckon_price is a string and the order number comes from the same reply.
         */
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
