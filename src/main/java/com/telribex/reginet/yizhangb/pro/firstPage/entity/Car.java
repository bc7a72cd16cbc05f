/*
 * Holds the user's cars under data, each with a numeric id, plate number, brand and colour.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.io.Serializable;
import java.util.List;

/** 我的车辆 (预约页取第一辆) */
public class Car {

    private List<DataBean> data;
    /**
     * Serializable, so a chosen car can be passed whole to another screen.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String car_number;
        private String brand;
        private String car_color;

        public int getId() {
            return id;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getBrand() {
            return brand;
        }

        public String getCar_color() {
            return car_color;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
