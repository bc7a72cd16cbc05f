/*
 * Holds the cart checkout response, which carries a fruit order and an other order side by side.
 * FruitBean and OtherBean add nothing to OrderBean; they only give each side its own type.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity;

/**
 * 购物车结算：普通商品和生鲜超市商品各生成一个订单
 */
public class ShoppingCarSettleJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private FruitBean fruit;
        private OtherBean other;

        public FruitBean getFruit() {
            return fruit;
        }

        public OtherBean getOther() {
            return other;
        }

        public static class FruitBean extends OrderBean {
        }

        public static class OtherBean extends OrderBean {
        }
    }

    /**
     * 一个订单：订单号、商品金额和邮费
     */
    public static class OrderBean {

        private String order_number;
        private String price;
        /**
         * Kept apart from price, so a payable total needs both strings parsed and added.
         */
        private String fee;

        public String getOrder_number() {
            return order_number;
        }

        public String getPrice() {
            return price;
        }

        public String getFee() {
            return fee;
        }
    }
}
