/*
 * Holds the car list rows under data. The plate number, colour and default flag can be changed in
 * place through setters, while the id and brand stay read-only.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.io.Serializable;
import java.util.List;

/** 车辆列表 */
public class CarListJson {

    private List<DataBean> data;
    public static class DataBean implements Serializable {

        private int id;
        private String car_number;
        private String brand;
        private String car_color;
        /**
         * A real boolean, bound straight to the row's checkbox in CarListAdapter.
         */
        private boolean default_car;

        public int getId() {
            return id;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getBrand() {
            return brand;
        }

        public String getCar_color() {
            return car_color;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public boolean isDefault_car() {
            return default_car;
        }

        /**
         * Changes only this in-memory row; nothing here clears the flag on the other cars.
         */
        public void setDefault_car(boolean default_car) {
            this.default_car = default_car;
        }
    }

    public List<DataBean> getData() {
        return data;
    }
}
