/*
 * Holds the recommended-products response as a list of items that inherit every field and the row
 * rendering from ShopJson.DataBean.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 推荐商品
 */
public class ShopRecommendJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 字段和显示都与商品列表的商品相同
     */
    public static class DataBean extends ShopJson.DataBean {
    }
}
