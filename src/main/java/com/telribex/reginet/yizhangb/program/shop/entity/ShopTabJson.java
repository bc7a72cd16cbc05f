/*
 * Holds the shop's top tabs as a list of id and title pairs, both strings, with getters only and
 * no rendering logic.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 商城顶部标签
 */
public class ShopTabJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
