/*
 * Holds the order returned when buying a product directly: the new order number and the order
 * price, both kept as strings with getters only.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

/**
 * 立即购买下单返回的订单
 */
public class ShopPlaceOrderJson {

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
