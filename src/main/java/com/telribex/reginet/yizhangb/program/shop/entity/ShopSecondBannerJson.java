/*
 * Holds the carousel for the fresh-market secondary navigation: slides with image, link URL and
 * title; unlike ShopBannerJson the image key here is image, not image_url.
 */
package com.telribex.reginet.yizhangb.program.shop.entity;

import java.util.List;

/**
 * 生鲜超市二级导航的轮播图
 */
public class ShopSecondBannerJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private String url;
        private String title;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
