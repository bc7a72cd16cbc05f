/*
 * Holds a shopping list under goods, each entry a name, a quantity and a price.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.entity;

import java.util.List;

/**
 * 新鲜到家购物清单（下单页传入的商品 JSON）
 */
public class XxdjJsonList {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private String name;
        private String num;
        private String price;

        /**
         * Stores the three values as given; nothing checks that num or price are numeric or
         * non-null.
         */
        public GoodsBean(String name, String num, String price) {
            this.name = name;
            this.num = num;
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
