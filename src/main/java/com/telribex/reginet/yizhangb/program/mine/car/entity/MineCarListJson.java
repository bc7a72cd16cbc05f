/*
 * Gson target for the car list reply: the top-level data array becomes a list of DataBean, each
 * with an id, plate number, colour and brand.
 */
package com.telribex.reginet.yizhangb.program.mine.car.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of GetCar: the user's cars. */
public class MineCarListJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so MineCarsActivity can put a tapped car into an Intent extra named bean. The
     * id is the value the delete request sends.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String car_number;
        private String car_color;
        private String brand;

        public int getId() {
            return id;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getBrand() {
            return brand;
        }
    }
}
