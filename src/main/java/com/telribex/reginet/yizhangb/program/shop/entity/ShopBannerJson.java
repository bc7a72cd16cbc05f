/*
 * Holds the shop home carousel response: a list of slides, each with an image URL, a link URL and
 * a title, all kept as strings and exposed only through getters.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 商城轮播图
 */
public class ShopBannerJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image_url;
        private String url;
        private String title;

        public String getImage_url() {
            return image_url;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
