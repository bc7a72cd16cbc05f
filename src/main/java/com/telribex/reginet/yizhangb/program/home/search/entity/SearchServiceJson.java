/*
 * Search reply whose data is a single object, not a list, holding two lists, service and goods,
 * that share one item shape with id, image URL, name, price and description as strings. When Gson
 * fills it, either list stays null if its key is absent.
 */
package com.telribex.reginet.yizhangb.program.home.search.entity;

import java.util.List;

public class SearchServiceJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ServiceBean> service;
        private List<ServiceBean> goods;

        public List<ServiceBean> getService() {
            return service;
        }

        public List<ServiceBean> getGoods() {
            return goods;
        }

        /**
         * Only id, name and price have setters; the image URL and description are set only when
         * the object is parsed.
         */
        public static class ServiceBean {
            private String id;
            private String image_url;
            private String name;
            private String price;
            private String desc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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
        }
    }
}
