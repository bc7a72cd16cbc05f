/*
 * Holds banner entries under data, each with a single image_url.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.util.List;

/** 轮播图 */
public class VPentity {

    private List<DataBean> data;
    public static class DataBean {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
