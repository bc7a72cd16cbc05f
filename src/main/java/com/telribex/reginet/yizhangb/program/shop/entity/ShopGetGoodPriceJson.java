/*
 * Holds the price response for one chosen spec combination: the spec id, the price kept as a
 * string, and a spec_str string, all read through getters.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

/**
 * 根据所选规格计算出的商品价格
 */
public class ShopGetGoodPriceJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;//规格id
        private String price;
        private String spec_str;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getSpec_str() {
            return spec_str;
        }
    }
}
