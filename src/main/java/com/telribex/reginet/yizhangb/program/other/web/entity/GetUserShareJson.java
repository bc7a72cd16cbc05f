/*
 * Holds the share content for inviting friends: an image, a title, a description and a link, under
 * data.
 */
package com.telribex.reginet.yizhangb.program.other.web.entity;

/**
 * 邀请好友的分享内容
 */
public class GetUserShareJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Image, title, description and link of the share, each a string.
     */
    public static class DataBean {
        private String image;
        private String title;
        private String desc;
        private String url;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
