/*
 * Reply carrying the id and price that match the chosen spec combination, both as strings.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

/** 根据所选规格计算出的商品价格. */
public class GetGoodPriceJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String price;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

    }

}
