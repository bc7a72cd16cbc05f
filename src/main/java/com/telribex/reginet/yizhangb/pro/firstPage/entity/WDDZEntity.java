/*
 * Holds the user's saved addresses under data. Each address has an id, a contact name and phone,
 * the province, city, area and street parts, a detail line, and a default marker. Entries are
 * Serializable so one can be passed whole to another screen.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.io.Serializable;
import java.util.List;

/** 我的地址列表 */
public class WDDZEntity {

    private List<DataBean> data;
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String street;
        private String detail_address;
        /**
         * An int rather than a boolean, and this class does not check its value; it reads 0 if
         * never filled.
         */
        private int default_address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getStreet() {
            return street;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public int getDefault_address() {
            return default_address;
        }
    }

    /**
     * Null until filled from outside, since there is no setter; callers must check before
     * iterating.
     */
    public List<DataBean> getData() {
        return data;
    }
}
