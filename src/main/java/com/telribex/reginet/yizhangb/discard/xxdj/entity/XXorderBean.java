/*
 * Holds the result of placing an order: one data object carrying the new order number and its
 * price, both kept as strings.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.entity;

/**
 * 新鲜到家下单结果
 */
public class XXorderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_number;
        private String price;

        public String getOrder_number() {
            return order_number;
        }

        public String getPrice() {
            return price;
        }
    }
}
