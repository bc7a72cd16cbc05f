/*
 * Holds the fresh-market home response: a list of sections, each with an id, a title and an image
 * URL, read only through getters since the class has no setters.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 生鲜超市首页的三个专区
 */
public class ShopFruitHomeJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
