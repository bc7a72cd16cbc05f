/*
 * Read-only shape of a reply whose data list holds one DataBean per item, with every value, price
 * included, kept as text and exposed only through getters.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.io.Serializable;
import java.util.List;

/** 可预约的服务项目 */
public class YuYueItem {

    private List<DataBean> data;
    /**
     * Serializable, so one item can travel on its own in an Intent or Bundle, but the outer class
     * is not. No setter or constructor assigns the fields, so they get values only through
     * reflection or deserialization.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String category;
        private String desc1;
        /**
         * price is a String and must be parsed before any arithmetic.
         */
        private String price;
        private String unit;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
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
    }

    /**
     * Returns the list itself, not a copy, and it is null if nothing filled it.
     */
    public List<DataBean> getData() {
        return data;
    }
}
