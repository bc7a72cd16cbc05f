/*
 * Holds a module's service items under data. Each item has an id, name, category, two
 * descriptions, a price, a unit, a city_price, a percent and an image URL. Every field is text
 * except percent, which is a double. CarCleanListJson and RightBeanCopy are each built from one of
 * these items.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.util.List;

/** 模块内的二级服务列表 */
public class MoudleServiceListJson {

    private List<DataBean> data;
    public static class DataBean {

        private String id;
        private String name;
        private String category;
        private String desc;
        private String desc1;
        private String price;
        private String unit;
        private String city_price;
        /**
         * The only numeric field; copies into CarCleanListJson turn it into text, while
         * RightBeanCopy keeps it as a double.
         */
        private double percent;
        private String imgae_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getCity_price() {
            return city_price;
        }

        /**
         * Returns 0.0 when nothing has filled the field.
         */
        public double getPercent() {
            return percent;
        }

        public String getImgae_url() {
            return imgae_url;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
