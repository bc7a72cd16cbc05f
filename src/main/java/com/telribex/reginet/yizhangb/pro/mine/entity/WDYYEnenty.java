/*
 * Holds the parsed list of service bookings. Each DataBean entry carries the order, its service,
 * the assigned worker, the car, the booking time and place, and the customer. The booking address
 * comes two ways: as flat address, latitude and longitude strings, and as a nested
 * BespeakAddressBean split into province, city, area, street and detail. The classes offer only
 * getters and no setters, so every field stays null unless something writes the fields directly,
 * such as a reflection-based JSON parser.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.io.Serializable;
import java.util.List;

/** 我的预约 (service bookings / orders) list. */
public class WDYYEnenty {

    /**
     * Null until filled; callers must check it before reading its size, because an absent "data"
     * key leaves it null rather than empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Implements Serializable, so a whole booking can go into an Intent extra or Bundle. Every
     * field must stay serializable for that to work, which is why BespeakAddressBean also
     * implements it.
     */
    public static class DataBean implements Serializable {

        private String order_number;
        private String service_name;
        private String category;
        private String category_value;
        private String order_state;
        private String order_type;
        private String pay_way;
        /**
         * The amounts in price, real_price and vip_price are kept as raw strings. Nothing here
         * parses them, so callers must handle empty or non-numeric text before doing arithmetic.
         */
        private String price;
        private String real_price;
        private String vip_price;
        private String service_id;
        private String workman_id;
        private String workman_name;
        private String workman_phone;
        private String wsid;
        private String car_id;
        private String car_number;
        private String brand;
        private String car_color;
        private String bespeak_address_id;
        private String bespeak_time;
        private String creat_time;
        private String address;
        private String latitude;
        private String longitude;
        private String user_name;
        private String user_phone;
        private String remark;
        /**
         * Nested address object, read separately from the flat address, latitude and longitude
         * fields above; either can be null on its own.
         */
        private BespeakAddressBean bespeak_address;

        public String getOrder_number() {
            return order_number;
        }

        public String getService_name() {
            return service_name;
        }

        public String getCategory() {
            return category;
        }

        public String getCategory_value() {
            return category_value;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPay_way() {
            return pay_way;
        }

        public String getPrice() {
            return price;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getService_id() {
            return service_id;
        }

        public String getWorkman_id() {
            return workman_id;
        }

        public String getWorkman_name() {
            return workman_name;
        }

        public String getWorkman_phone() {
            return workman_phone;
        }

        public String getWsid() {
            return wsid;
        }

        public String getCar_id() {
            return car_id;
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

        public String getBespeak_address_id() {
            return bespeak_address_id;
        }

        public String getBespeak_time() {
            return bespeak_time;
        }

        public String getCreat_time() {
            return creat_time;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getRemark() {
            return remark;
        }

        public BespeakAddressBean getBespeak_address() {
            return bespeak_address;
        }

    }

    /**
     * Declared beside DataBean rather than inside it. It must implement Serializable because
     * DataBean holds one, otherwise serializing a booking throws NotSerializableException.
     */
    public static class BespeakAddressBean implements Serializable {

        private String province;
        private String city;
        private String area;
        private String street;
        private String detail_address;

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

    }

}
