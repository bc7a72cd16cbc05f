/*
 * Holds the new-arrivals response as a list of entries that carry only a goods id and an image
 * URL, both strings, with getters only.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 商城新品推荐
 */
public class ShopFoodsRecommonedJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String image_url;

        public String getGoods_id() {
            return goods_id;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
