/*
 * List reply whose entries carry a title, a description, an id and a price, all strings; price,
 * title and id have setters, while desc is set only when the object is parsed.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.entity;

import java.util.List;

public class StoreUnionCarJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String price;
        private String title;
        private String id;
        private String desc;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }
    }
}
