/*
 * Holds one data object whose only field is image_url. Neither level has a setter, so both stay
 * null until reflection fills them.
 */
package com.telribex.reginet.yizhangb.program.main.entity;

/**
 * 启动/广告图片
 */
public class AddPic {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
