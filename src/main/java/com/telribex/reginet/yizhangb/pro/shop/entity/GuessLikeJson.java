/*
 * Parses the "guess you like" goods list. Its items reuse the fields and row rendering of the shop
 * list's DataBean.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import com.telribex.reginet.yizhangb.program.shop.entity.ShopJson;

import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessLikeJson {

    /**
     * Null when the reply has no "data" key.
     */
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
