/*
 * Models the address list: data holds one DataBean per address, with contact name and phone,
 * region parts, format and detail address, coordinates, a default flag and a wash-station value.
 * The address adapters read name, phone, default_address and the five parts that addressText
 * joins.
 */
package com.telribex.reginet.yizhangb.program.mine.address.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of GETDiZhi: the user's saved addresses. */
public class MineAddressJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a whole address can go into an Intent extra or Bundle. All its fields are
     * Strings or ints.
     */
    public static class DataBean implements Serializable {

        /**
         * An int, so an unset id reads as 0 rather than null.
         */
        private int id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        /**
         * addressText joins format_address, not this field, so street does not appear in the
         * address line.
         */
        private String street;
        private String format_address;
        private String detail_address;
        /**
         * Coordinates are Strings, so distance or map use must parse them first.
         */
        private String latitude;
        private String longitude;
        /**
         * The address adapters show the default box checked only when this is 1. It has a getter
         * but no setter.
         */
        private int default_address;
        /**
         * Kept as a String rather than a boolean, so callers must compare its text.
         */
        private String has_wash_station;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStreet() {
            return street;
        }

        public String getFormat_address() {
            return format_address;
        }

        public void setFormat_address(String format_address) {
            this.format_address = format_address;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getDefault_address() {
            return default_address;
        }

        public String getHas_wash_station() {
            return has_wash_station;
        }
    }
}
