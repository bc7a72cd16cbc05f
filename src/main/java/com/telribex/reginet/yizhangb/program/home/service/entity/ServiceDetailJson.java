/*
 * Detail reply for one service: a single data object with name, category, description, image list,
 * unit, count and four price fields, price, vip_price, city_price and enterprise_price, all kept
 * as strings.
 */
package com.telribex.reginet.yizhangb.program.home.service.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so the whole detail can be put in an Intent extra.
     */
    public static class DataBean implements Serializable {
        private String category;
        private String name;
        private String desc;
        /**
         * Each entry is one image string; when filled by Gson the list stays null, not empty, if
         * its key is missing.
         */
        private List<String> images;
        private String id;
        private String enterprise_price;
        private String unit;
        private String vip_price;
        private String city_price;
        /**
         * count and every price are strings, so arithmetic on them needs parsing that handles null
         * or non-numeric text.
         */
        private String count;
        private String price;
        private String enterprise_id;

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterprise_price() {
            return enterprise_price;
        }

        public String getUnit() {
            return unit;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getCity_price() {
            return city_price;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }
    }
}
