/*
 * Services found under a chosen sub-category, parsed by Gson in SearchActivity and shown in its
 * category result list; prices arrive as strings, not numbers.
 */
package com.telribex.reginet.yizhangb.program.home.search.entity;

import java.util.List;

public class SearchCategoryResultJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String image_url;
        private String name;
        private String price;
        private String desc;
        /**
         * Sent as the "service_id" extra when a logged-in user opens ServiceDetailActivity from a
         * result row.
         */
        private String id;

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
