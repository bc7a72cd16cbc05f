/*
 * Holds the banner image URLs for the car wash detail page under data.images.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.util.List;

/** 洗车详情轮播图 */
public class CarCleanBanner {

    private DataBean data;
    public static class DataBean {

        private List<String> images;

        public List<String> getImages() {
            return images;
        }
    }

    public DataBean getData() {
        return data;
    }
}
