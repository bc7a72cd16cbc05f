/*
 * Holds the share entries under data, each with category, share_title, share_desc and share_image
 * strings and getters only. Nothing indexes them by category, so finding one category means
 * scanning the list and comparing getCategory.
 */
package com.telribex.reginet.yizhangb.program.main.entity;

import java.util.List;

/**
 * 分享文案, one entry per share category.
 */
public class ShareText {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category;
        private String share_title;
        private String share_desc;
        private String share_image;

        public String getCategory() {
            return category;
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
    }
}
