/*
 * Holds a list of banner activities. Each has an image, a name, a jump value, the android_to and
 * android_to_new strings, params, a url and share settings. Every value is a string, including
 * allow_share, so callers compare text rather than booleans. Setters exist only for image,
 * android_to and id, so those are the only fields callers can rewrite after the object is built.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

import java.util.List;

public class ActivityBannerJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image;
        private String activity_name;
        private String jump;
        private String android_to;
        private String params;
        private String url;
        private String id;
        private String share_url;
        private String share_title;
        private String share_desc;
        private String share_image;
        private String allow_share;
        /**
         * android_to_new sits alongside android_to; which of the two is read is left to callers.
         */
        private String android_to_new;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getJump() {
            return jump;
        }

        public String getAndroid_to() {
            return android_to;
        }

        public void setAndroid_to(String android_to) {
            this.android_to = android_to;
        }

        public String getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getAllow_share() {
            return allow_share;
        }

        public String getAndroid_to_new() {
            return android_to_new;
        }
    }
}
